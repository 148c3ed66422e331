/*
 * Shared Robolectric harness that builds MainActivity before each test. It sends Dart-style method
 * calls on com.jzhu.jump/plugin and records every string Java sends on com.jzhu.counter/plugin.
 * Its helpers open the screen another screen started for a result, pass results back, set the
 * device location and drain the main looper. With them a test walks the same path a user would.
 */
package com.li.gcjx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.li.gcjx.ui.act.MainActivity;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StringCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts MainActivity as the host does and plays the Dart side of its two channels. */
public abstract class DartSide {
    protected MainActivity main;
    /** What Java sent to Dart on com.jzhu.counter/plugin. */
    protected final List<String> received = new ArrayList<>();
    private BinaryMessenger dart;

    @Before
    public void startHost() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The messenger at Dart's end of the engine; channels made on it act as Dart would.
        dart = main.flutterEngine.getDartExecutor().dartSide();
        new BasicMessageChannel<>(dart, "com.jzhu.counter/plugin", StringCodec.INSTANCE).setMessageHandler((message, reply) -> {
            received.add(message);
            reply.reply("ok");
        });
    }

    /** Dart's invokeMethod with arguments given as key, value, ...; answers the value, "notImplemented" or "error". */
    protected Object call(String method, String... keyValues) {
        Map<String, Object> args = new HashMap<>();
        // Arguments come in pairs, so an odd count throws on the missing value. Every value is
        // sent as a string, e.g. "true" rather than true.
        for (int i = 0; i < keyValues.length; i += 2) {
            args.put(keyValues[i], keyValues[i + 1]);
        }
        // An array lets the anonymous Result store the answer; it stays "no answer" if nothing
        // replies.
        Object[] answer = {"no answer"};
        new MethodChannel(dart, "com.jzhu.jump/plugin").invokeMethod(method, args, new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = "error";
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        // Runs the posted handler and its reply before the answer is read.
        idle();
        return answer[0];
    }

    /** Opens the screen that the given activity started for a result. */
    protected static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Each call takes the next intent started for a result, so screens must be opened in the
        // order they were started.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    /** Hands a finished screen's result to the activity that started it, as the platform does. */
    protected static void giveBack(Activity to, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // The finished screen's own intent identifies the request, so the starter gets its
        // original request code along with the result code and data.
        shadowOf(to).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        idle();
    }

    /** The device's last known location, as the platform reports it. */
    protected static void locate(String provider, double lat, double lon) {
        Location here = new Location(provider);
        here.setLatitude(lat);
        here.setLongitude(lon);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Replaces the last known fix for that provider only.
        shadowOf(manager).setLastKnownLocation(provider, here);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
