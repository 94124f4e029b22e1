/*
 * Attaches ForgetPasswordTwoActivity's six annotated fields to its layout views and wires the back
 * icon to onClickGoback and the next button to onClickCommit. bind looks up, casts and stores each
 * view in turn. unbind nulls the same six fields.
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

public class ForgetPasswordTwoActivity$$ViewBinder<T extends ForgetPasswordTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail, citing the quoted field, if an id is missing or its view
   * has a different class, so every id here must exist in the bound layout.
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
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = (EditText) finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.tf_password_c, "field 'tfPasswordC'");
    target.tfPasswordC = (EditText) finder.castView(view, R.id.tf_password_c, "field 'tfPasswordC'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickCommit'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Attaching this listener also makes the button clickable, so the activity's afterTextChanged
    // call after binding is what first sets it to unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfPassword = null;
    target.tfPasswordC = null;
    target.btnNext = null;
  }
}
