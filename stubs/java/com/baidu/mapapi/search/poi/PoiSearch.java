// Stand-in for the Baidu search SDK's PoiSearch: keyword search in a city over the place data, results posted to the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) {
        listener = l;
    }

    public void searchInCity(PoiCitySearchOption option) {
        final PoiResult r = new PoiResult();
        Places.City city = Places.city(option.city);
        List<PoiInfo> found = city == null ? new ArrayList<PoiInfo>() : city.find(option.keyword);
        if (found.isEmpty()) {
            r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Only a first page is built, at most pageCapacity places with a capacity below 1
            // taken as 1, while Baidu's PoiSearch can fetch later pages through a pageNum option,
            // which this stub's option has no field for.
            r.allPoi = new ArrayList<PoiInfo>(found.subList(0, Math.min(found.size(), Math.max(option.pageCapacity, 1))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(r);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
