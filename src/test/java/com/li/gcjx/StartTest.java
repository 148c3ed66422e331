/*
 * Runs under Robolectric against the activity held in main, which comes from DartSide. It first
 * expects one permission request with code 1000 for exactly seven permissions in a fixed order. It
 * then sends method names through call and checks each reply and any activity that gets started.
 */
package com.li.gcjx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.li.gcjx.ui.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends DartSide {

    @Test
    public void startAsksPermissionsAndAnswersDart() {
        // getLastRequestedPermission returns only the latest request, so a later permission
        // request made at startup would replace the one checked here.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        // assertArrayEquals also compares order, so reordering the activity's permission array
        // fails this test.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        assertEquals("success", call("oneAct"));
        // getNextStartedActivity takes the oldest unread started intent, so this holds only if
        // nothing else was started before oneAct.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An unknown method name must come back as the string notImplemented, not as an exception.
        assertEquals("notImplemented", call("noSuchMethod"));
    }
}
