/*
 * Looks up the back button, title, right icon, right label and comment label in the inflated
 * level-explanation layout and stores them in the activity's fields. It also routes back-button
 * clicks to onClickBack. unbind clears the same fields. Each lookup is required, so a layout
 * without one of these ids makes binding fail.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class LevelCommentActivity$$ViewBinder<T extends LevelCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored and given a listener, so this one lookup serves the field and
    // the click handler. DebouncingOnClickListener filters out rapid repeat taps.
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
    view = finder.findRequiredView(source, R.id.lbComment, "field 'mLbComment'");
    target.mLbComment = finder.castView(view, R.id.lbComment, "field 'mLbComment'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mLbComment = null;
  }
}
