/*
 * Binds TravelListActivity's title bar, list and SwipeRefreshLayout by id; only the back icon gets
 * a debounced listener, which calls onClickBack. List item taps and pull-to-refresh are wired by
 * the activity itself in onCreate.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class TravelListActivity$$ViewBinder<T extends TravelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // listview and swipeView must exist in the layout with types that match ListView and
    // SwipeRefreshLayout, or castView fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.swipeView, "field 'mSwipeView'");
    target.mSwipeView = finder.castView(view, R.id.swipeView, "field 'mSwipeView'");
  }

  /**
   * Clears the five references without detaching any listeners.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mListview = null;
    target.mSwipeView = null;
  }
}
