/*
 * Binds the registration screen's views to the activity's fields and routes their clicks to the
 * activity's handler methods. bind looks up each required view by id in source, casts it into the
 * matching field of target, and for the clickable views attaches a listener that calls one target
 * method. unbind clears every field that bind set. bind has to run after the activity's layout is
 * in place, because each lookup is for a required view and fails if the id is absent.
 */
package org.pelvavo.client.activity.loginRegister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class RegisterTwoActivity$$ViewBinder<T extends org.pelvavo.client.activity.loginRegister.RegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view, so each listener must be attached right after its own lookup
   * and before view is reassigned. source is where the views are searched for, and target is the
   * activity whose fields are filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only goes into the error raised when this id is missing from the
    // layout, so it names both the field and the method bound here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap on back calls
    // onClickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.tf_password_c, "field 'tfPasswordC'");
    target.tfPasswordC = finder.castView(view, R.id.tf_password_c, "field 'tfPasswordC'");
    view = finder.findRequiredView(source, R.id.tf_name, "field 'tfName'");
    target.tfName = finder.castView(view, R.id.tf_name, "field 'tfName'");
    // The gender icon and its label each have their own listener, so tapping either one changes
    // the selection.
    view = finder.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onClickMann'");
    target.ivMan = finder.castView(view, R.id.iv_man, "field 'ivMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickMann();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_man, "field 'lbMan' and method 'onClickMan'");
    target.lbMan = finder.castView(view, R.id.lb_man, "field 'lbMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickMan();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_woman, "field 'lbWoman' and method 'onClickWoman'");
    target.lbWoman = finder.castView(view, R.id.lb_woman, "field 'lbWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickWoman();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_woman, "field 'ivWoman' and method 'onClickWomann'");
    target.ivWoman = finder.castView(view, R.id.iv_woman, "field 'ivWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickWomann();
      }
    });
    // The field btnDone is filled from the view with id btnLogOut, and its click starts
    // registration; this pairing has to match the @Bind and @OnClick ids in the activity.
    view = finder.findRequiredView(source, R.id.btnLogOut, "field 'btnDone' and method 'onClickDoRegister'");
    target.btnDone = finder.castView(view, R.id.btnLogOut, "field 'btnDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickDoRegister();
      }
    });
    // Both the agreement icon and its label toggle the same flag, through two different target
    // methods.
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onClickAGRule'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickAGRule();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_agree, "field 'lbAgree' and method 'onClickAgreeRule'");
    target.lbAgree = finder.castView(view, R.id.lb_agree, "field 'lbAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickAgreeRule();
      }
    });
    // The two rule labels are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.lb_rule1, "field 'lbRule1'");
    target.lbRule1 = finder.castView(view, R.id.lb_rule1, "field 'lbRule1'");
    view = finder.findRequiredView(source, R.id.lb_rule2, "field 'lbRule2'");
    target.lbRule2 = finder.castView(view, R.id.lb_rule2, "field 'lbRule2'");
  }

  /**
   * Only the fields are set to null here, which releases the activity's references to its views;
   * the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfPassword = null;
    target.tfPasswordC = null;
    target.tfName = null;
    target.ivMan = null;
    target.lbMan = null;
    target.lbWoman = null;
    target.ivWoman = null;
    target.btnDone = null;
    target.ivAgree = null;
    target.lbAgree = null;
    target.lbRule1 = null;
    target.lbRule2 = null;
  }
}
