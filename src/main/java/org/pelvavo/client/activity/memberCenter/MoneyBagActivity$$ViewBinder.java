/*
 * Binds the wallet layout's back button, title, right icon, right label and three cell views into
 * the activity's fields. It attaches click handlers to the back button and the first two cells.
 * unbind nulls all seven fields. Each lookup is required, so a missing id makes binding fail.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class MoneyBagActivity$$ViewBinder<T extends MoneyBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is stored and also wired to onClickBack through a debounced listener.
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
    // The first cell is wired to onClickCell1; debouncing filters out rapid repeat taps that would
    // open the next screen again.
    view = finder.findRequiredView(source, R.id.cell1, "field 'mCell1' and method 'onClickCell1'");
    target.mCell1 = finder.castView(view, R.id.cell1, "field 'mCell1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCell1();
      }
    });
    // The second cell is wired to onClickCell2 in the same way. The activity also writes the
    // coupon count into this cell.
    view = finder.findRequiredView(source, R.id.cell2, "field 'mCell2' and method 'onClickCell2'");
    target.mCell2 = finder.castView(view, R.id.cell2, "field 'mCell2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCell2();
      }
    });
    // The third cell is only stored; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.cell3, "field 'mCell3'");
    target.mCell3 = finder.castView(view, R.id.cell3, "field 'mCell3'");
  }

  /**
   * Clears every view field that bind assigned, including all three cells.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mCell1 = null;
    target.mCell2 = null;
    target.mCell3 = null;
  }
}
