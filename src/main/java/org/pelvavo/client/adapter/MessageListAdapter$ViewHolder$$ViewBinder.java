/*
 * Binds the five fields of the message row's ViewHolder to views in the row by id, and clears them
 * again in unbind. Each lookup uses findRequiredView, which throws with the quoted field
 * description when the id is missing. Only the TextView and ImageView fields pass through
 * castView.
 */
package org.pelvavo.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.client.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two divider fields are typed as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.vLineTop, "field '_VLineTop'");
    target._VLineTop = view;
    view = finder.findRequiredView(source, R.id.lbTitle, "field '_LbTitle'");
    target._LbTitle = finder.castView(view, R.id.lbTitle, "field '_LbTitle'");
    view = finder.findRequiredView(source, R.id.lbMessage, "field '_LbMessage'");
    target._LbMessage = finder.castView(view, R.id.lbMessage, "field '_LbMessage'");
    view = finder.findRequiredView(source, R.id.vLineBottom, "field '_VLineBottom'");
    target._VLineBottom = view;
    view = finder.findRequiredView(source, R.id.iv_new, "field '_IvNew'");
    target._IvNew = finder.castView(view, R.id.iv_new, "field '_IvNew'");
  }

  @Override public void unbind(T target) {
    target._VLineTop = null;
    target._LbTitle = null;
    target._LbMessage = null;
    target._VLineBottom = null;
    target._IvNew = null;
  }
}
