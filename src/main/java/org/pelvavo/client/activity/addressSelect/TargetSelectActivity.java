/*
 * Lets the user pick a drop-off point by panning a Baidu map, then posts the chosen address on the
 * EventBus. onCreate starts a one-shot location request; its fix centres the map at zoom 16 and
 * seeds mEvent. After that, each finished pan reverse-geocodes the new map centre and overwrites
 * the title bar and mEvent with the result. The confirm icon posts whatever mEvent holds at that
 * moment and closes the screen, while the back icon closes it without posting.
 */
package org.pelvavo.client.activity.addressSelect;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.client.R;
import org.pelvavo.client.base.BaseActivity;
import org.pelvavo.client.event.TargetAddressEvent;

public class TargetSelectActivity extends BaseActivity {

    @Bind(R.id.iv_left)ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)TextView mLbNavTitle;
    @Bind(R.id.iv_right)ImageView mIvRight;
    @Bind(R.id.lb_right)TextView mLbRight;
    @Bind(R.id.mapView)MapView mapView;
    @Bind(R.id.iv_center_icon)ImageView mIvCenterIcon;

    /**
     * Filled first by the one-shot device fix, then overwritten by each found reverse-geocode
     * result. It is posted as-is on confirm, so any field not yet set keeps its TargetAddressEvent
     * default.
     */
    TargetAddressEvent mEvent;
    /**
     * Centre of the map after the last finished pan; written only in onMapStatusChangeFinish and
     * used there as the reverse-geocode position.
     */
    LatLng mMapCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the views it looks up exist only
        // once the layout is inflated; every field access below depends on this order.
        setContentView(R.layout.layout_select_target);
        ButterKnife.bind(this);
        mLbNavTitle.setText("移动地图选择下车位置");
        // The right header icon is shown and used as the confirm button, which posts mEvent in
        // onClickRight.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.bt_con);

        // Created before the location request so that the fix callback and later geocode results
        // both have an object to write into; a confirm before either arrives still posts an event
        // whose fields hold their defaults.
        mEvent = new TargetAddressEvent();

        LocationUtil.instance().startLocation(this, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback makes this a single fix; later positions come
                // only from map pans, not from the device.
                LocationUtil.instance().stopLocation();

                // Feeds the fix to the map's my-location layer, which is enabled below. The
                // direction is a constant rather than a value read from the fix, and the accuracy
                // circle uses the reported radius.
                MyLocationData data = new MyLocationData.Builder()
                        .latitude(location.getLatitude())
                        .direction(100.0f)
                        .longitude(location.getLongitude())
                        .accuracy(location.getRadius())
                        .build();
                mapView.getMap().setMyLocationData(data);

                LatLng fixLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                // Moves the camera to the fix at zoom level 16 with an animation rather than a
                // jump.
                MapStatus mapStatus = new MapStatus.Builder()
                        .target(fixLatLng)
                        .zoom(16.0f)
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                mapView.getMap().animateMapStatus(mapStatusUpdate);
                // The device's address string seeds both the title and the event. The city becomes
                // the area, which is set only here, from the fix; pans never change it.
                mLbNavTitle.setText(location.getAddrStr());
                mEvent.setAddress(location.getAddrStr());
                mEvent.setLatLng(fixLatLng);
                mEvent.setArea(location.getCity());
            }
        });

        // setMyLocationEnabled turns on the layer that draws the data set in the fix callback; the
        // scale bar is shown and the zoom buttons are hidden.
        mapView.getMap().setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.getMap().setMyLocationEnabled(true);
        mapView.showScaleControl(true);
        mapView.showZoomControls(false);

        // Reverse-geocode the map centre whenever the user stops moving the map
        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                Log.d("TAG", "onMapStatusChangeStart: ");
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.d("TAG", "onMapStatusChangeFinish: ");
                // mapStatus.target is the geographic point at the map's centre once movement has
                // stopped.
                mMapCenter = mapStatus.target;

                // A new GeoCoder is created on every finished pan and destroyed with its result.
                // The result carries its own position, so a later pan can't be paired with it.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(mMapCenter);
                geoCoder.reverseGeoCode(option);
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // The coder is destroyed first, so it is released whether the lookup
                        // succeeded or failed.
                        geoCoder.destroy();
                        // A failed lookup keeps the last good address.
                        if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            return;
                        }
                        // On success the title and address follow the geocoder's answer, and the
                        // stored position is the one returned with the result, not mMapCenter.
                        mLbNavTitle.setText(reverseGeoCodeResult.getAddress());
                        mEvent.setAddress(reverseGeoCodeResult.getAddress());
                        mEvent.setLatLng(reverseGeoCodeResult.getLocation());
                        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
                        // The first nearby POI name, if there is one, becomes the short address.
                        // With no POIs the previous short name stays in the event, so it can come
                        // from an earlier pan.
                        if (poiList != null && !poiList.isEmpty()) {
                            mEvent.setAddressShort(poiList.get(0).name);
                        }
                    }
                });
            }
        });



    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        // Closes without posting, so no address is delivered to subscribers.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops locating when the screen goes before the first fix arrives.
        LocationUtil.instance().stopLocation();
        super.onDestroy();
    }

    @OnClick(R.id.iv_right)
    public void onClickRight(){
        // Posts the same mEvent instance that the callbacks keep writing into. Subscribers get
        // whatever the last fix or successful lookup left there, which may be only defaults.
        EventBus.getDefault().post(mEvent);
        finish();
    }
}
