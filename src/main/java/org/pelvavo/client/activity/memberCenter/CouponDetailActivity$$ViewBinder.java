/*
 * Connects CouponDetailActivity's fourteen views to its fields with one required lookup each, and
 * sends clicks on the left icon to onClickBack through a debounced listener; unbind reverses the
 * field assignments. The layout must contain every ID, including coupon_detail_view, which the
 * activity measures right after binding.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

/**
 *
 * 乘车券详情
 *
 */
public class CouponDetailActivity$$ViewBinder<T extends org.pelvavo.client.activity.memberCenter.CouponDetailActivity> implements
        ButterKnife.ViewBinder<T> {

    /**
     * Each description string names the field (and, for the left icon, the method), so a missing
     * view or a wrong type can be traced to its binding.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {    // 普通方式，防抖动
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });

        // From here on views are only stored; their text and images are set by the activity.
        view = (View) finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
        target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        view = (View) finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
        target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = (View) finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
        target.mIvCar = finder.castView(view, R.id.iv_car, "field 'mIvCar'");
        view = (View) finder.findRequiredView(source, R.id.lb_small_title, "field 'mLbSmallTitle'");
        target.mLbSmallTitle = finder.castView(view, R.id.lb_small_title, "field 'mLbSmallTitle'");
        view = (View) finder.findRequiredView(source, R.id.lb_big_title, "field 'mLbBigTitle'");
        target.mLbBigTitle = finder.castView(view, R.id.lb_big_title, "field 'mLbBigTitle'");
        view = (View) finder.findRequiredView(source, R.id.lb_money, "field 'mLbMoney'");
        target.mLbMoney = finder.castView(view, R.id.lb_money, "field 'mLbMoney'");
        view = (View) finder.findRequiredView(source, R.id.lb_time_limit, "field 'mLbTimeLimit'");
        target.mLbTimeLimit = finder.castView(view, R.id.lb_time_limit, "field 'mLbTimeLimit'");
        view = (View) finder.findRequiredView(source, R.id.lb_code, "field 'mLbCode'");
        target.mLbCode = finder.castView(view, R.id.lb_code, "field 'mLbCode'");
        // The activity later reads this view's measured size to size the QR bitmap.
        view = (View) finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = (View) finder.findRequiredView(source, R.id.lb_comment, "field 'mLbComment'");
        target.mLbComment = finder.castView(view, R.id.lb_comment, "field 'mLbComment'");

        // The outer layout is bound last; the activity calls measure on it so that child sizes,
        // such as the QR view's, are known before any layout pass.
        view = (View) finder.findRequiredView(source, R.id.coupon_detail_view, "field 'mCouponDetailView'");
        target.mCouponDetailView = finder.castView(view, R.id.coupon_detail_view, "field 'mCouponDetailView'");
    }

    /**
     * Sets all fourteen fields back to null; the views themselves and the click listener are left
     * as they are.
     */
    public void unbind(T target) {
        target.mIvLeft = null;
        target.mLbNavTitle = null;
        target.mIvRight = null;
        target.mLbRight = null;
        target.mIvBg = null;
        target.mIvCar = null;
        target.mLbSmallTitle = null;
        target.mLbBigTitle = null;
        target.mLbMoney = null;
        target.mLbTimeLimit = null;
        target.mLbCode = null;
        target.mIvQrCode = null;
        target.mLbComment = null;
        target.mCouponDetailView = null;
    }
}
