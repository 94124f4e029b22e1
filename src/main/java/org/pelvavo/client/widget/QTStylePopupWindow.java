/*
 * Wraps the popup_qt_style layout in a full-screen, focusable popup with a message, an OK button,
 * a cancel button and a close button, anchored at the bottom of a parent view. The constructor
 * inflates the layout and binds the four views before init() installs the layout as the content.
 * setMessageAndCallback sets the text and OK listener and then shows the window in one step;
 * showAt only shows it, leaving text and listeners as the caller last set them.
 */
package org.pelvavo.client.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.client.R;

/**
 * 幼儿风格风格
 */
public class QTStylePopupWindow extends PopupWindow {
    /**
     * Dialog消息提示
     */
    TextView mQtMsg;
    /**
     * Dialog确定按钮
     */
    ImageButton mBtnOk;
    /**
     * Dialog取消按钮
     */
    ImageButton mBtnCancel;

    ImageButton mBtnClose;

    private Activity mActivity;

    /**
     * Dialog布局
     */
    private LinearLayout mContentView;

    public LinearLayout getmContentView() {
        return mContentView;
    }

    public QTStylePopupWindow(Activity context) {
        super(context);
        this.mActivity = context;
        initContentView();
        init();
    }

    /**
     * 初始化ContentView
     */
    private void initContentView() {
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.popup_qt_style, null, false);
        // Zero specs mean UNSPECIFIED, so the content reports its natural size before it is
        // attached to any window.
        mContentView.measure(0, 0);
        mQtMsg = (TextView) mContentView.findViewById(R.id.qt_msg);
        mBtnOk = (ImageButton) mContentView.findViewById(R.id.btn_ok);
        mBtnCancel = (ImageButton) mContentView.findViewById(R.id.btn_cancel);
        mBtnClose = (ImageButton) mContentView.findViewById(R.id.btn_close);
    }


    /**
     * 初始化windown
     */
    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    /*Get/Set*/
    public TextView getmQtMsg() {
        return mQtMsg;
    }

    /**
     * The setters only swap the field reference; the view inside the inflated layout stays the one
     * the window displays, so a later setMessageAndCallback writes to whatever view was passed
     * here.
     */
    public void setmQtMsg(TextView mQtMsg) {
        this.mQtMsg = mQtMsg;
    }

    public ImageButton getmBtnOk() {
        return mBtnOk;
    }

    public void setmBtnOk(ImageButton mBtnOk) {
        this.mBtnOk = mBtnOk;
    }

    /**
     * No listener is set on cancel or close in this class; a caller attaches one through these
     * getters.
     */
    public ImageButton getmBtnCancel() {
        return mBtnCancel;
    }

    public void setmBtnCancel(ImageButton mBtnCancel) {
        this.mBtnCancel = mBtnCancel;
    }

    public ImageButton getmBtnClose() {
        return mBtnClose;
    }

    public void setmBtnClose(ImageButton mBtnClose) {
        this.mBtnClose = mBtnClose;
    }


    /**
     * message goes into the message view; okListener only handles OK and must call dismiss()
     * itself if the popup should close.
     */
    public void setMessageAndCallback(String message, View.OnClickListener okListener, View parent) {
        mQtMsg.setText(message);
        mBtnOk.setOnClickListener(okListener);
        // parent only supplies the window token; the popup is anchored at the bottom with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Uses the same placement as setMessageAndCallback, for when the message and OK listener were
     * already set.
     */
    public void showAt(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }
}
