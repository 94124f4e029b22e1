/*
 * A saved address row in user_poi_table for xUtils. It holds the owning client, its kind, a short
 * and a long name, a position and an area.
 */
package org.pelvavo.client.db.model;

import com.lidroid.xutils.db.annotation.Table;

/**
 * A saved address: one row per client and type (0 home, 1 company / target).
 */
@Table(name = "user_poi_table")
public class UserPoiDbModel {
    private int id;
    private String client_id;
    /**
     * Any int is accepted here; nothing in this class limits type to the two documented values.
     */
    private int type;
    private String shortName;
    private String longName;
    /**
     * Latitude and longitude are floats. Near 34 degrees one float step is about 0.0000038
     * degrees, roughly 0.4 m; near 113 degrees it is about 0.0000076 degrees. A double coordinate
     * therefore loses precision when stored here.
     */
    private float lat;
    private float lon;
    private String area;

    /**
     * The no-argument constructor lets the database library create the object when it reads a row.
     */
    public UserPoiDbModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
