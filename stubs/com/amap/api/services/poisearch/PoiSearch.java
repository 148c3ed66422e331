package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiTable;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AMap search's PoiSearch: keyword search over the local PoiTable instead of the vendor's server. */
public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A keyword search in a city; pageNum is 1-based. */
    public static class Query {
        final String query;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * ctgr is ignored here, while AMap's query uses it to limit results to a place category.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Posts the asked page of matches to the main looper with code 1000 (success). */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(search(), 1000);
                }
            }
        });
    }

    private PoiResult search() {
        List<PoiTable.Place> matches = PoiTable.search(query.query, query.city);
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        int to = Math.min(matches.size(), from + query.pageSize);
        for (int i = from; i < to; i++) {
            PoiTable.Place place = matches.get(i);
            page.add(new PoiItem(new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet));
        }
        List<SuggestionCity> cities = new ArrayList<>();
        if (matches.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (PoiTable.Place place : PoiTable.search(query.query, null)) {
                if (!names.contains(place.city)) {
                    names.add(place.city);
                    cities.add(new SuggestionCity(place.city));
                }
            }
        }
        return new PoiResult(query, page, cities);
    }
}
