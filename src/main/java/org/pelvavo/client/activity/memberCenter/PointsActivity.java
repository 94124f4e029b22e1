/*
 * Points screen. onCreate binds the layout, sets the title and gives the list an empty
 * PointRecordAdapter. The store icon appends a row to that adapter's list, and the record icon
 * opens ExchangeListActivity.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.adapter.PointRecordAdapter;
import org.pelvavo.client.base.BaseActivity;

public class PointsActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.iv_scale_bg)
    ImageView mIvScaleBg;
    @Bind(R.id.iv_points_bg)
    ImageView mIvPointsBg;
    @Bind(R.id.lb_point_title)
    TextView mLbPointTitle;
    @Bind(R.id.iv_rule)
    ImageView mIvRule;
    @Bind(R.id.lb_point)
    TextView mLbPoint;
    @Bind(R.id.iv_store)
    ImageView mIvStore;
    @Bind(R.id.iv_record)
    ImageView mIvRecord;
    @Bind(R.id.listView)
    ListView mListView;
    PointRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_points);
        ButterKnife.bind(this);
        mLbNavTitle.setText("我的积分");


        // The adapter starts empty, and nothing in this class loads records into it at creation.
        adapter = new PointRecordAdapter(this);
        mListView.setAdapter(adapter);
    }


    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }


    /**
     * Each tap appends another copy of the string "12" to the adapter's list and redraws, so three
     * taps show three rows.
     */
    @OnClick(R.id.iv_store)
    public void onClickShowStore() {
        adapter.getDataList().add("12");
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_record)
    public void onClickShowExchangeHistory() {

        // Opens the exchange history screen without passing any extras.
        startActivity(new Intent(this,ExchangeListActivity.class));
    }
}
