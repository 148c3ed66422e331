package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap location's AMapLocation: a platform Location plus an error code and a looked-up city and address. */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo;
    String city;
    String address;

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
