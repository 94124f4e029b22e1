/*
 * Drives the main map screen: it restores a saved login, finds the device location, centres the
 * map, shows the current address and keeps nearby-driver markers in step with where the map
 * points. Construction reads saved credentials and, when auto-login is stored, logs in; on success
 * it publishes the user in UserAction.currUserInfo, refreshes the menu, starts locating and
 * uploads the push registration id. Each location fix and each finished map pan feed
 * reloadNearbyDriverList, which picks an anonymous or token-based endpoint depending on whether
 * currUserInfo is set, then redraws the markers. The helper writes the activity's start location
 * and area, which both the fix and the pan overwrite, and waitTimeout cancels a timed-out booking
 * or sends the user to the trip list.
 */
package org.pelvavo.client.activityhelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.orhanobut.logger.Logger;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.R;
import org.pelvavo.client.activity.MainMapActivity;
import org.pelvavo.client.activity.memberCenter.TravelListActivity;
import org.pelvavo.client.bean.DriverListBean;
import org.pelvavo.client.bean.LoginBean;
import org.pelvavo.client.bean.NormalBean;
import org.pelvavo.client.bean.OrderHistoryBean;
import org.pelvavo.client.bean.StopOrderResponseBean;
import org.pelvavo.client.http.RequestParams;
import org.pelvavo.client.manager.UserAction;
import org.pelvavo.client.service.HttpCallback;
import org.pelvavo.client.service.HttpService;
import org.pelvavo.client.util.CommonUtil;
import org.pelvavo.client.util.Constants;
import org.pelvavo.client.util.UserLoginPreference;
import org.pelvavo.client.widget.QTAlertView;

public class MainMapVCHelper extends BaseVCHelper {

    /**
     * Screen whose views and start-location and area setters this helper reads and writes.
     */
    MainMapActivity mActivity;

    /**
     * Latest driver list from the server, replaced by every reply whether or not it succeeded, and
     * read by updateNearbyDriversAnnotation.
     */
    DriverListBean mNearbyDrivers;


    public MainMapVCHelper(MainMapActivity _activity) {
        super(_activity);
        mActivity = _activity;
        // Set before tryToAutoLogin so that the first fix, whenever it arrives, centres and zooms
        // the map.
        isFirstLocation = true;
        tryToAutoLogin();
    }

    private void tryToAutoLogin() {
        // Credentials come from a private preferences file named after UserLoginPreference's class
        // name; missing keys fall back to empty strings and false, so no request is sent unless
        // both values are non-empty and the autologin flag is stored as true.
        SharedPreferences prefs = mActivity.getSharedPreferences(UserLoginPreference.class.getName(), Context.MODE_PRIVATE);
        String mobile = prefs.getString("name", "");
        String password = prefs.getString("pwd", "");
        boolean autologin = prefs.getBoolean("autologin", false);
        if (mobile.length() > 0 && password.length() > 0 && autologin) {
            tryLoginWith(mobile, password);
        }
    }

    private void tryLoginWith(String mobile, String pwd) {
        RequestParams params = new RequestParams();
        params.add("usrName", mobile);
        params.add("pwd", pwd);
        String url = "usr/autologin.shtml";
        // The reply is parsed as LoginBean; a failed login leaves currUserInfo unchanged and
        // starts neither locating nor the device-number upload from here.
        HttpService.sendPost(mActivity, url, params, LoginBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                LoginBean bean = (LoginBean) obj;
                if (bean.isSuccess()) {
                    // Publishing the user here switches later driver lookups to the token-based
                    // endpoint and gives loadOldOrders and waitTimeout a token to read.
                    UserAction.currUserInfo = bean;
                    mActivity.getMenuAdapter().notifyDataSetChanged();
                    loadOldOrders();

                    // On API 23 and above, coarse location must be granted at runtime. Without it,
                    // a permission request with code 1 is raised instead of locating; the
                    // device-number upload below runs either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //权限判断
                        int checkPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
                        //如果没有定位权限
                        if(checkPermission != PackageManager.PERMISSION_GRANTED){
                            ActivityCompat.requestPermissions(mActivity,new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION},1);
                        }else {
                            mLocationClient.start();
                        }
                    }else{
                        mLocationClient.start();
                    }

                    //上传设备号
                    final String registerId = JPushInterface.getRegistrationID(mActivity.getApplicationContext());
                    // An empty registration id is only written to the output log; no retry is
                    // scheduled here.
                    if (!CommonUtil.isStringEmpty(registerId)) {
                        RequestParams params = new RequestParams();
                        params.add("token", UserAction.currUserInfo.getToken());
                        params.add("type", "0");
                        params.add("no", registerId);
                        params.add("mobile", UserAction.currUserInfo.getMobile());
                        Log.d("hello: jpush id" , registerId);
                        // The upload result is only written to the log file; nothing on screen
                        // depends on it.
                        HttpService.sendPost(mActivity, "usr/setEqNo.shtml", params, NormalBean.class, new HttpCallback() {
                            @Override
                            public void onSucceed(Object obj) {
                                NormalBean bean = (NormalBean) obj;
                                if (bean.isSuccess()) {
                                    CommonUtil.writeLogToOutfile("提交设备号成功: " + registerId);
                                }else {
                                    CommonUtil.writeLogToOutfile("提交设备号失败: " + registerId);
                                }
                            }
                        });
                    }else {
                        CommonUtil.writeLogToOutfile("提交设备号失败: 设备号为空");
                    }
                }
            }
        });
    }

    /**
     * True until the first fix has been handled; later fixes update the label and drivers but
     * leave the camera where the user put it.
     */
    boolean isFirstLocation;

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client is stopped as soon as a fix arrives, so locating runs again only after
        // another start() call, from startLocation or a successful login.
        mLocationClient.stop();

        LocationUtil.instance().setUserLocation(location);

        // The fix becomes the booking start location, the same field a finished map pan overwrites
        // later.
        mActivity.setmStartLocation(new LatLng(location.getLatitude(), location.getLongitude()));

        String city = location.getCity();
        // Drops a trailing 市 so the area is stored without that final character; a null city is
        // passed on as null.
        if (city != null && city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        mActivity.setmStartArea(city);

        if (isFirstLocation) {
            isFirstLocation = false;
            // The location layer gets the fix coordinates, a constant direction of 100 and the fix
            // radius as accuracy; the camera is then centred on the same point at zoom 16.
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .direction(100).longitude(location.getLongitude())
                    .accuracy(location.getRadius())
                    .build();
            mActivity.getMapView().getMap().setMyLocationData(locData);

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16).build();
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mapStatus);
            mActivity.getMapView().getMap().setMapStatus(statusUpdate);

        }

        // Without an address the label asks the user to move and retry instead of showing the
        // location description.
        if (location.hasAddr()) {
            mActivity.getTvCurrentLocation().setText(location.getLocationDescribe());
        } else {
            mActivity.getTvCurrentLocation().setText("请移动位置后重试");
        }

        // Drivers are searched around the raw fix, not around the current map centre.
        reloadNearbyDriverList(location.getLatitude(), location.getLongitude());
    }

    /**
     * Same gate as after login: on API 23 and above without coarse location it requests it with
     * code 1 and returns without locating, and nothing in this class starts the client once the
     * permission is granted.
     */
    public void startLocation(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限判断
            int checkPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION);
            //如果没有定位权限
            if(checkPermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(mActivity,new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION},1);
            }else {
                mLocationClient.start();
            }
        }else{
            mLocationClient.start();
        }
    }

    /**
     * Shows the my-location layer and scale bar, hides the zoom buttons, and hooks the end of each
     * pan to update the start location, the drivers and the address label.
     */
    public void initMap() {
        mActivity.getMapView().getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mActivity.getMapView().getMap().setMyLocationEnabled(true);
        mActivity.getMapView().showScaleControl(true);
        mActivity.getMapView().showZoomControls(false);

        BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // When a drag or zoom ends, the map centre replaces the GPS fix as the start
                // location and drivers are reloaded around it.
                mActivity.setmStartLocation(mapStatus.target);
                reloadNearbyDriverList(mActivity.getmStartLocation().latitude, mActivity.getmStartLocation().longitude);

                // One GeoCoder per pan, destroyed once its result is in.
                final GeoCoder coder = GeoCoder.newInstance();
                ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(mActivity.getmStartLocation());
                coder.reverseGeoCode(option);
                // Only the reverse result is handled; forward geocode results are ignored.
                coder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        coder.destroy();
                        // A null result or an empty POI list leaves the label and area unchanged;
                        // otherwise the first POI names the place and the city loses a trailing 市
                        // as in onReceiveLocation.
                        if (result != null && result.getPoiList() != null && result.getPoiList().size() > 0) {
                            mActivity.getTvCurrentLocation().setText(result.getPoiList().get(0).name);
                            String city = result.getAddressDetail().city;
                            if (city.endsWith("市")) {
                                city = city.substring(0, city.length() - 1);
                            }
                            mActivity.setmStartArea(city);
                        }
                    }
                });
            }
        };
        mActivity.getMapView().getMap().setOnMapStatusChangeListener(mapStatusChangeListener);
    }

    /**
     * lat and lon go out as x and y in decimal strings with a fixed radio of 5000; anonymous users
     * hit findNL, logged-in users send their token to find, and only a successful reply updates
     * the count and markers.
     */
    private void reloadNearbyDriverList(double lat, double lon) {
        RequestParams params = new RequestParams();
        params.add("x", "" + lat);
        params.add("y", "" + lon);
        params.add("radio", "5000");
        String action = "cli/findNL.shtml";
        if (UserAction.currUserInfo != null) {
            params.add("token", UserAction.currUserInfo.getToken());
            action = "cli/find.shtml";
        }
        HttpService.sendPost(mActivity, action, params, DriverListBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object response) {
                mNearbyDrivers = (DriverListBean) response;
                if (mNearbyDrivers.isSuccess()) {
                    mActivity.get_LbNearbyCarNumbers()
                            .setText(Html.fromHtml("附近有<font color='#ff8903'>" + mNearbyDrivers.getData().size() + "</font>辆车"));
                    updateNearbyDriversAnnotation();
                }
            }
        });
    }

    /**
     * Clears every overlay on the map, then adds one car marker per driver, reading x as latitude
     * and y as longitude from mNearbyDrivers as last set by reloadNearbyDriverList.
     */
    public void updateNearbyDriversAnnotation() {
        mActivity.getMapView().getMap().clear();
        for (DriverListBean.DataEntity data : mNearbyDrivers.getData()) {
            LatLng point = new LatLng(data.getX(), data.getY());
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car);
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            mActivity.getMapView().getMap().addOverlay(option);
        }
    }

    /**
     * Reads the token without a null check, so currUserInfo must already be set; in this class it
     * is called only after a successful auto-login.
     */
    public void loadOldOrders() {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        HttpService.sendPost(mActivity, "cli/getRecBk.shtml", params, OrderHistoryBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                OrderHistoryBean bean = (OrderHistoryBean) obj;
                if (bean.isSuccess()) {
                    if (bean.getStatus() == Constants.ORDER_ST_WAITING_ANSWER) {
                    } else if (bean.getStatus() == Constants.ORDER_ST_WAITING_CAR) {
                    } else if (bean.getStatus() == Constants.ORDER_ST_IN_CAR) {
                    }
                }
            }
        });
    }

    /**
     * Does nothing when no user is logged in; otherwise asks the server to cancel booking bkId
     * with a timeout remark.
     */
    public void waitTimeout(String bkId) {
        if (UserAction.currUserInfo != null) {
            RequestParams params = new RequestParams();
            params.add("token", UserAction.currUserInfo.getToken());
            params.add("remark", "等待超时");
            params.add("bkId", bkId);
            HttpService.sendPost(mActivity, "cli/rmBk.shtml", params, StopOrderResponseBean.class, new HttpCallback() {
                @Override
                public void onSucceed(Object obj) {
                    StopOrderResponseBean bean = (StopOrderResponseBean) obj;
                    // On success the no-driver alert appears only while the activity is in the
                    // foreground.
                    if (bean.isSuccess()) {
                        if (mActivity.isActivityForground()) {
                            String msg = "暂时无司机应答,请重新下单";
                            QTAlertView.showAlert(mActivity, msg);
                        }
                    } else {
                        // Code 2 carries the booking's current status. In the foreground a dialog
                        // with that status is built, and its OK button dismisses it and opens
                        // TravelListActivity. In the background, or for any other failure code,
                        // the trip list opens at once.
                        if (bean.getCode() == 2) {
                            if (mActivity.isActivityForground()) {
                                String statusStr = CommonUtil.orderStatusStringOf(bean.getStatus());
                                String msg = "当前订单状态:" + statusStr;
                                final QTAlertView dlg = new QTAlertView(mActivity, msg, false);
                                dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dlg.dismiss();
                                        mActivity.startActivity(new Intent(mActivity, TravelListActivity.class));
                                    }
                                });
                            } else {
                                mActivity.startActivity(new Intent(mActivity, TravelListActivity.class));
                            }
                        } else {
                            mActivity.startActivity(new Intent(mActivity, TravelListActivity.class));
                        }
                    }
                }

                @Override
                public void onFailed(String message) {
                    Logger.d(message);
                }
            });
        }
    }
}
