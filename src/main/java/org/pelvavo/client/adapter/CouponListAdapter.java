/*
 * Feeds a list view with coupon rows built from CouponListBean.DataEntity items. Callers fill the
 * list returned by getDataList, and the list view then calls getCount and getView. getView
 * inflates cell_coupon_list only when no recycled view is passed in, and keeps a ViewHolder in the
 * view's tag. It then writes the coupon name and validity period into that holder.
 */
package org.pelvavo.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.pelvavo.client.R;
import org.pelvavo.client.bean.CouponListBean;

public class CouponListAdapter extends BaseAdapter {
    Activity activity;
    LayoutInflater inflater;
    List<CouponListBean.DataEntity> dataList;

    public CouponListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.dataList = new ArrayList<>();
    }

    /**
     * Returns the backing list itself, not a copy. Caller changes show once the list view redraws,
     * for example after notifyDataSetChanged.
     */
    public List<CouponListBean.DataEntity> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // The constructor sets dataList to an empty list, so an adapter nobody has filled shows
        // zero rows.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values. Rows are read from dataList by position in
        // getView, so callers should not rely on these two.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder cellViewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag. Later reuse then skips the view lookups in the binder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_coupon_list, parent, false);
            cellViewHolder = new ViewHolder(convertView);
            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (ViewHolder) convertView.getTag();
        }
        // position comes from the list view and stays below getCount, so this index is in range
        // while dataList only changes before a refresh.
        CouponListBean.DataEntity dataEntity = dataList.get(position);
        cellViewHolder.mLbBigTitle.setText(dataEntity.getCoupName());
        // An end time of 0 is treated as no expiry: the text becomes the begin time followed by
        // the "permanent" suffix. A nonzero end prints both raw values joined by the "to"
        // character, with no date formatting.
        if (dataEntity.getCoupEndTime() == 0) {
            cellViewHolder.mLbTimeLimit.setText("有效期: " + dataEntity.getCoupBeginTime() + "至永久有效");
        } else {
            cellViewHolder.mLbTimeLimit.setText("有效期: " + dataEntity.getCoupBeginTime() + "至" + dataEntity.getCoupEndTime());
        }
        return convertView;
    }

    /**
     * getView writes only the big title and the time limit. The other bound views keep whatever
     * the layout gives them.
     */
    static class ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView mIvBg;
        @Bind(R.id.iv_car)
        ImageView mIvCar;
        @Bind(R.id.lb_big_title)
        TextView mLbBigTitle;
        @Bind(R.id.lb_small_title)
        TextView mLbSmallTitle;
        @Bind(R.id.lb_time_limit)
        TextView mLbTimeLimit;
        @Bind(R.id.lb_detail_title)
        TextView mLbDetailTitle;
        @Bind(R.id.iv_right)
        ImageView mIvRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
