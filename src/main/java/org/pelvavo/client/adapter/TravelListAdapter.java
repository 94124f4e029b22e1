/*
 * Renders past trip orders as list rows from OrderHistBean.DataEntity items. Callers fill the list
 * from getDataList. getView reuses rows through a tagged ViewHolder, writes the from and to
 * addresses, and turns the booking time into a readable timestamp. It also styles the status badge
 * through setupLBStatus and indents the bottom divider on every row but the last. The divider
 * margin depends on the row's position in the whole list, so it is reset on every bind rather than
 * kept from a recycled view.
 */
package org.pelvavo.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.pelvavo.client.R;
import org.pelvavo.client.bean.OrderHistBean;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.Constants;

public class TravelListAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<OrderHistBean.DataEntity> dataList;

    public TravelListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder cellViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_my_travel, parent, false);
            cellViewHolder = new ViewHolder(convertView);
            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (ViewHolder) convertView.getTag();
        }
        OrderHistBean.DataEntity dataEntity = dataList.get(position);
        cellViewHolder.mLbStartAddress.setText(dataEntity.getFromAddr());
        cellViewHolder.mLbEndAddress.setText(dataEntity.getToAddr());
        // Appending "" turns whatever getBkTime returns into its text form, and only a
        // 14-character result is reformatted.
        String formatedTime = dataEntity.getBkTime() + "";// yyyyMMddHHmmss
        if (formatedTime.length() == 14) {
            // The text is cut at fixed offsets, so 12345678901234 becomes 1234-56-78 90:12:34.
            formatedTime = String.format("%s-%s-%s %s:%s:%s"
                    , formatedTime.substring(0, 4)
                    , formatedTime.substring(4, 6)
                    , formatedTime.substring(6, 8)
                    , formatedTime.substring(8, 10)
                    , formatedTime.substring(10, 12)
                    , formatedTime.substring(12, 14));
            cellViewHolder.mLbTime.setText(formatedTime);
        } else {
            // Any other length is shown unchanged as raw text.
            cellViewHolder.mLbTime.setText("" + dataEntity.getBkTime());
        }
        setupLBStatus(cellViewHolder.mLbStatus, dataEntity);

        // The cast assumes the divider sits in a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cellViewHolder.mVLineBottom.getLayoutParams();
        // the last row's bottom line spans the full width
        if (position < dataList.size() - 1) {
            // Rows before the last get a left margin of CommonUtil.dip2px(activity, 50). With 5
            // items, positions 0 to 3 are inset and position 4 is not.
            layoutParams.setMargins(CommonUtil.dip2px(activity, 50), 0, 0, 0);
        } else {
            // The margin is reset explicitly because a recycled view may still carry the inset
            // from an inner row.
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // The params are passed back so the view takes up the changed margin.
        cellViewHolder.mVLineBottom.setLayoutParams(layoutParams);

        return convertView;
    }

    /**
     * Sets the badge text and background for one order. A missing or empty booking id wins over
     * the status code: such rows show the "no order information" label on a red badge, whatever
     * getStatus returns.
     */
    private void setupLBStatus(TextView lbStatus, OrderHistBean.DataEntity dataEntity) {
        int status = dataEntity.getStatus();
        String bkId=dataEntity.getBkId();
        if(bkId==null || bkId.length()==0){
            lbStatus.setText(" 无订单信息 ");
            lbStatus.setBackgroundResource(R.drawable.order_status_red_style);
        }
        else{
            // Spaces pad the label inside the badge, and CommonUtil.orderStatusStringOf turns the
            // code into the label text.
            lbStatus.setText(" " + CommonUtil.orderStatusStringOf(status) + " ");
            // The two waiting states get yellow and the in-car state gets green. Finished,
            // cancelled and any unknown code get red, so the finish and cancel branches look the
            // same as the fallback.
            if (status == Constants.ORDER_ST_WAITING_ANSWER) {
                lbStatus.setBackgroundResource(R.drawable.order_status_yellow_style);
            } else if (status == Constants.ORDER_ST_WAITING_CAR) {
                lbStatus.setBackgroundResource(R.drawable.order_status_yellow_style);
            }
            else if (status == Constants.ORDER_ST_IN_CAR) {
                lbStatus.setBackgroundResource(R.drawable.order_status_green_style);
            } else if (status == Constants.ORDER_ST_FINISH) {
                lbStatus.setBackgroundResource(R.drawable.order_status_red_style);
            }
            else if (status == Constants.ORDER_STATUS_CANCEL) {
                lbStatus.setBackgroundResource(R.drawable.order_status_red_style);
            } else {
                lbStatus.setBackgroundResource(R.drawable.order_status_red_style);
            }
        }
    }

    /**
     * Returns the backing list itself. Orders the caller adds or replaces here show once the list
     * view redraws.
     */
    public List<OrderHistBean.DataEntity> getDataList() {
        return dataList;
    }

    static class ViewHolder {
        @Bind(R.id.lb_time)
        TextView mLbTime;
        @Bind(R.id.iv_status)
        ImageView mIvStatus;
        @Bind(R.id.iv_icon_start)
        ImageView mIvIconStart;
        @Bind(R.id.iv_icon_end)
        ImageView mIvIconEnd;
        @Bind(R.id.lb_start_address)
        TextView mLbStartAddress;
        @Bind(R.id.lb_end_address)
        TextView mLbEndAddress;
        @Bind(R.id.iv_right_arrow)
        ImageView mIvRightArrow;
        @Bind(R.id.vLineBottom)
        View mVLineBottom;
        @Bind(R.id.lbStatus)
        TextView mLbStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
