/*
 * Connects QuestionActivity's annotated fields and click handlers to the views under whatever root
 * ButterKnife passes in. bind looks up each id in turn, casts the view to the field's type and
 * stores it in the target. For the back icon, the three reason labels and the submit button, it
 * also installs a click listener that calls back into the activity. unbind only clears the
 * thirteen view fields, so the activity must not touch them afterwards.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field and method if the id is
   * absent from the layout, so every id here must exist in layout_question. castView reuses the
   * same kind of string if the view's class does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // DebouncingOnClickListener ignores repeat clicks that land before it re-enables itself on the
    // main thread, so a quick double tap on back calls onClickBack once. The clicked view p0 is
    // unused; the handler always goes through the final target.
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
    view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
    view = finder.findRequiredView(source, R.id.lb_desc, "field 'mLbDesc'");
    target.mLbDesc = finder.castView(view, R.id.lb_desc, "field 'mLbDesc'");
    // The reason labels carry the listeners, not the check icons: tapping a label toggles its
    // choice, and the icon at the matching iv_check id only reflects that state.
    view = finder.findRequiredView(source, R.id.lb_reason_1, "field 'mLbReason1' and method 'onClickCheck1'");
    target.mLbReason1 = finder.castView(view, R.id.lb_reason_1, "field 'mLbReason1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCheck1();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_reason_2, "field 'mLbReason2' and method 'onClickCheck2'");
    target.mLbReason2 = finder.castView(view, R.id.lb_reason_2, "field 'mLbReason2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCheck2();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_reason_3, "field 'mLbReason3' and method 'onClickCheck3'");
    target.mLbReason3 = finder.castView(view, R.id.lb_reason_3, "field 'mLbReason3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCheck3();
      }
    });
    // The free-text field and the three check icons are bound as plain fields with no click
    // handling.
    view = finder.findRequiredView(source, R.id.tf_reason_4, "field 'mTfReason4'");
    target.mTfReason4 = finder.castView(view, R.id.tf_reason_4, "field 'mTfReason4'");
    view = finder.findRequiredView(source, R.id.iv_check_1, "field 'mIvCheck1'");
    target.mIvCheck1 = finder.castView(view, R.id.iv_check_1, "field 'mIvCheck1'");
    view = finder.findRequiredView(source, R.id.iv_check_2, "field 'mIvCheck2'");
    target.mIvCheck2 = finder.castView(view, R.id.iv_check_2, "field 'mIvCheck2'");
    view = finder.findRequiredView(source, R.id.iv_check_3, "field 'mIvCheck3'");
    target.mIvCheck3 = finder.castView(view, R.id.iv_check_3, "field 'mIvCheck3'");
    // The submit button is bound under btn_login and routed to the no-argument onClick.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mLbDesc = null;
    target.mLbReason1 = null;
    target.mLbReason2 = null;
    target.mLbReason3 = null;
    target.mTfReason4 = null;
    target.mIvCheck1 = null;
    target.mIvCheck2 = null;
    target.mIvCheck3 = null;
    target.mBtnLogin = null;
  }
}
