/*
 * Checks whether the AMap app is present and starts its route-planning screen through a deep-link
 * URI.
 */
package com.li.gcjx.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.li.gcjx.App;

/**
 * Hands navigation over to the AMap app.
 */
public class MapUtil {
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * Uses App.getInstance(), so the application must already be created. A NameNotFoundException
     * from the lookup means the app is not installed.
     */
    public static boolean isGdMapInstalled() {
        try {
            App.getInstance().getPackageManager().getPackageInfo(PN_GAODE_MAP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the AMap app's route planning from one point to another (driving).
     */
    public static void openGaoDeNavi(Context context, double fromLat, double fromLon, String fromName,
                                     double toLat, double toLon, String toName) {
        // Start and destination go as query parameters, each number through String.valueOf; a
        // latitude of 29.52 becomes dlat=29.52. sourceApplication carries the caller's package
        // name.
        Uri uri = Uri.parse("amapuri://route/plan/").buildUpon()
                .appendQueryParameter("sourceApplication", context.getPackageName())
                .appendQueryParameter("slat", String.valueOf(fromLat))
                .appendQueryParameter("slon", String.valueOf(fromLon))
                .appendQueryParameter("sname", fromName)
                .appendQueryParameter("dlat", String.valueOf(toLat))
                .appendQueryParameter("dlon", String.valueOf(toLon))
                .appendQueryParameter("dname", toName)
                .appendQueryParameter("dev", "0")
                .appendQueryParameter("t", "0")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Bound to that one package, so no other app can handle the intent, and startActivity
        // fails when that app is not installed.
        intent.setPackage(PN_GAODE_MAP);
        // Needed because the context may be the application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
