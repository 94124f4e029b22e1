/*
 * Binds the menu row holder's icon and title fields to their views by id, casting each to its
 * declared type. unbind nulls both fields again. A missing id makes findRequiredView throw, with
 * the field name in the message.
 */
package org.pelvavo.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.client.R;

public class SlideMenuAdapter$ViewHolder$$ViewBinder<T extends SlideMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.lb_title, "field 'lbTitle'");
    target.lbTitle = finder.castView(view, R.id.lb_title, "field 'lbTitle'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.lbTitle = null;
  }
}
