/*
 * Shows the details of one trip order handed over in the intent extra "data": a formatted booking
 * time, a status text, a cancel action for unfinished orders, and reason rows only for negative
 * statuses. After filling the screen, onCreate fires two POSTs for the driver's info and order
 * count, and their success callbacks fill the car number, certification icon and count label. The
 * cancel action confirms first, then ends an in-car order through endCurrentOrder or cancels a
 * waiting one through cli/stopBk.shtml. Either path closes the screen on success. Calling the
 * driver is blocked only for finished orders.
 */
package org.pelvavo.client.activity.memberCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.bean.DriverCountBean;
import org.pelvavo.client.bean.DriverInfoBean;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.bean.OrderHistBean;
import org.pelvavo.client.bean.StopOrderResponseBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.Constants;
import org.pelvavo.client.widget.AlertViewPopupWindow;
import org.pelvavo.client.widget.QTAlertView;

/**
 * 历史行程详情
 * 
 */
public class TravelOrderDetailActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;

    // 背景视图, 不显示原因时需要调整背景高度
    @Bind(R.id.v_bg)
    View mVBg;
    @Bind(R.id.v_line_1)
    View mVLine1;
    @Bind(R.id.v_line_2)
    View mVLine2;
    @Bind(R.id.v_line_3)
    View mVLine3;
    @Bind(R.id.v_line_4)
    View mVLine4;

    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.iv_avatar_mask)
    ImageView mIvAvatarMask;
    @Bind(R.id.lb_driver_name)
    TextView mLbDriverName;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.iv_certified)
    ImageView mIvCertified;
    @Bind(R.id.lb_car_info)
    TextView mLbCarInfo;
    @Bind(R.id.iv_star_1)
    ImageView mIvStar1;
    @Bind(R.id.iv_star_2)
    ImageView mIvStar2;
    @Bind(R.id.iv_star_3)
    ImageView mIvStar3;
    @Bind(R.id.iv_star_4)
    ImageView mIvStar4;
    @Bind(R.id.iv_star_5)
    ImageView mIvStar5;
    @Bind(R.id.lb_order_times)
    TextView mLbOrderTimes;
    @Bind(R.id.iv_call)
    ImageView mIvCall;

    @Bind(R.id.lb_order_status_title)
    TextView mLbOrderStatusTitle;
    @Bind(R.id.lb_order_status)
    TextView mLbOrderStatus;
    @Bind(R.id.lb_reason_title)
    TextView mLbReasonTitle;
    @Bind(R.id.lb_reason)
    TextView mLbReason;
    @Bind(R.id.lb_right)
    TextView mLbRight;

    // data
    OrderHistBean.DataEntity orderInfo;
    /**
     * Driver details from the getDInfoById response; it stays null until that request succeeds.
     */
    DriverInfoBean mDriverInfoBean;

    // views
    AlertViewPopupWindow av;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks each id up in
        // the inflated layout.
        setContentView(R.layout.layout_travel_order_detail);
        ButterKnife.bind(this);

        // The avatar and all five rating stars start INVISIBLE, which keeps their space in the
        // layout while they are hidden.
        mIvAvatar.setVisibility(View.INVISIBLE);
        mIvStar1.setVisibility(View.INVISIBLE);
        mIvStar2.setVisibility(View.INVISIBLE);
        mIvStar3.setVisibility(View.INVISIBLE);
        mIvStar4.setVisibility(View.INVISIBLE);
        mIvStar5.setVisibility(View.INVISIBLE);

        orderInfo = (OrderHistBean.DataEntity) getIntent().getSerializableExtra("data");
        // Concatenating with an empty string turns the booking time into its text form. A
        // 14-character value is split 4-2-2-2-2-2, so 12345678901234 becomes 1234-56-78 90:12:34.
        // Text of any other length is shown unchanged.
        String timeStr = "" + orderInfo.getBkTime();
        if (timeStr.length() == 14) {
            // 如果是长度是14,那就是yyyyMMddHHmmss
            String out = String.format("%s-%s-%s %s:%s:%s", timeStr.substring(0, 4),
                    timeStr.substring(4, 6),
                    timeStr.substring(6, 8),
                    timeStr.substring(8, 10),
                    timeStr.substring(10, 12),
                    timeStr.substring(12, 14)
            );
            mLbNavTitle.setText(out);
        } else {
            mLbNavTitle.setText("" + orderInfo.getBkTime());
        }
        // Only the three unfinished states (waiting for an answer, waiting for the car, in the
        // car) offer the cancel label. INVISIBLE for the rest keeps the title bar layout
        // unchanged.
        if (orderInfo.getStatus() == Constants.ORDER_ST_WAITING_ANSWER
                || orderInfo.getStatus() == Constants.ORDER_ST_WAITING_CAR
                || orderInfo.getStatus() == Constants.ORDER_ST_IN_CAR) {
            mLbRight.setVisibility(View.VISIBLE);
            mLbRight.setText("取消");
        } else {
            mLbRight.setVisibility(View.INVISIBLE);
        }
        mLbDriverName.setText(orderInfo.getDriName());
        mLbOrderStatus.setText(CommonUtil.orderStatusStringOf(orderInfo.getStatus()));

        if (orderInfo.getStatus() > -1) {
            // 状态不小于0时不显示原因
            mVLine2.setVisibility(View.INVISIBLE);
            mLbReason.setVisibility(View.GONE);
            mLbReasonTitle.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVBg.getLayoutParams();
            layoutParams.height = CommonUtil.dip2px(this, 130f);
            mVBg.setLayoutParams(layoutParams);
        }

        // Builds a two-button alert. The first button only dismisses it; the second dismisses it
        // and then tries to call the service number.
        av = CommonUtil.createAlertView(this, "不能拨打电话了\n订单已经结束",
                "如需联系司机,可能联系客服",
                "关闭", "联系客服",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        av.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        av.dismiss();
                        CommonUtil.tryMakeCall(TravelOrderDetailActivity.this,
                                Constants.SERVICE_TEL_NO);
                    }
                });


        // Driver lookups start after the fields above are filled, so their callbacks set the car
        // info, certification icon and order count later, when each response arrives.
        loadDrvierInfo();
    }

    /**
     * Returns without any request when there is no order or its driver id is null or empty.
     * Otherwise it fires two independent POSTs whose responses may arrive in either order. Each
     * callback handles only success, and the views keep their current content otherwise. The info
     * request reads the token from UserAction.currUserInfo, so a user must be logged in, while the
     * count request sends only the driver id.
     */
    private void loadDrvierInfo() {
        if (orderInfo == null || orderInfo.getDriId() == null || orderInfo.getDriId().length() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("driverId", orderInfo.getDriId());

        HttpService.sendPost(this, "dri/getDInfoById.shtml", params, DriverInfoBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                mDriverInfoBean = (DriverInfoBean) obj;
                mLbCarInfo.setText(mDriverInfoBean.getCar_no());

                // The certified icon shows only when the driver status equals AUTH_STATUS_PASSED;
                // any other value hides it.
                if (mDriverInfoBean.getStatus() == Constants.AUTH_STATUS_PASSED) {
                    // 认证状态可用
                    mIvCertified.setVisibility(View.VISIBLE);
                } else {
                    mIvCertified.setVisibility(View.INVISIBLE);
                }
            }
        });

        RequestParams params2 = new RequestParams();
        params2.add("driverId", orderInfo.getDriId());
        HttpService.sendPost(this, "dri/bkCount.shtml", params2, DriverCountBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                DriverCountBean bean = (DriverCountBean) obj;
                // A count of 12 shows as 接单12次. On an unsuccessful response the label keeps the
                // text it had from the layout.
                if (bean.isSuccess()) {
                    mLbOrderTimes.setText(String.format("接单%d次", bean.getBk_count()));
                }
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    /**
     * Asks for confirmation first, and only the OK button is wired here. The status checked on OK
     * is the one taken from the intent in onCreate, not a fresh copy from the server.
     */
    @OnClick(R.id.lb_right)
    public void onClickRight() {
        final QTAlertView dlg = new QTAlertView(this, "确定要结束此条订单?", true);
        dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

                // An order already in the car is ended through endCurrentOrder. Waiting orders are
                // cancelled through cli/stopBk.shtml, which also sends the driver id and booking
                // id.
                if (orderInfo.getStatus() == Constants.ORDER_ST_IN_CAR) {
                    endCurrentOrder(orderInfo.getBkId());
                } else {
                    RequestParams params = new RequestParams();
                    params.add("token", UserAction.currUserInfo.getToken());
                    params.add("driId", orderInfo.getDriId());
                    params.add("bkId", orderInfo.getBkId());

                    HttpService.sendPost(TravelOrderDetailActivity.this, "cli/stopBk.shtml", params,
                            StopOrderResponseBean.class, new HttpCallback() {
                                @Override
                                public void onSucceed(Object obj) {
                                    StopOrderResponseBean bean = (StopOrderResponseBean) obj;
                                    // Success shows a toast and closes this screen. A failure with
                                    // code 2 shows an alert with the status carried in the
                                    // response, converted by orderStatusStringOf. Any other
                                    // failure just shows the failure toast.
                                    if (bean.isSuccess()) {
                                        Toast.makeText(TravelOrderDetailActivity.this, "结束订单成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        if (bean.getCode() == 2) {
                                            String statusStr = CommonUtil.orderStatusStringOf(bean.getStatus());
                                            QTAlertView.showAlert(TravelOrderDetailActivity.this,
                                                    "取消失败,当前订单状态:" + statusStr);
                                        } else {
                                            Toast.makeText(TravelOrderDetailActivity.this, "结束订单失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * The status is sent as the string "3". A refusal and a failed request both show the failure
     * toast.
     */
    public void endCurrentOrder(String bkId) {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("bkId", bkId);
        params.add("status", "3");
        HttpService.sendPost(TravelOrderDetailActivity.this, "cli/updateBkStatus.shtml",
                params, NormalBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {
                        NormalBean bean = (NormalBean) obj;
                        if (bean.isSuccess()) {
                            Toast.makeText(TravelOrderDetailActivity.this, "结束订单成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only after the server confirms the update. When it
                            // refuses, the screen stays open with the cancel label still showing,
                            // so the user can tap it again.
                            finish();
                        } else {
                            Toast.makeText(TravelOrderDetailActivity.this, "结束订单失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        Toast.makeText(TravelOrderDetailActivity.this, "结束订单失败",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only ORDER_ST_FINISH blocks the call. Every other status reaches the confirmation dialog,
     * whose OK button dismisses it before dialling the driver mobile stored in the order.
     */
    @OnClick(R.id.iv_call)
    public void onClickCallDriver() {
        if (orderInfo.getStatus() == Constants.ORDER_ST_FINISH) {
            // 已经完成的订单不允许打电话了
            QTAlertView.showAlert(this, "订单已完成, 现在不可以打电话");
        } else {
            final QTAlertView dlg = new QTAlertView(this, "呼叫司机手机号?", true);
            dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    CommonUtil.tryMakeCall(TravelOrderDetailActivity.this, orderInfo.getDriMobile());
                }
            });
        }
    }
}
