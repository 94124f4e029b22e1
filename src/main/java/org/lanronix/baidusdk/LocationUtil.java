package org.lanronix.baidusdk;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Keeps the user's last location fix, and runs one-off location requests for screens.
 */
public class LocationUtil {
    private static final LocationUtil INSTANCE = new LocationUtil();

    private BDLocation userLocation;
    private LocationClient locationClient;

    private LocationUtil() {
    }

    public static LocationUtil instance() {
        return INSTANCE;
    }

    public BDLocation getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(BDLocation userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * Starts locating; the listener gets the fixes until stopLocation is called.
     */
    public void startLocation(Context context, BDLocationListener listener) {
        stopLocation();
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(listener);
        locationClient.start();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }
}
