/*
 * Wallet menu. The first cell opens PointsActivity and the second opens CouponListActivity. Each
 * time the screen resumes, it fetches the current user's coupons and writes their count into the
 * second cell's value label. The count request depends on a logged-in user, since it sends that
 * user's token.
 */
package org.pelvavo.client.activity.memberCenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.CouponListBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;

public class MoneyBagActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_right)
    TextView mLbRight;
    @Bind(R.id.cell1)
    GGCellView mCell1;
    @Bind(R.id.cell2)
    GGCellView mCell2;
    @Bind(R.id.cell3)
    GGCellView mCell3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_money_bag);
        ButterKnife.bind(this);
        // Only the title is set here; the coupon count is loaded in onResume.
        mLbNavTitle.setText("我的钱包");
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.cell1)
    public void onClickCell1() {

        startActivity(new Intent(this, PointsActivity.class));
    }

    @OnClick(R.id.cell2)
    public void onClickCell2() {
        startActivity(new Intent(this, CouponListActivity.class));
    }

    /**
     * The coupon count is loaded on every resume, not once in onCreate, so it is current again
     * after returning from the coupon list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        RequestParams params = new RequestParams();
        // Assumes UserAction.currUserInfo is set when this screen resumes, because its token is
        // read without a check.
        params.add("token", UserAction.currUserInfo.getToken());
        HttpService.sendPost(this, "cli/clientCoups.shtml", params, CouponListBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object object) {
                CouponListBean bean = (CouponListBean) object;
                if (bean.isSuccess()) {
                    // Shows the number of coupons returned; for example, three coupons give the
                    // text "3张". Unsuccessful responses leave the previous value in place.
                    mCell2.getLbValue().setText(String.format("%d张", bean.getData().size()));
                }
            }
        });
    }
}
