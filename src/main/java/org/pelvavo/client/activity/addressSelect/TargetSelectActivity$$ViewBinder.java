/*
 * Connects TargetSelectActivity's annotated fields to the views in its layout and sends taps on
 * the two header icons to its back and confirm handlers. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target. unbind clears the same six fields, so
 * the activity no longer holds the views.
 */
package org.pelvavo.client.activity.addressSelect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

import org.pelvavo.client.R;

public class TargetSelectActivity$$ViewBinder<T extends TargetSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description naming the field, and the method when a click is
   * wired. ButterKnife puts that description into the error it raises when the id is missing. The
   * single view variable is reused, so each listener is attached right after its own lookup,
   * before the variable moves on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // DebouncingOnClickListener ignores further taps for a brief moment after one is handled, so a
    // quick double tap on back calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = (TextView) finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClickRight'");
    target.mIvRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_right, "field 'mLbRight'");
    target.mLbRight = (TextView) finder.castView(view, R.id.lb_right, "field 'mLbRight'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_center_icon, "field 'mIvCenterIcon'");
    target.mIvCenterIcon = (ImageView) finder.castView(view, R.id.iv_center_icon, "field 'mIvCenterIcon'");
  }

  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mapView = null;
    target.mIvCenterIcon = null;
  }
}
