/*
 * Binds RegisterOneActivity's nine view fields to the views in its layout and connects clicks on
 * the back arrow, the resend button and the next button to the activity's handlers. unbind clears
 * the same nine fields. Every lookup is required, so a layout missing any of these ids fails
 * during bind, reporting the field or method named in the description string.
 */
package org.pelvavo.client.activity.loginRegister;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class RegisterOneActivity$$ViewBinder<T extends org.pelvavo.client.activity.loginRegister.RegisterOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickGoback'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoback();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    // The resend button reaches onClickResend through a debouncing listener, so a rapid double tap
    // sends one SMS request instead of two.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'tfSmsCode'");
    target.tfSmsCode = finder.castView(view, R.id.tf_sms_code, "field 'tfSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickBtnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnNext();
      }
    });
    // mLbRight and mLbCount get no listener. The activity hands mLbCount to the resend countdown
    // helper.
    view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_right, "field 'mLbRight'");
    view = finder.findRequiredView(source, R.id.lb_count, "field 'mLbCount'");
    target.mLbCount = finder.castView(view, R.id.lb_count, "field 'mLbCount'");
  }

  /**
   * Clears only the fields, in the same order as bind.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.btnResend = null;
    target.tfSmsCode = null;
    target.btnNext = null;
    target.mLbRight = null;
    target.mLbCount = null;
  }
}
