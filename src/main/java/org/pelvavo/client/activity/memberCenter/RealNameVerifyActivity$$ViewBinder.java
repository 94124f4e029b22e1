/*
 * Wires RealNameVerifyActivity's fields to its layout. The back icon and the next button get
 * debounced click listeners that call onClickBack and onClickSave; the title, the right icon and
 * the two text fields are only looked up and cast. unbind nulls the six fields and leaves the
 * listeners in place.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class RealNameVerifyActivity$$ViewBinder<T extends RealNameVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClickBack'");
    target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
    target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
    target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
    // The name input is bound from the tf_mobile id and the ID-number input from tf_sms_code, so
    // layout_realname_verify must define those two ids as EditTexts.
    view = finder.findRequiredView(source, R.id.tf_mobile, "field '_TfRealName'");
    target._TfRealName = finder.castView(view, R.id.tf_mobile, "field '_TfRealName'");
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field '_TfIdNumber'");
    target._TfIdNumber = finder.castView(view, R.id.tf_sms_code, "field '_TfIdNumber'");
    // A missing btn_next makes bind fail with a message naming both _BtnNext and onClickSave.
    view = finder.findRequiredView(source, R.id.btn_next, "field '_BtnNext' and method 'onClickSave'");
    target._BtnNext = finder.castView(view, R.id.btn_next, "field '_BtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target._IvLeft = null;
    target._LbNavTitle = null;
    target._IvRight = null;
    target._TfRealName = null;
    target._TfIdNumber = null;
    target._BtnNext = null;
  }
}
