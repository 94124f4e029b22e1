/*
 * Shows stored system notifications, one SystemNotifyDbModel per row. The caller fills the list
 * from getDataList. getView reuses rows through a tagged ViewHolder and puts the message text in
 * the body. It shows the new marker only for unread entries, and uses the formatted received time
 * as the row title.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.pelvavo.client.R;
import org.pelvavo.client.db.model.SystemNotifyDbModel;

public class MessageListAdapter extends BaseAdapter {
    LayoutInflater inflater;

    /**
     * Gives out the backing list itself, so what the caller puts there is exactly what the adapter
     * draws on its next pass.
     */
    public List<SystemNotifyDbModel> getDataList() {
        return dataList;
    }

    List<SystemNotifyDbModel>dataList;

    public MessageListAdapter(Activity activity){
        inflater= LayoutInflater.from(activity);
        dataList=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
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
        MessageListAdapter.ViewHolder cellViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_message_list, parent, false);
            cellViewHolder = new MessageListAdapter.ViewHolder(convertView);

            convertView.setTag(cellViewHolder);
        } else {
            cellViewHolder = (MessageListAdapter.ViewHolder) convertView.getTag();
        }

        SystemNotifyDbModel bean = dataList.get(position);

        cellViewHolder._LbMessage.setText(bean.getMsg());
        // INVISIBLE keeps the marker's space, so read and unread rows lay out alike. The state is
        // set on every bind because a recycled row still carries the previous item's visibility.
        cellViewHolder._IvNew.setVisibility(bean.isRead()?View.INVISIBLE:View.VISIBLE);

        // A new formatter is built on every getView call. The pattern gives zero-padded fields, a
        // 24-hour clock and seconds.
        SimpleDateFormat formatter   =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // DateFormat.format(Object) accepts a Date or a Number of epoch milliseconds, and throws
        // IllegalArgumentException for anything else.
        String   recieveTime   =   formatter.format(bean.getReceivedTime());
        cellViewHolder._LbTitle.setText(recieveTime);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.vLineTop)
        View _VLineTop;
        @Bind(R.id.lbTitle)
        TextView _LbTitle;
        @Bind(R.id.lbMessage)
        TextView _LbMessage;
        @Bind(R.id.vLineBottom)
        View _VLineBottom;
        @Bind(R.id.iv_new)
        ImageView _IvNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
