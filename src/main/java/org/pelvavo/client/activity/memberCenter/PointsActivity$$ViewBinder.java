/*
 * Binds the points screen's views into PointsActivity's fields: the navigation bar items, the
 * background images, the points title and value labels, the rule icon, the store and record icons,
 * and the list view. It connects three of those views to click handlers: back, the store and the
 * exchange record. unbind clears the same twelve fields. Each lookup uses findRequiredView, so a
 * layout missing any of these ids makes binding fail before the activity can use them.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class PointsActivity$$ViewBinder<T extends PointsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is bound to a field and also to onClickBack, with debouncing so that rapid
    // repeat taps are filtered out.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
    // The two background images, the points title, the rule icon and the points label are bound as
    // plain references without listeners.
    view = finder.findRequiredView(source, R.id.iv_scale_bg, "field 'mIvScaleBg'");
    target.mIvScaleBg = finder.castView(view, R.id.iv_scale_bg, "field 'mIvScaleBg'");
    view = finder.findRequiredView(source, R.id.iv_points_bg, "field 'mIvPointsBg'");
    target.mIvPointsBg = finder.castView(view, R.id.iv_points_bg, "field 'mIvPointsBg'");
    view = finder.findRequiredView(source, R.id.lb_point_title, "field 'mLbPointTitle'");
    target.mLbPointTitle = finder.castView(view, R.id.lb_point_title, "field 'mLbPointTitle'");
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'mIvRule'");
    target.mIvRule = finder.castView(view, R.id.iv_rule, "field 'mIvRule'");
    view = finder.findRequiredView(source, R.id.lb_point, "field 'mLbPoint'");
    target.mLbPoint = finder.castView(view, R.id.lb_point, "field 'mLbPoint'");
    // The store icon calls onClickShowStore, which adds a row to the list on each accepted tap.
    view = finder.findRequiredView(source, R.id.iv_store, "field 'mIvStore' and method 'onClickShowStore'");
    target.mIvStore = finder.castView(view, R.id.iv_store, "field 'mIvStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShowStore();
      }
    });
    // The record icon calls onClickShowExchangeHistory to open the exchange list; debouncing
    // filters out rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onClickShowExchangeHistory'");
    target.mIvRecord = finder.castView(view, R.id.iv_record, "field 'mIvRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShowExchangeHistory();
      }
    });
    // The list view is bound last; the activity sets its adapter after binding.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  /**
   * Nulls all twelve view fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mIvScaleBg = null;
    target.mIvPointsBg = null;
    target.mLbPointTitle = null;
    target.mIvRule = null;
    target.mLbPoint = null;
    target.mIvStore = null;
    target.mIvRecord = null;
    target.mListView = null;
  }
}
