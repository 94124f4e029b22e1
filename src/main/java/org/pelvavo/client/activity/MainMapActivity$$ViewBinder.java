/*
 * Connects the views in MainMapActivity's inflated layout to its fields and click methods, then
 * releases them again. bind resolves each id in source through the Finder, casts the view to the
 * field's declared type and stores it on target. For seven of the views it also installs a
 * listener that forwards to the matching activity method. unbind sets the same 25 fields back to
 * null. Every lookup is required, so bind must run only after a layout holding all these ids has
 * been set.
 */
package org.pelvavo.client.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

import org.pelvavo.client.R;

/**
 * T is bounded by MainMapActivity, so the same binder fills the fields of that class or of any
 * subclass of it.
 */
public class MainMapActivity$$ViewBinder<T extends MainMapActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is resolved with findRequiredView, which in ButterKnife throws if source has no view
     * with that id. The quoted description names the field, and the method where there is one, for
     * that error text.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The avatar view feeds both a field and a click method, so one lookup serves both and its
        // description lists them together.
        View ivMeView = (View) finder.findRequiredView(source, R.id.iv_me, "field '_IvMe' and method 'onClickAvatarIcon'");
        // castView reports the named field if the view it finds is not an ImageView.
        target._IvMe = (ImageView) finder.castView(ivMeView, R.id.iv_me, "field '_IvMe'");
        // ButterKnife's debouncing listener drops any debounced click, on this view or on another,
        // until a re-enable it has posted runs on the main thread, so a fast double tap calls
        // onClickAvatarIcon once.
        ivMeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAvatarIcon();
            }
        });
        View ivNavTitleView = (View) finder.findRequiredView(source, R.id.iv_nav_title, "field '_IvNavTitle'");
        target._IvNavTitle = (TextView) finder.castView(ivNavTitleView, R.id.iv_nav_title, "field '_IvNavTitle'");
        View ivBookView = (View) finder.findRequiredView(source, R.id.iv_book, "field '_IvBook'");
        target._IvBook = (ImageView) finder.castView(ivBookView, R.id.iv_book, "field '_IvBook'");
        // mapView is the map widget that onClickGotoMyPostion moves and marks with the user's
        // position.
        View mapViewView = (View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
        target.mapView = (MapView) finder.castView(mapViewView, R.id.map_view, "field 'mapView'");
        // The center icon fills _IvCenterIcon and also toggles the nearby-cars popup through
        // onClickToggleNearbyCarInfoPopup.
        View ivCenterIconView = (View) finder.findRequiredView(source, R.id.ivCenterIcon, "field '_IvCenterIcon' and method 'onClickToggleNearbyCarInfoPopup'");
        target._IvCenterIcon = (ImageView) finder.castView(ivCenterIconView, R.id.ivCenterIcon, "field '_IvCenterIcon'");
        ivCenterIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToggleNearbyCarInfoPopup();
            }
        });
        View ivCarPopBgView = (View) finder.findRequiredView(source, R.id.iv_car_pop_bg, "field '_IvCarPopBg'");
        target._IvCarPopBg = (ImageView) finder.castView(ivCarPopBgView, R.id.iv_car_pop_bg, "field '_IvCarPopBg'");
        // _LbNearbyCarNumbers receives the nearby-car count text in onCreate.
        View lbNearbyCarNumbersView = (View) finder.findRequiredView(source, R.id.lb_nearby_car_numbers, "field '_LbNearbyCarNumbers'");
        target._LbNearbyCarNumbers = (TextView) finder.castView(lbNearbyCarNumbersView, R.id.lb_nearby_car_numbers, "field '_LbNearbyCarNumbers'");
        View ivSmallAddView = (View) finder.findRequiredView(source, R.id.iv_small_add, "field '_IvSmallAdd'");
        target._IvSmallAdd = (ImageView) finder.castView(ivSmallAddView, R.id.iv_small_add, "field '_IvSmallAdd'");
        View subviewNearbyCarsInfoPopupView = (View) finder.findRequiredView(source, R.id.subview_nearby_cars_info_popup, "field '_SubviewNearbyCarsInfoPopup'");
        target._SubviewNearbyCarsInfoPopup = (RelativeLayout) finder.castView(subviewNearbyCarsInfoPopupView, R.id.subview_nearby_cars_info_popup, "field '_SubviewNearbyCarsInfoPopup'");
        View vMapContainerView = (View) finder.findRequiredView(source, R.id.v_map_container, "field '_VMapContainer'");
        target._VMapContainer = (RelativeLayout) finder.castView(vMapContainerView, R.id.v_map_container, "field '_VMapContainer'");
        // The plus icon calls onClickShowStartTime, which opens the departure-time and passenger
        // picker.
        View vPlusView = (View) finder.findRequiredView(source, R.id.vPlus, "field '_VPlus' and method 'onClickShowStartTime'");
        target._VPlus = (ImageView) finder.castView(vPlusView, R.id.vPlus, "field '_VPlus'");
        vPlusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickShowStartTime();
            }
        });
        // _VGreenPoint and _VOrangePoint are plain View fields, so the view that is found is
        // stored without a castView step.
        target._VGreenPoint = (View) finder.findRequiredView(source, R.id.vGreenPoint, "field '_VGreenPoint'");
        target._VOrangePoint = (View) finder.findRequiredView(source, R.id.vOrangePoint, "field '_VOrangePoint'");
        // tvCurrentLocation holds the start address text that makeOrderNow reads as fromAddr.
        View tvCurrentLocationView = (View) finder.findRequiredView(source, R.id.tvCurrentLocation, "field 'tvCurrentLocation'");
        target.tvCurrentLocation = (TextView) finder.castView(tvCurrentLocationView, R.id.tvCurrentLocation, "field 'tvCurrentLocation'");
        View tvTargetLocationView = (View) finder.findRequiredView(source, R.id.tvTargetLocation, "field '_TvTargetLocation' and method 'onClickTargetLocation'");
        target._TvTargetLocation = (TextView) finder.castView(tvTargetLocationView, R.id.tvTargetLocation, "field '_TvTargetLocation'");
        tvTargetLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTargetLocation();
            }
        });
        // The call-car button starts the order flow in onClickCallCar.
        View btnCallCarView = (View) finder.findRequiredView(source, R.id.btn_call_car, "field '_BtnCallCar' and method 'onClickCallCar'");
        target._BtnCallCar = (Button) finder.castView(btnCallCarView, R.id.btn_call_car, "field '_BtnCallCar'");
        btnCallCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCallCar();
            }
        });
        View viewBottomView = (View) finder.findRequiredView(source, R.id.view_bottom, "field '_ViewBottom'");
        target._ViewBottom = (RelativeLayout) finder.castView(viewBottomView, R.id.view_bottom, "field '_ViewBottom'");
        View ivModifyTimeHelpView = (View) finder.findRequiredView(source, R.id.iv_modify_time_help, "field '_IvModifyTimeHelp'");
        target._IvModifyTimeHelp = (ImageView) finder.castView(ivModifyTimeHelpView, R.id.iv_modify_time_help, "field '_IvModifyTimeHelp'");
        // The navDrawer id is held as a ListView named mDrawerList; the activity later sizes it
        // and sets its adapter.
        View navDrawerView = (View) finder.findRequiredView(source, R.id.navDrawer, "field 'mDrawerList'");
        target.mDrawerList = (ListView) finder.castView(navDrawerView, R.id.navDrawer, "field 'mDrawerList'");
        // The drawer layout is also the parent that the activity adds its picker and cancel
        // overlays to.
        View drawerLayoutView = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) finder.castView(drawerLayoutView, R.id.drawer_layout, "field 'mDrawerLayout'");
        View ivGotoMyPositionView = (View) finder.findRequiredView(source, R.id.ivGotoMyPosition, "field 'ivGotoMyPosition' and method 'onClickGotoMyPostion'");
        target.ivGotoMyPosition = (ImageView) finder.castView(ivGotoMyPositionView, R.id.ivGotoMyPosition, "field 'ivGotoMyPosition'");
        ivGotoMyPositionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickGotoMyPostion();
            }
        });
        View ivWaitingBg1View = (View) finder.findRequiredView(source, R.id.iv_waiting_bg_1, "field 'mIvWaitingBg1'");
        target.mIvWaitingBg1 = (ImageView) finder.castView(ivWaitingBg1View, R.id.iv_waiting_bg_1, "field 'mIvWaitingBg1'");
        View lbWaitTimeCountDownView = (View) finder.findRequiredView(source, R.id.lb_wait_time_count_down, "field 'mLbWaitTimeCountDown'");
        target.mLbWaitTimeCountDown = (TextView) finder.castView(lbWaitTimeCountDownView, R.id.lb_wait_time_count_down, "field 'mLbWaitTimeCountDown'");
        // Tapping this mask starts the cancel-order confirmation through onClickCancelWait.
        View vCancelWaitMaskView = (View) finder.findRequiredView(source, R.id.v_cancel_wait_mask, "field 'mVCancelWaitMask' and method 'onClickCancelWait'");
        // mVCancelWaitMask is a plain View, so no cast is needed.
        target.mVCancelWaitMask = vCancelWaitMaskView;
        vCancelWaitMaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCancelWait();
            }
        });
        // mVWaitingCar is the waiting panel the activity shows while an order waits for a driver.
        View vWaitingCarView = (View) finder.findRequiredView(source, R.id.v_waiting_car, "field 'mVWaitingCar'");
        target.mVWaitingCar = (RelativeLayout) finder.castView(vWaitingCarView, R.id.v_waiting_car, "field 'mVWaitingCar'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the views can be released with the
     * activity. The click listeners stay attached to the views themselves.
     */
    public void unbind(T target) {
        target._IvMe = null;
        target._IvNavTitle = null;
        target._IvBook = null;
        target.mapView = null;
        target._IvCenterIcon = null;
        target._IvCarPopBg = null;
        target._LbNearbyCarNumbers = null;
        target._IvSmallAdd = null;
        target._SubviewNearbyCarsInfoPopup = null;
        target._VMapContainer = null;
        target._VPlus = null;
        target._VGreenPoint = null;
        target._VOrangePoint = null;
        target.tvCurrentLocation = null;
        target._TvTargetLocation = null;
        target._BtnCallCar = null;
        target._ViewBottom = null;
        target._IvModifyTimeHelp = null;
        target.mDrawerList = null;
        target.mDrawerLayout = null;
        target.ivGotoMyPosition = null;
        target.mIvWaitingBg1 = null;
        target.mLbWaitTimeCountDown = null;
        target.mVCancelWaitMask = null;
        target.mVWaitingCar = null;
    }
}
