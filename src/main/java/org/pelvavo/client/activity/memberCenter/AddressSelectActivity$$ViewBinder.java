/*
 * Binds AddressSelectActivity's five views by ID into its fields and routes clicks on the left
 * icon to onClickBack; unbind clears the same fields. Every lookup is required, so the layout set
 * before binding must hold all five IDs.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

import org.pelvavo.client.R;

public class AddressSelectActivity$$ViewBinder<T extends org.pelvavo.client.activity.memberCenter.AddressSelectActivity>
        implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClickBack'");
        target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {    // 普通方式，防抖动
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The remaining four views, the map included, are only stored and get no listener here.
        view = (View) finder.findRequiredView(source, R.id.iv_city_bg, "field '_IvCityBg'");
        target._IvCityBg = finder.castView(view, R.id.iv_city_bg, "field '_IvCityBg'");
        view = (View) finder.findRequiredView(source, R.id.tf_search_key, "field '_TfSearchKey'");
        target._TfSearchKey = finder.castView(view, R.id.tf_search_key, "field '_TfSearchKey'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
        target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
        view = (View) finder.findRequiredView(source, R.id.map_view, "field '_MapView'");
        target._MapView = finder.castView(view, R.id.map_view, "field '_MapView'");
    }

    /**
     * Nulls each field set in bind; the click listener stays attached to its view.
     */
    public void unbind(T target) {
        target._IvLeft = null;
        target._IvCityBg = null;
        target._TfSearchKey = null;
        target._IvRight = null;
        target._MapView = null;
    }
}
