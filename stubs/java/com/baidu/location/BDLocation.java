// Stand-in for the Baidu location SDK's BDLocation: a device fix with the city and address of the place data.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String city;
    String addrStr;
    String locationDescribe;
    boolean hasAddr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public boolean hasAddr() {
        return hasAddr;
    }
}
