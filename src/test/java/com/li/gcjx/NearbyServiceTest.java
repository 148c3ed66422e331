/*
 * Tests the nearby-services map. listAct passes a JSON list of three points, MapAct draws a marker
 * for each, and tapping a marker opens a bottom sheet. The sheet's title, the list icon and the
 * to-here icon each lead somewhere different. Results 123456 and 8888 make MainActivity send Dart
 * the point's pointInfo or releaseClass.
 */
package com.li.gcjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.li.gcjx.ui.act.map.MapAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbyServiceTest extends DartSide {
    /**
     * Three points with typeids 30, 97 and 5; the second has an empty title and pointInfo p2.
     */
    private static final String POINTS = "[{\"location\":\"106.57,29.52\",\"typeid\":30,\"title\":\"洗车店\",\"address\":\"南坪\",\"pointInfo\":\"p1\"},"
            + "{\"location\":\"106.58,29.53\",\"typeid\":97,\"title\":\"\",\"address\":\"江北\",\"pointInfo\":\"p2\"},"
            + "{\"location\":\"106.59,29.54\",\"typeid\":5,\"title\":\"加油站\",\"address\":\"渝中\",\"pointInfo\":\"p3\"}]";

    private MapAct nearby() {
        // listAct answers this fixed acknowledgement string before MapAct is opened.
        assertEquals("Native 已经收到消息了", call("listAct", "list", POINTS));
        return open(main, MapAct.class);
    }

    /** Taps the marker drawn n-th and returns the sheet it opens. */
    private static Dialog tapMarker(MapAct map, int n) {
        ((MapView) map.findViewById(R.id.map)).getChildAt(n).performClick();
        idle();
        // The sheet is taken as the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void markersShowAndATappedPointReachesDart() {
        MapAct map = nearby();
        assertEquals("附近服务", ((TextView) map.findViewById(R.id.toolbar_title)).getText().toString());
        MapView view = map.findViewById(R.id.map);
        assertEquals(3, view.getChildCount());
        // Markers sit in reverse list order, so child 0 is the typeid 5 point and child 2 is the
        // first point. These are the icons each must show.
        int[] icons = {R.mipmap.pic_search_location, R.mipmap.pic_marker_97, R.mipmap.pic_marker_30};
        for (int i = 0; i < 3; i++) {
            ImageView icon = view.getChildAt(i).findViewById(R.id.img_marker);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        Dialog sheet = tapMarker(map, 1);
        TextView title = sheet.findViewById(R.id.tv_title);
        // The second point's empty title is shown as 搜索地址.
        assertEquals("搜索地址", title.getText().toString());
        assertEquals("江北", ((TextView) sheet.findViewById(R.id.tv_address)).getText().toString());
        title.performClick();
        assertEquals(123456, shadowOf(map).getResultCode());
        giveBack(main, map);
        // Tapping the title finishes with 123456, and MainActivity sends Dart that point's
        // pointInfo.
        assertEquals("p2", received.get(0));
    }

    @Test
    public void listIconSendsReleaseClass() {
        MapAct map = nearby();
        map.findViewById(R.id.iv_right).performClick();
        assertEquals(8888, shadowOf(map).getResultCode());
        giveBack(main, map);
        // The toolbar list icon finishes with 8888, which reaches Dart as releaseClass.
        assertEquals("releaseClass", received.get(0));
    }

    @Test
    public void toHereNeedsTheMapAppAndSwipingHidesTheSheet() {
        locate(LocationManager.GPS_PROVIDER, 29.6, 106.5);
        MapAct map = nearby();
        Dialog sheet = tapMarker(map, 2);
        while (shadowOf(map).getNextStartedActivity() != null) ;
        // Started activities were drained above, so the null check below sees only what this tap
        // starts. Without the map app, the tap only shows a toast.
        sheet.findViewById(R.id.iv_to_here).performClick();
        assertEquals("未安装高德地图！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package makes isGdMapInstalled true, so the next tap starts navigation.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        sheet.findViewById(R.id.iv_to_here).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        Uri uri = route.getData();
        assertEquals("29.52", uri.getQueryParameter("dlat"));
        assertEquals("106.57", uri.getQueryParameter("dlon"));
        assertEquals("南坪", uri.getQueryParameter("dname"));
        // The start is the device fix named 我的位置, and the destination is child 2's point, the
        // first in the list.
        assertEquals("我的位置", uri.getQueryParameter("sname"));
        assertEquals("29.6", uri.getQueryParameter("slat"));

        // The sheet container sits two levels above the title; hiding it through its behavior
        // dismisses the dialog.
        View bottomSheet = (View) sheet.findViewById(R.id.tv_title).getParent().getParent();
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        idle();
        assertFalse(sheet.isShowing());
    }
}
