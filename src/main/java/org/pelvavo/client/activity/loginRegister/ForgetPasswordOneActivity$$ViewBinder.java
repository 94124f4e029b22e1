/*
 * Attaches ForgetPasswordOneActivity's eight annotated fields to the views in its layout and wires
 * three of them to click handlers: the back icon to onClickGoback, the resend button to
 * onClickResend and the next button to onClickNext. bind does one lookup and cast per field and
 * sets each listener straight after its own lookup. unbind nulls all eight fields.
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

public class ForgetPasswordOneActivity$$ViewBinder<T extends ForgetPasswordOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong class makes findRequiredView or castView fail with the
   * quoted field description. A layout edit that drops any of these ids therefore breaks binding
   * for the whole screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickGoback'");
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoback();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = (TextView) finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = (EditText) finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = (Button) finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'tfSmsCode'");
    target.tfSmsCode = (EditText) finder.castView(view, R.id.tf_sms_code, "field 'tfSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Attaching a click listener also makes the button clickable. The activity's afterTextChanged
    // call, made after binding, is what first sets the next button to unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.lbCount, "field 'lbCount'");
    target.lbCount = (TextView) finder.castView(view, R.id.lbCount, "field 'lbCount'");
  }

  /**
   * Clears only the field references; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.btnResend = null;
    target.tfSmsCode = null;
    target.btnNext = null;
    target.lbCount = null;
  }
}
