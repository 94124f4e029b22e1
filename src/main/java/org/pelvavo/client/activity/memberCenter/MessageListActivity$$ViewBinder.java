/*
 * Binds the message-center layout's back button, title, right icon, message list and swipe-refresh
 * container into the activity's fields. It also routes back-button clicks to onClickBack, and
 * unbind clears those fields again. The field names are set exactly as the activity declares them,
 * including the leading underscores.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button alone gets a click listener, debounced so that rapid repeat taps are
    // filtered out.
    view = finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClickBack'");
    target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
    target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
    target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
    view = finder.findRequiredView(source, R.id.list_message, "field '_ListMessage'");
    target._ListMessage = finder.castView(view, R.id.list_message, "field '_ListMessage'");
    // Only the reference is bound here; the activity attaches its own refresh listener in
    // onCreate.
    view = finder.findRequiredView(source, R.id.swipeView, "field 'mSwipeView'");
    target.mSwipeView = finder.castView(view, R.id.swipeView, "field 'mSwipeView'");
  }

  /**
   * Clears each of the five fields bound above.
   */
  @Override public void unbind(T target) {
    target._IvLeft = null;
    target._LbNavTitle = null;
    target._IvRight = null;
    target._ListMessage = null;
    target.mSwipeView = null;
  }
}
