/*
 * Adapter that shows places in a two-line row, name above address, from a list that callers fill
 * through getDataList. The list starts empty. After changing it, a caller must call
 * notifyDataSetChanged for the list view to redraw.
 */
package org.pelvavo.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows places by name and address. getDataList() returns the live backing list.
 */
public class PoiListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<PoiInfo> dataList;

    public PoiListAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.dataList = new ArrayList<>();
    }

    public List<PoiInfo> getDataList() {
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
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates simple_list_item_2 only for a new row. A recycled row already has text1 and
        // text2, and both are simply overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PoiInfo poi = dataList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(poi.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(poi.address);
        return convertView;
    }
}
