/*
 * Serializable point read from JSON. Only lon, lat and title can change afterwards; location,
 * typeid, address and pointInfo keep what was parsed.
 */
package com.li.gcjx.bean;

import java.io.Serializable;

/**
 * A point on the map. Gson fills it from Dart's JSON; location is "longitude,latitude".
 */
public class LocationBean implements Serializable {
    private String location;
    /**
     * Held apart from the location string, so setting lon or lat leaves location unchanged.
     */
    private double lon;
    private double lat;
    private int typeid;
    private String title;
    private String address;
    private String pointInfo;

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public String getPointInfo() {
        return pointInfo;
    }
}
