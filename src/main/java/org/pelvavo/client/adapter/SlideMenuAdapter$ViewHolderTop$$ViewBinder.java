/*
 * Binds the side menu header holder's avatar, member level and mobile fields to views in the
 * header layout, and clears all three in unbind. castView narrows the iv_avatar view to the
 * holder's CircleImage type, so that view must be a CircleImage or a subclass.
 */
package org.pelvavo.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.client.R;

public class SlideMenuAdapter$ViewHolderTop$$ViewBinder<T extends SlideMenuAdapter.ViewHolderTop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.lb_member_level, "field 'lbMemberLevel'");
    target.lbMemberLevel = finder.castView(view, R.id.lb_member_level, "field 'lbMemberLevel'");
    view = finder.findRequiredView(source, R.id.lb_mobile, "field 'lbMobile'");
    target.lbMobile = finder.castView(view, R.id.lb_mobile, "field 'lbMobile'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.lbMemberLevel = null;
    target.lbMobile = null;
  }
}
