package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AMap search's Inputtips: suggests places from the local PoiTable instead of the vendor's server. */
public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    /**
     * The context argument is ignored here, unlike the library, which keeps it for its requests.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Posts the matching tips to the main looper with code 1000 (success). */
    public void requestInputtipsAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                String city = query.cityLimit ? query.city : null;
                List<Tip> tips = new ArrayList<>();
                for (PoiTable.Place place : PoiTable.search(query.keyword, city)) {
                    tips.add(new Tip(place.title, place.snippet,
                            new LatLonPoint(place.latitude, place.longitude)));
                }
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
