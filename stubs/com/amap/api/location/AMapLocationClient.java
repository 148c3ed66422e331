package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiTable;

/**
 * Stand-in for AMap location's AMapLocationClient: reports the platform's last known location
 * once, with city and address taken from the nearest place in the PoiTable.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Posts one report to the main looper; error 12 when no location is known. */
    public void startLocation() {
        // This stub posts one report whatever the options say, while AMap's client keeps reporting
        // at the option's interval unless once-location is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    /** Releases the client: no report reaches the listener after this. */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        Location last = lastKnownLocation();
        if (last == null) {
            return new AMapLocation(12, "no location known");
        }
        AMapLocation location = new AMapLocation(last);
        if (option.needAddress) {
            PoiTable.Place place = PoiTable.nearest(last.getLatitude(), last.getLongitude());
            location.city = place.city;
            location.address = place.snippet + place.title;
        }
        return location;
    }

    private Location lastKnownLocation() {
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
