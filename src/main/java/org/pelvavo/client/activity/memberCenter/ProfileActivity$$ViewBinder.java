/*
 * Wires ProfileActivity's views and clicks. bind looks up each id in source and casts the view
 * into the matching field on target. For the back arrow, the avatar and the real-name, level and
 * question rows, it also attaches a click listener that calls the activity's handler. unbind
 * clears the same nine fields. bind must run after the activity's layout is set, because every
 * lookup here is required.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so a
    // layout without iv_left stops binding at this point.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The listener is attached right after the lookup, while view still holds this view, because
    // the next lookup reuses the variable. DebouncingOnClickListener drops further clicks until
    // the current one has been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    // iv_right is bound to its field but gets no click listener.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.v_avatar, "field 'mVAvatar' and method 'onClickAvatar'");
    target.mVAvatar = finder.castView(view, R.id.v_avatar, "field 'mVAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.cell_name, "field 'mCellName'");
    target.mCellName = finder.castView(view, R.id.cell_name, "field 'mCellName'");
    view = finder.findRequiredView(source, R.id.cell_mobile, "field 'mCellMobile'");
    target.mCellMobile = finder.castView(view, R.id.cell_mobile, "field 'mCellMobile'");
    view = finder.findRequiredView(source, R.id.cell_realname, "field 'mCellRealname' and method 'onClickRealname'");
    target.mCellRealname = finder.castView(view, R.id.cell_realname, "field 'mCellRealname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRealname();
      }
    });
    view = finder.findRequiredView(source, R.id.cell_level, "field 'mCellLevel' and method 'onClickLevel'");
    target.mCellLevel = finder.castView(view, R.id.cell_level, "field 'mCellLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.cell_question, "field 'mCellQuestion' and method 'onClickQuestion'");
    target.mCellQuestion = finder.castView(view, R.id.cell_question, "field 'mCellQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickQuestion();
      }
    });
  }

  /**
   * Clears every field that bind assigned. The click listeners set in bind are not removed from
   * the views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mVAvatar = null;
    target.mCellName = null;
    target.mCellMobile = null;
    target.mCellRealname = null;
    target.mCellLevel = null;
    target.mCellQuestion = null;
  }
}
