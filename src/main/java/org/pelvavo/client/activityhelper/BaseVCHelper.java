package org.pelvavo.client.activityhelper;

import android.app.Activity;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Base of the screen helpers: owns a location client that reports to the helper itself.
 */
public abstract class BaseVCHelper implements BDLocationListener {

    protected LocationClient mLocationClient;

    public BaseVCHelper(Activity activity) {
        mLocationClient = new LocationClient(activity);
        mLocationClient.registerLocationListener(this);
    }
}
