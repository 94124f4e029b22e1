/*
 * Fills a TravelOrderDetailActivity's view fields from a layout source and wires three of those
 * views to its click methods. bind looks up each required id in source and narrows it to the
 * field's type where that type is more specific than View. It stores the result on the target and
 * attaches debounced listeners for back, call-driver and the right-hand action. unbind is the
 * reverse half of the pair: it drops every stored view reference from the target.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class TravelOrderDetailActivity$$ViewBinder<T extends org.pelvavo.client.activity.memberCenter.TravelOrderDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field goes through the same two steps. findRequiredView looks the id up in source and
     * fails with the quoted description if it is absent. castView then converts the result to the
     * field's declared type, reporting the same description if it does not fit. The single local
     * view is reused for every lookup, so a click listener must be attached before the next lookup
     * overwrites it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder,
                     final T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        // The listener goes on the view just found for iv_left. The debouncing base class swallows
        // rapid repeat taps, so a burst of taps reaches onClickBack once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
        target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
        target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
        // v_bg and the four line views skip castView because their fields are declared as plain
        // View, so there is nothing to narrow.
        view = finder.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
        target.mVBg = view;
        view = finder.findRequiredView(source, R.id.v_line_1, "field 'mVLine1'");
        target.mVLine1 = view;
        view = finder.findRequiredView(source, R.id.v_line_2, "field 'mVLine2'");
        target.mVLine2 = view;
        view = finder.findRequiredView(source, R.id.v_line_3, "field 'mVLine3'");
        target.mVLine3 = view;
        view = finder.findRequiredView(source, R.id.v_line_4, "field 'mVLine4'");
        target.mVLine4 = view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.iv_avatar_mask, "field 'mIvAvatarMask'");
        target.mIvAvatarMask = finder.castView(view, R.id.iv_avatar_mask, "field 'mIvAvatarMask'");
        view = finder.findRequiredView(source, R.id.lb_driver_name, "field 'mLbDriverName'");
        target.mLbDriverName = finder.castView(view, R.id.lb_driver_name, "field 'mLbDriverName'");
        view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
        target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
        view = finder.findRequiredView(source, R.id.iv_certified, "field 'mIvCertified'");
        target.mIvCertified = finder.castView(view, R.id.iv_certified, "field 'mIvCertified'");
        view = finder.findRequiredView(source, R.id.lb_car_info, "field 'mLbCarInfo'");
        target.mLbCarInfo = finder.castView(view, R.id.lb_car_info, "field 'mLbCarInfo'");
        view = finder.findRequiredView(source, R.id.iv_star_1, "field 'mIvStar1'");
        target.mIvStar1 = finder.castView(view, R.id.iv_star_1, "field 'mIvStar1'");
        view = finder.findRequiredView(source, R.id.iv_star_2, "field 'mIvStar2'");
        target.mIvStar2 = finder.castView(view, R.id.iv_star_2, "field 'mIvStar2'");
        view = finder.findRequiredView(source, R.id.iv_star_3, "field 'mIvStar3'");
        target.mIvStar3 = finder.castView(view, R.id.iv_star_3, "field 'mIvStar3'");
        view = finder.findRequiredView(source, R.id.iv_star_4, "field 'mIvStar4'");
        target.mIvStar4 = finder.castView(view, R.id.iv_star_4, "field 'mIvStar4'");
        view = finder.findRequiredView(source, R.id.iv_star_5, "field 'mIvStar5'");
        target.mIvStar5 = finder.castView(view, R.id.iv_star_5, "field 'mIvStar5'");
        view = finder.findRequiredView(source, R.id.lb_order_times, "field 'mLbOrderTimes'");
        target.mLbOrderTimes = finder.castView(view, R.id.lb_order_times, "field 'mLbOrderTimes'");
        // The description names both the field and onClickCallDriver, so an error for a missing
        // iv_call makes clear that both bindings depend on that id.
        view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClickCallDriver'");
        target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickCallDriver();
            }
        });
        view = finder.findRequiredView(source, R.id.lb_order_status_title, "field 'mLbOrderStatusTitle'");
        target.mLbOrderStatusTitle = finder.castView(view, R.id.lb_order_status_title, "field 'mLbOrderStatusTitle'");
        view = finder.findRequiredView(source, R.id.lb_order_status, "field 'mLbOrderStatus'");
        target.mLbOrderStatus = finder.castView(view, R.id.lb_order_status, "field 'mLbOrderStatus'");
        view = finder.findRequiredView(source, R.id.lb_reason_title, "field 'mLbReasonTitle'");
        target.mLbReasonTitle = finder.castView(view, R.id.lb_reason_title, "field 'mLbReasonTitle'");
        view = finder.findRequiredView(source, R.id.lb_reason, "field 'mLbReason'");
        target.mLbReason = finder.castView(view, R.id.lb_reason, "field 'mLbReason'");
        // lb_right gets its listener whether or not the activity later hides it. An INVISIBLE view
        // takes no taps, so onClickRight fires only while the label is shown.
        view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight' and method 'onClickRight'");
        target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClickRight();
            }
        });
    }

    /**
     * Clears all 26 view fields set in bind so the target no longer holds the views. The click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mIvLeft = null;
        target.mLbNavTitle = null;
        target.mIvRight = null;
        target.mVBg = null;
        target.mVLine1 = null;
        target.mVLine2 = null;
        target.mVLine3 = null;
        target.mVLine4 = null;
        target.mIvAvatar = null;
        target.mIvAvatarMask = null;
        target.mLbDriverName = null;
        target.mIvGender = null;
        target.mIvCertified = null;
        target.mLbCarInfo = null;
        target.mIvStar1 = null;
        target.mIvStar2 = null;
        target.mIvStar3 = null;
        target.mIvStar4 = null;
        target.mIvStar5 = null;
        target.mLbOrderTimes = null;
        target.mIvCall = null;
        target.mLbOrderStatusTitle = null;
        target.mLbOrderStatus = null;
        target.mLbReasonTitle = null;
        target.mLbReason = null;
        target.mLbRight = null;
    }
}
