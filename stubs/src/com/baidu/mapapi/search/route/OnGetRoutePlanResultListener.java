// Stand-in for the Baidu search SDK's OnGetRoutePlanResultListener (driving answers only: the app plans no
// other kind of route).
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
