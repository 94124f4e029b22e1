/*
 * Event carrying a drop-off point chosen on the map. It has no constructor that sets fields and is
 * filled through setters, so any field left unset is null.
 */
package org.pelvavo.client.event;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上选择的下车位置.
 */
public class TargetAddressEvent {
    String address;
    /**
     * A full and a short form of the address travel together, so a receiver can show either one.
     */
    String addressShort;
    LatLng latLng;
    String area;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressShort() {
        return addressShort;
    }

    public void setAddressShort(String addressShort) {
        this.addressShort = addressShort;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
