/*
 * Trip-history screen: it fetches the user's orders, shows them through a TravelListAdapter and
 * lets the user open one. loadData is the single fetch path, called from onCreate, from every
 * onResume and from pull-to-refresh. Each successful response replaces the adapter's list and,
 * when no order is still open, posts a CanMakeOrderEvent on the default EventBus. Tapping a row
 * opens TravelOrderDetailActivity unless that order is cancelled.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import org.pelvavo.client.R;
import org.pelvavo.client.adapter.TravelListAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.OrderHistBean;
import org.pelvavo.client.event.CanMakeOrderEvent;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.Constants;

/**
 * <pre>
 * 我的行程
 * </pre>
 */
public class TravelListActivity extends BaseActivity implements AdapterView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.swipeView)
    SwipeRefreshLayout mSwipeView;

    TravelListAdapter adapter;
    boolean isLoadByCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_travel_listview);
        ButterKnife.bind(this);

        mLbNavTitle.setText("我的行程");

        // The adapter is attached before the first loadData, so the callback always has a list to
        // fill.
        adapter = new TravelListAdapter(this);
        adapter.notifyDataSetChanged();


        mListview.setOnItemClickListener(this);
        mListview.setAdapter(adapter);

        // Android calls onResume right after onCreate, so on first start this call and the one in
        // onResume each send a request.
        loadData();

        mSwipeView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLoadByCode = true;
        // Reloading on every resume makes the list and the order-allowed event follow the server
        // each time the screen comes back to the front.
        loadData();
    }

    private void loadData(){

        RequestParams params = new RequestParams();
        params.add("token",UserAction.currUserInfo.getToken());

        HttpService.sendPost(this, "cli/getBkHist.shtml", params, OrderHistBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object datas) {

                // The spinner is stopped whether or not the server reports success; onFailed does
                // the same, so a failed pull-to-refresh does not keep spinning.
                if (mSwipeView.isRefreshing())
                    mSwipeView.setRefreshing(false);

                // Starts true and is cleared only by an open order, so an empty history allows a
                // new order.
                boolean canUserMakeNewOrder = true;//是否可以继续下达新的订单

                OrderHistBean dataJson = (OrderHistBean)datas;
                if ( dataJson .isSuccess() ){

                    // Clearing first makes each load replace the rows instead of appending
                    // duplicates.
                    adapter.getDataList().clear();
                    for(OrderHistBean.DataEntity en: dataJson.getData()){
                        adapter.getDataList().add(en);

                        // Waiting for an answer, waiting for a car and in the car count as open
                        // orders. For example, statuses [cancelled, in car] clear the flag and no
                        // event is sent, while [cancelled] alone keeps it true.
                        if (en.getStatus() == Constants.ORDER_ST_WAITING_ANSWER
                                || en.getStatus() == Constants.ORDER_ST_WAITING_CAR
                                || en.getStatus() == Constants.ORDER_ST_IN_CAR ){
                            canUserMakeNewOrder = false;//已经存在未完成订单,不可以下达预约单
                        }
                    }



                    adapter.notifyDataSetChanged();
                }

                //没有未完成订单时发送事件,允许下订单
                if ( dataJson .isSuccess() && canUserMakeNewOrder ){
                    // The event goes out only after a successful response. A failed or
                    // unsuccessful load never grants permission, and this class never posts an
                    // opposite event.
                    EventBus.getDefault().post(new CanMakeOrderEvent());
                }
            }

            @Override
            public void onFailed(String result) {
                if (mSwipeView.isRefreshing())
                    mSwipeView.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes the adapter's list directly.
        OrderHistBean.DataEntity bean = adapter.getDataList().get(position);

        // Cancelled orders show a toast and stay on the list; every other status opens the detail
        // screen with the entity under the "data" extra.
        if ( bean.getStatus() == Constants.ORDER_STATUS_CANCEL){
            Toast.makeText(this,"订单已关闭",Toast.LENGTH_SHORT).show();
            return;
        }

        startActivity(new Intent(this, TravelOrderDetailActivity.class).putExtra("data", bean));

    }
}
