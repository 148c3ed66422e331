/*
 * Tests the address picker. twoAct opens MapAct with an address and coordinates, and the keyword
 * field can open SearchAct, whose picked row moves the marker. The right toolbar button returns
 * 9999, and MainActivity then sends Dart a JSON object with address, lon and lat.
 */
package com.li.gcjx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.li.gcjx.ui.act.map.MapAct;
import com.li.gcjx.ui.act.map.search.SearchAct;
import com.li.gcjx.ui.act.map.search.SearchPresenter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapPickTest extends DartSide {

    /**
     * Arguments are key, value pairs; twoAct must answer success before MapAct is opened.
     */
    private MapAct pick(String... args) {
        assertEquals("success", call("twoAct", args));
        return open(main, MapAct.class);
    }

    private static Marker lastMarker(MapAct map) {
        MapView view = map.findViewById(R.id.map);
        // The newest marker is the last child of the map view, with its Marker kept as the tag.
        return (Marker) view.getChildAt(view.getChildCount() - 1).getTag();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedAddressReachesDart() throws Exception {
        MapAct map = pick("address", "城市之光", "longitude", "106.570386", "latitude", "29.525789");
        assertEquals("选择地址", text(map, R.id.toolbar_title));
        assertEquals("确定", text(map, R.id.toolbar_right));
        assertEquals("城市之光", text(map, R.id.tv_keyword));
        // One marker only, placed at the given latitude.
        assertEquals(1, ((MapView) map.findViewById(R.id.map)).getChildCount());
        assertEquals(29.525789, lastMarker(map).getOptions().getPosition().latitude, 0);

        map.findViewById(R.id.toolbar_right).performClick();
        // The confirm button finishes with 9999; giveBack then lets MainActivity forward the pick
        // to Dart.
        assertEquals(9999, shadowOf(map).getResultCode());
        giveBack(main, map);
        JSONObject json = new JSONObject(received.get(0));
        assertEquals("城市之光", json.getString("address"));
        assertEquals(106.570386, json.getDouble("lon"), 0);
        assertEquals(29.525789, json.getDouble("lat"), 0);
    }

    @Test
    public void missingCoordinatesBecomeZero() throws Exception {
        // An empty longitude and a missing latitude both come back as 0 in the JSON.
        MapAct map = pick("address", "某处", "longitude", "");
        map.findViewById(R.id.toolbar_right).performClick();
        giveBack(main, map);
        JSONObject json = new JSONObject(received.get(0));
        assertEquals(0, json.getDouble("lon"), 0);
        assertEquals(0, json.getDouble("lat"), 0);
    }

    @Test
    public void searchedPlaceIsPickedOnTheMap() throws Exception {
        // This GPS fix is what fills the curCity extra that SearchAct receives.
        locate(LocationManager.GPS_PROVIDER, 29.53, 106.57);

        MapAct map = pick("address", "", "longitude", "106.5", "latitude", "29.5");
        map.findViewById(R.id.tv_keyword).performClick();
        SearchAct search = open(map, SearchAct.class);
        assertEquals("重庆市", search.getIntent().getStringExtra("curCity"));

        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("重");
        // Two quick edits with no idle between them. After idle the list is measured and laid out
        // by hand, because RecyclerView only makes row views during layout.
        keyword.setText("重庆");
        idle();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getChildCount());
        assertEquals("重庆北站（渝北区昆仑大道）", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // The keyword changes without the looper running, and the tapped row 1 must still give the
        // place listed above.
        keyword.setText("重庆北");
        rows.getChildAt(1).performClick();
        assertEquals(9999, shadowOf(search).getResultCode());
        giveBack(map, search);
        assertEquals("重庆北站（渝北区昆仑大道）", text(map, R.id.tv_keyword));
        // The picked place becomes the keyword text and the newest marker, at longitude 106.5506.
        assertEquals(106.5506, lastMarker(map).getOptions().getPosition().longitude, 0);

        map.findViewById(R.id.toolbar_right).performClick();
        giveBack(main, map);
        JSONObject json = new JSONObject(received.get(0));
        assertEquals("重庆北站（渝北区昆仑大道）", json.getString("address"));
        // Confirming now sends the searched place, not the starting coordinates.
        assertEquals(29.6078, json.getDouble("lat"), 0);
    }

    @Test
    public void searchErrorsAreToldAndBlankKeywordsIgnored() {
        MapAct map = pick("address", "");
        map.findViewById(R.id.tv_keyword).performClick();
        SearchAct search = open(map, SearchAct.class);
        SearchPresenter presenter = new SearchPresenter(search);
        // Code 1000 with a null result shows the no-results toast; code 1802 shows 错误码：1802.
        presenter.onPoiSearched(null, 1000);
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
        presenter.onPoiSearched(null, 1802);
        assertEquals("错误码：1802", ShadowToast.getTextOfLatestToast());

        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("广场");
        idle();
        keyword.setText("   ");
        idle();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        // A whitespace-only keyword leaves the two rows from the earlier search in place.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
