/*
 * Lists the signed-in user's coupons and opens a detail screen for the tapped one. onCreate binds
 * views, sets the title, attaches a CouponListAdapter and starts loadData, which posts the user's
 * token and, on success, replaces the adapter's list with the server's entries. The adapter's list
 * is the state shared between that callback and onItemClick, which reads the row at the clicked
 * position.
 */
package org.pelvavo.client.activity.memberCenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.apache.http.Header;
import org.pelvavo.client.R;
import org.pelvavo.client.adapter.CouponListAdapter;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.CouponListBean;
import org.pelvavo.client.http.AsyncHttpResponseHandler;
import org.pelvavo.client.http.HttpUtil;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.util.CommonUtil;

public class CouponListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
    CouponListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coupon_list);
        // Must follow setContentView: binding looks up views in the layout just inflated, and
        // mLbNavTitle and mListView are used right after.
        ButterKnife.bind(this);
        mLbNavTitle.setText("乘车券");
        adapter = new CouponListAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        // UserAction.currUserInfo must already hold a user here; if it is null, an exception is
        // thrown before any request is sent.
        params.add("token", UserAction.currUserInfo.getToken());

        // Created before the request but shown only in onStart and dismissed in onFinish, so it is
        // visible while the call is running.
        final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(this, 0, 0);

        HttpUtil.post(HttpUtil.BASE_DOMAIN + "cli/clientCoups.shtml", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                loading.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseBody) {
                Log.d("TAG", "用车券列表 : onSuccess: " + responseBody);
                CouponListBean couponList = HttpUtil.gson.fromJson(responseBody, CouponListBean.class);
                if (couponList.isSuccess()) {
                    // Clearing first makes each successful load replace the rows instead of
                    // appending to them; an unsuccessful response leaves the old rows untouched.
                    adapter.getDataList().clear();
                    for (CouponListBean.DataEntity bean : couponList.getData()){
                        adapter.getDataList().add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                Toast.makeText(CouponListActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as an index into the adapter's list; the entry is passed
        // as the "coupon" extra, so DataEntity must be Serializable or Parcelable for putExtra to
        // accept it.
        CouponListBean.DataEntity couponBean = adapter.getDataList().get(position);
        startActivity(new Intent(this, CouponDetailActivity.class).putExtra("coupon", couponBean));
    }
}
