/*
 * Links each field of the coupon row's ViewHolder to its view in the row by id, and releases those
 * links again. bind finds every id with findRequiredView, which throws with the quoted field
 * description if the id is absent. It then narrows the found view to the field's declared type
 * with castView. unbind nulls the same seven fields, so the holder stops holding the row's views.
 */
package org.pelvavo.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.client.R;

public class CouponListAdapter$ViewHolder$$ViewBinder<T extends CouponListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in declaration order, and the first absent id ends binding with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
    target.mIvCar = finder.castView(view, R.id.iv_car, "field 'mIvCar'");
    view = finder.findRequiredView(source, R.id.lb_big_title, "field 'mLbBigTitle'");
    target.mLbBigTitle = finder.castView(view, R.id.lb_big_title, "field 'mLbBigTitle'");
    view = finder.findRequiredView(source, R.id.lb_small_title, "field 'mLbSmallTitle'");
    target.mLbSmallTitle = finder.castView(view, R.id.lb_small_title, "field 'mLbSmallTitle'");
    view = finder.findRequiredView(source, R.id.lb_time_limit, "field 'mLbTimeLimit'");
    target.mLbTimeLimit = finder.castView(view, R.id.lb_time_limit, "field 'mLbTimeLimit'");
    view = finder.findRequiredView(source, R.id.lb_detail_title, "field 'mLbDetailTitle'");
    target.mLbDetailTitle = finder.castView(view, R.id.lb_detail_title, "field 'mLbDetailTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
  }

  /**
   * This must clear every field that bind sets, or the holder keeps that view referenced.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mIvCar = null;
    target.mLbBigTitle = null;
    target.mLbSmallTitle = null;
    target.mLbTimeLimit = null;
    target.mLbDetailTitle = null;
    target.mIvRight = null;
  }
}
