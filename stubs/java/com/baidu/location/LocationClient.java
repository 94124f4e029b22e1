// Stand-in for the Baidu location SDK's LocationClient: on start() the device's last known fix, described from the place data, goes to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Delivers the last known fix (GPS, else network) later; without a fix nothing is delivered. */
    public void start() {
        // Each start() gives at most one delivery, unlike the Baidu SDK's running location
        // service. The city and address come from the local Places data rather than from Baidu's
        // reverse geocoding.
        Location fix = lastKnownFix();
        if (fix == null) {
            return;
        }
        final BDLocation loc = new BDLocation();
        loc.latitude = fix.getLatitude();
        loc.longitude = fix.getLongitude();
        loc.radius = fix.getAccuracy();
        LatLng point = new LatLng(loc.latitude, loc.longitude);
        Places.City city = Places.nearestCity(point);
        if (city != null) {
            loc.city = city.name;
            List<PoiInfo> near = city.near(point);
            loc.hasAddr = true;
            loc.addrStr = near.isEmpty() ? city.name : near.get(0).address;
            loc.locationDescribe = near.isEmpty() ? "在" + city.name : "在" + near.get(0).name + "附近";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(loc);
                }
            }
        });
    }

    public void stop() {
        // This only drops a delivery still queued. The registered listeners are kept.
        handler.removeCallbacksAndMessages(null);
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
