package com.amap.api.maps.model;

import android.view.View;

/** Stand-in for AMap's BitmapDescriptorFactory: makes icons without rendering them to bitmaps. */
public class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    /** Keeps the view itself; it is shown as the icon as is. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view, 0);
    }
}
