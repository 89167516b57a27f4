// Stand-in for the Baidu search SDK's PoiSearch. There is no place database: the answer is made from the
// request. A city search finds one place named by the keyword near the city's centre (cities known here:
// Shanghai, Beijing); a nearby search finds one place per keyword ("a|b"), spread on a circle of half the
// radius around the given point. Only page 0 has places; an empty page is RESULT_NOT_FOUND. The answer
// reaches the listener on the main thread, as the SDK's does.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption o) {
        List<PoiInfo> pois = new ArrayList<>();
        String city = o.city == null ? "" : o.city;
        LatLng centre = city.startsWith("上海") ? new LatLng(31.2304, 121.4737)
                : city.startsWith("北京") ? new LatLng(39.9042, 116.4074) : null;
        if (centre != null && o.keyword != null && o.pageNum == 0 && o.pageCapacity > 0) {
            int h = o.keyword.hashCode();
            double bearing = (h & 0xffff) * 360.0 / 0x10000, distance = 500 + ((h >>> 16) % 5000);
            pois.add(poi(o.keyword, city + o.keyword, offset(centre, distance, bearing)));
        }
        deliver(new PoiResult(pois));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption o) {
        List<PoiInfo> pois = new ArrayList<>();
        if (o.location != null && o.keyword != null && o.pageNum == 0) {
            String[] words = o.keyword.split("\\|");
            for (int i = 0; i < words.length && pois.size() < o.pageCapacity; i++) {
                int d = o.radius / 2;
                pois.add(poi(words[i], words[i] + ", " + d + " m", offset(o.location, d, i * 360.0 / words.length)));
            }
        }
        deliver(new PoiResult(pois));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(PoiResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
    }

    private static PoiInfo poi(String name, String address, LatLng location) {
        PoiInfo p = new PoiInfo();
        p.name = name;
        p.address = address;
        p.location = location;
        return p;
    }

    /** The point distance metres from start in the given bearing (degrees clockwise from north). */
    private static LatLng offset(LatLng start, double distance, double bearing) {
        double b = Math.toRadians(bearing), m = 111320;
        return new LatLng(start.latitude + distance * Math.cos(b) / m,
                start.longitude + distance * Math.sin(b) / (m * Math.cos(Math.toRadians(start.latitude))));
    }
}
