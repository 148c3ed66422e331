package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's MapView: draws no map; it only holds one AMap and shows each marker's icon
 * view as a child.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final List<View> markerViews = new ArrayList<>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        for (View view : markerViews) {
            removeView(view);
        }
        markerViews.clear();
    }

    void addMarkerView(final Marker marker) {
        BitmapDescriptor icon = marker.getOptions().getIcon();
        View view;
        if (icon != null && icon.getView() != null) {
            view = icon.getView();
        } else {
            ImageView image = new ImageView(getContext());
            if (icon != null) {
                image.setImageResource(icon.getResId());
            }
            view = image;
        }
        view.setTag(marker);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerViewClick(marker);
            }
        });
        // Markers are stacked here as plain children, without being placed by position, unlike
        // AMap, which draws each one at its LatLng.
        addView(view);
        markerViews.add(view);
    }
}
