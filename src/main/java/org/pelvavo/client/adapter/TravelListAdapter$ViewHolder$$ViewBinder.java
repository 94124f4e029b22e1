/*
 * Connects the nine fields of the trip row's ViewHolder to views in the row by id, then drops them
 * in unbind. Each lookup goes through findRequiredView, which throws with the quoted field
 * description when the id is absent. Typed fields are narrowed with castView, while the bottom
 * divider is kept as a plain View.
 */
package org.pelvavo.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.client.R;

public class TravelListAdapter$ViewHolder$$ViewBinder<T extends TravelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding follows field declaration order, and the first absent id ends it with an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_time, "field 'mLbTime'");
    target.mLbTime = finder.castView(view, R.id.lb_time, "field 'mLbTime'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.iv_icon_start, "field 'mIvIconStart'");
    target.mIvIconStart = finder.castView(view, R.id.iv_icon_start, "field 'mIvIconStart'");
    view = finder.findRequiredView(source, R.id.iv_icon_end, "field 'mIvIconEnd'");
    target.mIvIconEnd = finder.castView(view, R.id.iv_icon_end, "field 'mIvIconEnd'");
    view = finder.findRequiredView(source, R.id.lb_start_address, "field 'mLbStartAddress'");
    target.mLbStartAddress = finder.castView(view, R.id.lb_start_address, "field 'mLbStartAddress'");
    view = finder.findRequiredView(source, R.id.lb_end_address, "field 'mLbEndAddress'");
    target.mLbEndAddress = finder.castView(view, R.id.lb_end_address, "field 'mLbEndAddress'");
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    target.mIvRightArrow = finder.castView(view, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    // Stored without a cast. TravelListAdapter reads its layout params as
    // RelativeLayout.LayoutParams, which holds only when its parent in cell_my_travel is a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.vLineBottom, "field 'mVLineBottom'");
    target.mVLineBottom = view;
    view = finder.findRequiredView(source, R.id.lbStatus, "field 'mLbStatus'");
    target.mLbStatus = finder.castView(view, R.id.lbStatus, "field 'mLbStatus'");
  }

  /**
   * Clears every field that bind sets, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mLbTime = null;
    target.mIvStatus = null;
    target.mIvIconStart = null;
    target.mIvIconEnd = null;
    target.mLbStartAddress = null;
    target.mLbEndAddress = null;
    target.mIvRightArrow = null;
    target.mVLineBottom = null;
    target.mLbStatus = null;
  }
}
