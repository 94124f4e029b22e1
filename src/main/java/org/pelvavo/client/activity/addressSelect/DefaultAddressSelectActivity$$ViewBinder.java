/*
 * Connects DefaultAddressSelectActivity to its layout. bind looks up five views by id in source
 * and stores each in the matching field of target. It also attaches click handlers to the back
 * icon and the city label, and unbind clears the fields again. Every lookup is required, so bind
 * must run after the layout is set.
 */
package org.pelvavo.client.activity.addressSelect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class DefaultAddressSelectActivity$$ViewBinder<T extends DefaultAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error built from this description text when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lbCity, "field 'mLbCity' and method 'onClickShowCityMenu'");
    target.mLbCity = finder.castView(view, R.id.lbCity, "field 'mLbCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShowCityMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.tfSearch, "field 'mTfSearch'");
    target.mTfSearch = finder.castView(view, R.id.tfSearch, "field 'mTfSearch'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mNavigationbar'");
    target.mNavigationbar = finder.castView(view, R.id.navigationbar, "field 'mNavigationbar'");
    view = finder.findRequiredView(source, R.id.lvSearchResult, "field 'mLvPoi'");
    target.mLvPoi = finder.castView(view, R.id.lvSearchResult, "field 'mLvPoi'");
  }

  /**
   * Nulls exactly the five fields bind filled, so the activity keeps no reference to the views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbCity = null;
    target.mTfSearch = null;
    target.mNavigationbar = null;
    target.mLvPoi = null;
  }
}
