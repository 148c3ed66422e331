package com.amap.api.maps.model;

import android.view.View;

/** Stand-in for AMap's BitmapDescriptor: a marker icon, held as either a View or a drawable resource id. */
public class BitmapDescriptor {
    private final View view;
    private final int resId;

    BitmapDescriptor(View view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    /** The view shown as the icon, or null when the icon is a resource. */
    public View getView() {
        return view;
    }

    /** The drawable resource id, or 0 when the icon is a view. */
    public int getResId() {
        return resId;
    }
}
