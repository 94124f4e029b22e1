/*
 * Event carrying the place picked as destination. The constructor does not set area, so it stays
 * null until setArea is called.
 */
package org.pelvavo.client.event;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 选择了目的地; area is the city of the place.
 */
public class GotoPoiSelectedEvent {
    PoiInfo poi;
    String area;

    public GotoPoiSelectedEvent(PoiInfo poi) {
        this.poi = poi;
    }

    public PoiInfo getPoi() {
        return poi;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
