/*
 * Connects LoginMainActivity's view fields to the views in its inflated layout, and sends clicks
 * on three of those views to its handler methods. bind does the lookups and sets the listeners,
 * and unbind clears every bound field again. bind must run after the layout is set, because each
 * findRequiredView call looks an id up in source. The string argument names the field or method
 * reported in the error raised when that id is absent.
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

public class LoginMainActivity$$ViewBinder<T extends org.pelvavo.client.activity.loginRegister.LoginMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. It holds each found view only long enough to cast
   * it into its field and, for clickable ids, to attach a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap on the left arrow reaches onClickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Login button clicks go to onClickLogin, which posts a network request. Debouncing keeps a
    // double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register, "field 'ivRegister'");
    target.ivRegister = finder.castView(view, R.id.iv_register, "field 'ivRegister'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClickForgetPwd'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forget_password, "field 'ivForgetPassword'");
    target.ivForgetPassword = finder.castView(view, R.id.iv_forget_password, "field 'ivForgetPassword'");
  }

  /**
   * Nulls each of the ten fields set in bind, so the target no longer refers to these views. The
   * click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.tfPassword = null;
    target.btnLogin = null;
    target.ivRegister = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.ivForgetPassword = null;
  }
}
