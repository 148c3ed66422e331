package com.amap.api.location;

/** Stand-in for AMap location's AMapLocationListener: receives location reports. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
