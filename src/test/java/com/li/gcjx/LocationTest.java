/*
 * Checks the JSON that getLocationMsg answers: lat, log, city and address, taken from the device's
 * last network fix or from fixed fallback values when there is no fix.
 */
package com.li.gcjx;

import static org.junit.Assert.assertEquals;

import android.location.LocationManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends DartSide {

    @Test
    public void deviceFixIsAnswered() throws Exception {
        // A network-provider fix; the answer must echo its coordinates together with the expected
        // city and address.
        locate(LocationManager.NETWORK_PROVIDER, 39.9146, 116.411);

        JSONObject json = new JSONObject((String) call("getLocationMsg"));
        assertEquals(39.9146, json.getDouble("lat"), 0);
        assertEquals(116.411, json.getDouble("log"), 0);
        assertEquals("北京市", json.getString("city"));
        assertEquals("东城区王府井大街王府井步行街", json.getString("address"));
    }

    @Test
    public void noFixAnswersTheFallback() throws Exception {
        // No provider has a fix here, so the answer is the fallback.
        JSONObject json = new JSONObject((String) call("getLocationMsg"));
        assertEquals(29.525789, json.getDouble("lat"), 0);
        assertEquals(106.570386, json.getDouble("log"), 0);
        assertEquals("重庆市", json.getString("city"));
        assertEquals("重庆市南岸区城市之光", json.getString("address"));
    }
}
