/*
 * Connects HelpMenuActivity's annotated fields, including the ExpandableListView, to the views of
 * its layout and routes back-icon taps to onClick. Binding follows setContentView in onCreate, so
 * setAdapter and the title text can use the fields right after; unbind nulls all five.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class HelpMenuActivity$$ViewBinder<T extends HelpMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id, or a view whose type does not fit the field, aborts
   * binding with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // Debouncing drops rapid repeat taps, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
    view = finder.findRequiredView(source, R.id.helpMenu, "field 'mHelpMenu'");
    target.mHelpMenu = finder.castView(view, R.id.helpMenu, "field 'mHelpMenu'");
  }

  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mHelpMenu = null;
  }
}
