package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Stand-in for AMap's AMap map controller: markers become child views of the MapView, and the
 * my-location layer reports the platform's last known location.
 */
public class AMap {
    private final MapView mapView;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private float maxZoomLevel;
    private CameraUpdate camera;
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    /** When enabled, posts one report of the last known location to the listener set by then. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (!enabled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!myLocationEnabled || myLocationListener == null) {
                    return;
                }
                Location location = lastKnownLocation(mapView.getContext());
                if (location != null) {
                    myLocationListener.onMyLocationChange(location);
                }
            }
        });
    }

    public void setMaxZoomLevel(float level) {
        this.maxZoomLevel = level;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mapView.addMarkerView(marker, this);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        this.camera = update;
    }

    void onMarkerViewClick(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            return null;
        }
    }
}
