// Stand-in for the Baidu search SDK's GeoCoder: geocodes over the place data, results posted to the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener l) {
        listener = l;
    }

    /** The place in the city matching the address, else the city centre; not found for an unknown city. */
    public void geocode(GeoCodeOption option) {
        final GeoCodeResult r = new GeoCodeResult();
        Places.City city = Places.city(option.city);
        if (city == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            r.location = city.centre;
            String a = option.address == null ? "" : Places.stripShi(option.address.trim());
            List<PoiInfo> found = a.equals(Places.stripShi(city.name)) ? null : city.find(a);
            if (found != null && !found.isEmpty()) {
                r.location = found.get(0).location;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(r);
                }
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.location = option.location;
        Places.City city = option.location == null ? null : Places.nearestCity(option.location);
        if (city == null) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Every place of the nearest city is listed, however far from the point, nearest
            // first, while Baidu's reverse geocoder returns only points of interest around the
            // point.
            r.poiList = city.near(option.location);
            r.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            r.addressDetail.city = city.name;
            r.address = r.poiList.isEmpty() ? city.name : r.poiList.get(0).address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(r);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
