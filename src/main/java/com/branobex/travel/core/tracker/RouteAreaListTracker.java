/*
 * Unwraps the bus route area list from the HttpResult of an account-bound call and exposes the
 * list as the tracker result, without caching.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRouteAreaItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

import java.util.List;

public class RouteAreaListTracker extends AAccountInvokeTracker {

    public RouteAreaListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return RouteAreaListTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Result data must be a non-null HttpResult; the unchecked cast does not verify the list's
        // element type.
        HttpResult<List<BusRouteAreaItem>> areaList = (HttpResult<List<BusRouteAreaItem>>) operateResult.getResultData();
        // A null data field is assigned as is, clearing any earlier result.
        trackerResult = areaList.data;
    }
}
