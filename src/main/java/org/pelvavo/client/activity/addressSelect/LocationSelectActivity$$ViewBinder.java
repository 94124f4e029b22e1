/*
 * Connects LocationSelectActivity to its layout. bind finds five required views by id and assigns
 * them to the target's fields. It routes taps on the back icon and the search button to
 * onClickBack and onClickSearch, and unbind clears the same fields. A missing id makes bind fail
 * with that field's description text.
 */
package org.pelvavo.client.activity.addressSelect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.client.R;

public class LocationSelectActivity$$ViewBinder<T extends LocationSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClickSearch'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    // Debounced, so a fast double tap on the search button runs onClickSearch once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_input, "field 'mTfInput'");
    target.mTfInput = finder.castView(view, R.id.tf_input, "field 'mTfInput'");
    view = finder.findRequiredView(source, R.id.navigationbar, "field 'mNavigationbar'");
    target.mNavigationbar = finder.castView(view, R.id.navigationbar, "field 'mNavigationbar'");
    view = finder.findRequiredView(source, R.id.lv_poi, "field 'mLvPoi'");
    target.mLvPoi = finder.castView(view, R.id.lv_poi, "field 'mLvPoi'");
  }

  /**
   * Clears the five references bind set, leaving no view held by the activity.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mBtnSearch = null;
    target.mTfInput = null;
    target.mNavigationbar = null;
    target.mLvPoi = null;
  }
}
