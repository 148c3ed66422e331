package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for AMap's POI server: a small fixed table of public places that the POI search, the
 * input tips and the location client's reverse geocoding read.
 */
public class PoiTable {
    /** One place: name, street address, city and position. */
    public static class Place {
        public final String title;
        public final String snippet;
        public final String city;
        public final double latitude;
        public final double longitude;

        Place(String title, String snippet, String city, double latitude, double longitude) {
            this.title = title;
            this.snippet = snippet;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("解放碑", "渝中区民权路", "重庆市", 29.557158, 106.577022),
            new Place("城市之光", "南岸区南坪正街", "重庆市", 29.525789, 106.570386),
            new Place("观音桥步行街", "江北区建新北路", "重庆市", 29.575140, 106.532050),
            new Place("重庆人民广场", "渝中区人民路", "重庆市", 29.561600, 106.550400),
            new Place("重庆北站", "渝北区昆仑大道", "重庆市", 29.607800, 106.550600),
            new Place("天安门广场", "东城区东长安街", "北京市", 39.903100, 116.397600),
            new Place("王府井步行街", "东城区王府井大街", "北京市", 39.914600, 116.411000),
            new Place("北京西站", "丰台区莲花池东路", "北京市", 39.894900, 116.321400));

    private PoiTable() {
    }

    /** Places whose title or snippet contains the keyword, limited to the city when it is non-empty. */
    public static List<Place> search(String keyword, String city) {
        List<Place> result = new ArrayList<>();
        for (Place place : PLACES) {
            if (city != null && !city.isEmpty() && !city.equals(place.city)) {
                continue;
            }
            if (place.title.contains(keyword) || place.snippet.contains(keyword)) {
                result.add(place);
            }
        }
        return result;
    }

    /** The place closest to the given position (equirectangular distance). */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(lat));
        for (Place place : PLACES) {
            double dLat = place.latitude - lat;
            double dLon = (place.longitude - lon) * cos;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        // Any position gets one of these places, however far away, so a fix outside both cities
        // still reports one of them, unlike AMap's reverse geocoding.
        return best;
    }
}
