package com.amap.api.maps;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Stand-in for AMap's AMap map controller: markers become child views of the MapView, and the
 * my-location layer reports the location client's fix; style, zoom and camera draw nothing, so it keeps none.
 */
public class AMap {
    private final MapView mapView;
    private boolean myLocationEnabled;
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
    }

    /** When enabled, the location client reports the last known location once to the listener set by then. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (!enabled) {
            return;
        }
        AMapLocationClient client = new AMapLocationClient(mapView.getContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (myLocationEnabled && myLocationListener != null && location.getErrorCode() == 0) {
                    myLocationListener.onMyLocationChange(location);
                }
            }
        });
        // This reports only once, while AMap's my-location layer keeps updating at the style's
        // interval.
        client.startLocation();
    }

    public void setMaxZoomLevel(float level) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mapView.addMarkerView(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
    }

    void onMarkerViewClick(Marker marker) {
        if (markerClickListener != null) {
            // The returned value is ignored here, while in AMap true means the listener handled
            // the click and the map's default marker behaviour is skipped.
            markerClickListener.onMarkerClick(marker);
        }
    }
}
