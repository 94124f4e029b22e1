/*
 * Shows the points screen: a title bar and a list backed by an ExchangeListAdapter into which
 * onCreate loads nothing. Tapping the title appends a fixed string to the adapter's list and
 * refreshes it; the back icon closes the screen.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.adapter.ExchangeListAdapter;
import org.pelvavo.client.base.BaseActivity;

public class ExchangeListActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.listView)
    ListView mListView;
    ExchangeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exchange_list);
        ButterKnife.bind(this);
        mLbNavTitle.setText("我的积分");
        adapter = new ExchangeListAdapter(this);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        finish();
    }

    @OnClick(R.id.lb_nav_title)
    public void onClick() {
        adapter.getDataList().add("hello");
        // Without this notify, the list would not redraw to show the appended row.
        adapter.notifyDataSetChanged();
    }
}
