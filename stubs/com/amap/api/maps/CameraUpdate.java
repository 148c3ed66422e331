package com.amap.api.maps;

/** Stand-in for AMap's CameraUpdate: a camera move; no map is drawn, so it keeps nothing. */
public class CameraUpdate {
    CameraUpdate() {
    }
}
