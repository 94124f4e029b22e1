/*
 * Shows a full-screen popup from the dialog_received_order layout describing an assigned driver:
 * avatar, name, gender and certification icons, car info, a call icon, distance and a cancel
 * label. The constructor inflates the layout, measures it, binds the child views and only then
 * configures the window, since init() sets mContentView as the content. The class fills in no data
 * and registers no listeners; callers reach each child through its getter to bind values and
 * clicks, and show the window themselves.
 */
package org.pelvavo.client.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelvavo.client.R;

public class OrderReceivedPopupWindow extends PopupWindow {

    TextView mLbCancel;
    ImageView mIvAvatar;
    TextView mLbDriverName;
    ImageView mIvGender;
    ImageView mIvCertified;
    TextView mLbCarInfo;
    ImageView mIvCall;
    TextView mLbDistance;

    private Activity mActivity;
    private LinearLayout mContentView;


    public OrderReceivedPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Inflating with a null root returns the layout root unattached, so the root's layout_
        // attributes from the XML are not applied.
        mContentView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_received_order, null);
        mContentView.measure(0, 0);
        initSubview();
        init();
    }

    /**
     * Each lookup casts to TextView or ImageView, so the matching ids in the layout must be those
     * view types or construction throws ClassCastException.
     */
    private void initSubview() {
        mLbCancel = (TextView) mContentView.findViewById(R.id.lb_cancel);
        mIvAvatar = (ImageView) mContentView.findViewById(R.id.iv_avatar);
        mLbDriverName = (TextView) mContentView.findViewById(R.id.lb_driver_name);
        mIvGender = (ImageView) mContentView.findViewById(R.id.iv_gender);
        mIvCertified = (ImageView) mContentView.findViewById(R.id.iv_certified);
        mLbCarInfo = (TextView) mContentView.findViewById(R.id.lb_car_info);
        mIvCall = (ImageView) mContentView.findViewById(R.id.iv_call);
        mLbDistance = (TextView) mContentView.findViewById(R.id.lb_distance);
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(mContentView);
        update();
    }

    /*Get*/
    public TextView getmLbCancel() {
        return mLbCancel;
    }

    public ImageView getmIvAvatar() {
        return mIvAvatar;
    }

    public TextView getmLbDriverName() {
        return mLbDriverName;
    }

    public ImageView getmIvGender() {
        return mIvGender;
    }

    public ImageView getmIvCertified() {
        return mIvCertified;
    }

    public TextView getmLbCarInfo() {
        return mLbCarInfo;
    }

    public ImageView getmIvCall() {
        return mIvCall;
    }

    public TextView getmLbDistance() {
        return mLbDistance;
    }
}
