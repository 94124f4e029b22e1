package org.pelvavo.client.adapter;

import android.app.Activity;

/**
 * Point exchanges, one text row each, shown as the points records are.
 */
public class ExchangeListAdapter extends PointRecordAdapter {

    public ExchangeListAdapter(Activity activity) {
        super(activity);
    }
}
