// Stand-in for the Baidu search SDK's RoutePlanSearch. There is no road network: a driving route runs
// straight from node to node (start, stops in order, end) and its distance is the sum of the great-circle
// distances of those legs. A node without a position gives RESULT_NOT_FOUND. The answer reaches the
// listener on the main thread, as the SDK's does.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption o) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(o.from);
        if (o.passBy != null) nodes.addAll(o.passBy);
        nodes.add(o.to);
        double metres = 0;
        boolean found = true;
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) == null || nodes.get(i).getLocation() == null) found = false;
            else if (i > 0 && found) metres += distance(nodes.get(i - 1).getLocation(), nodes.get(i).getLocation());
        }
        DrivingRouteResult result = new DrivingRouteResult(found
                ? Collections.singletonList(new DrivingRouteLine((int) Math.round(metres))) : Collections.emptyList());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDrivingRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static double distance(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
