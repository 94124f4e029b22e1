/*
 * Adapter that shows each string of its list in a one-line simple_list_item_1 row.
 * ExchangeListAdapter uses it unchanged. Callers edit the list and then call notifyDataSetChanged.
 */
package org.pelvavo.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Points records, one text row each. getDataList() returns the live backing list.
 */
public class PointRecordAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<String> dataList;

    public PointRecordAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.dataList = new ArrayList<>();
    }

    public List<String> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is replaced.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(dataList.get(position));
        return convertView;
    }
}
