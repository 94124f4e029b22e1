/*
 * Wires AddressListActivity's views once its layout is set: bind looks up six views by ID in the
 * source, stores each in the activity's matching field and attaches click handlers to three of
 * them, while unbind drops the stored references. bind must run after setContentView, because
 * every lookup is required and fails when its ID is absent.
 */
package org.pelvavo.client.activity.memberCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.client.R;

/**
 * 设 置 - 常用地址
 *
 */
public class AddressListActivity$$ViewBinder<T extends org.pelvavo.client.activity.memberCenter.AddressListActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * The quoted text in each lookup names the field and method involved, so an error about a
     * missing or wrongly typed view says which binding broke; castView checks that the found view
     * fits the field's type.
     */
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

        // The title and the right-hand icon only fill fields and get no listener.
        view = (View) finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
        target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
        target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
        view = (View) finder.findRequiredView(source, R.id.cell_home, "field '_CellHome' and method 'onClickSelectHome'");
        target._CellHome = finder.castView(view, R.id.cell_home, "field '_CellHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {    // 普通方式，防抖动
            @Override
            public void doClick(View v) {
                target.onClickSelectHome();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.cell_target, "field '_CellTarget' and method 'onClickSelectTarget'");
        target._CellTarget = finder.castView(view, R.id.cell_target, "field '_CellTarget'");
        view.setOnClickListener(new DebouncingOnClickListener() {    // 普通方式，防抖动
            @Override
            public void doClick(View v) {
                target.onClickSelectTarget();
            }
        });
        // Bound for display only, with no click handler.
        view = (View) finder.findRequiredView(source, R.id.lbComment, "field '_LbComment'");
        target._LbComment = finder.castView(view, R.id.lbComment, "field '_LbComment'");
    }

    /**
     * Clears every field set in bind, so the activity stops holding the views; listeners already
     * attached stay on them.
     */
    public void unbind(T target) {
        target._IvLeft = null;
        target._LbNavTitle = null;
        target._IvRight = null;
        target._CellHome = null;
        target._CellTarget = null;
        target._LbComment = null;
    }
}
