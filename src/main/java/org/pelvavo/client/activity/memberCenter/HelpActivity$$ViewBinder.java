/*
 * Connects HelpActivity's underscore-prefixed title bar fields and its WebView to the layout, and
 * sends back-icon taps to onClick. Binding happens after setContentView in onCreate, and unbind
 * nulls all four fields.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Unlike the other screens, this layout is not asked for lb_right; every lookup here is required
   * and fails with the quoted description if the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClick'");
    target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
    // Debounced, so rapid repeat taps on the back icon are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
    target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
    target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override public void unbind(T target) {
    target._IvLeft = null;
    target._LbNavTitle = null;
    target._IvRight = null;
    target.mWebview = null;
  }
}
