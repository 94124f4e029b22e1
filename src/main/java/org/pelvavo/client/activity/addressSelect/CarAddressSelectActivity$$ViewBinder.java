/*
 * Connects CarAddressSelectActivity's annotated fields and click handlers to its layout. bind
 * looks up each of the eight views by id in source, casts it into the matching field of target,
 * and gives four of them click listeners that call the lbCity, iv_left, lbHome and lbCompany
 * handlers. unbind clears the same eight fields, so bind has to run before any of the fields are
 * used.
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

public class CarAddressSelectActivity$$ViewBinder<T extends CarAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when no view with this id exists in source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener forwards a click only when no other click is being handled, so a
    // fast double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lbCity, "field 'mLbCity' and method 'onClickShowCityMenu'");
    target.mLbCity = finder.castView(view, R.id.lbCity, "field 'mLbCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickShowCityMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.tfSearch, "field 'mTfSearch'");
    target.mTfSearch = finder.castView(view, R.id.tfSearch, "field 'mTfSearch'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mNavigationbar'");
    target.mNavigationbar = finder.castView(view, R.id.navigationbar, "field 'mNavigationbar'");
    view = finder.findRequiredView(source, R.id.lbHome, "field 'mLbHome' and method 'onClickHome'");
    target.mLbHome = finder.castView(view, R.id.lbHome, "field 'mLbHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickHome();
      }
    });
    view = finder.findRequiredView(source, R.id.lbCompany, "field 'mLbCompany' and method 'onClickCompany'");
    target.mLbCompany = finder.castView(view, R.id.lbCompany, "field 'mLbCompany'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.vQuickSelect, "field 'mVQuickSelect'");
    target.mVQuickSelect = finder.castView(view, R.id.vQuickSelect, "field 'mVQuickSelect'");
    // The view with id lvSearchResult fills the field mLvPoi. The id and the field name differ.
    view = finder.findRequiredView(source, R.id.lvSearchResult, "field 'mLvPoi'");
    target.mLvPoi = finder.castView(view, R.id.lvSearchResult, "field 'mLvPoi'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbCity = null;
    target.mTfSearch = null;
    target.mNavigationbar = null;
    target.mLbHome = null;
    target.mLbCompany = null;
    target.mVQuickSelect = null;
    target.mLvPoi = null;
  }
}
