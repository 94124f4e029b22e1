/*
 * Builds a full-screen, focusable popup from the dialog_alert_view layout and hands its title,
 * message, three button views and a center divider to callers through getters. The constructor
 * inflates the layout and looks up the views first, then configures the window, because init()
 * installs mContentView as the popup content and needs it to be non-null. Nothing here sets text,
 * listeners or visibility, or shows the window; callers do that through the getters and a
 * PopupWindow show method.
 */
package org.pelvavo.client.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.client.R;

public class AlertViewPopupWindow extends PopupWindow {
    TextView          mLbTitle;
    TextView          mLbMessage;
    TextView          mBtnCancel;
    TextView          mBtnDone;
    TextView          mBtnOne;
    private Activity  mActivity;
    private LinearLayout mContentView;

    public LinearLayout getmContentView() {
        return mContentView;
    }

    View mVLine;

    public AlertViewPopupWindow(Activity context) {
        super(context);
        this.mActivity = context;
        initContentView();
        init();
    }

    /**
     * 初始化ContentView
     */
    private void initContentView() {
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_alert_view, null, false);
        // Measuring with 0 for both specs is an UNSPECIFIED measure, so the content's natural size
        // is known before the popup is ever shown.
        mContentView.measure(0, 0);
        mLbTitle = (TextView) mContentView.findViewById(R.id.lb_title);
        mLbMessage = (TextView) mContentView.findViewById(R.id.lb_message);
        mBtnCancel = (TextView) mContentView.findViewById(R.id.btn_cancel);
        mBtnDone = (TextView) mContentView.findViewById(R.id.btn_done);
        mBtnOne = (TextView) mContentView.findViewById(R.id.btn_one);
        mVLine = mContentView.findViewById(R.id.v_line_center);
    }

    /**
     * 初始化windown
     */
    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets the popup react to outside touches and the back key, and
        // making it transparent keeps it invisible behind the layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();

    }

    /*get*/
    public TextView getmLbTitle() {
        return mLbTitle;
    }

    public TextView getmLbMessage() {
        return mLbMessage;
    }

    public TextView getmBtnCancel() {
        return mBtnCancel;
    }

    public TextView getmBtnDone() {
        return mBtnDone;
    }

    public View getmVLine() {
        return mVLine;
    }

    public TextView getmBtnOne() {
        return mBtnOne;
    }
}
