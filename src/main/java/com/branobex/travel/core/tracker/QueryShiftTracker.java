/*
 * Exposes the route schedule list returned by an account-bound call as the tracker result when the
 * list is present; nothing is cached.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

import java.util.List;

public class QueryShiftTracker extends AAccountInvokeTracker {

    public QueryShiftTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return QueryShiftTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Requires a List or null; element types are not checked by this unchecked cast.
        List<RouteScheduleItem> routeScheduleItems = (List<RouteScheduleItem>) operateResult.getResultData();
        // A null list keeps any earlier trackerResult.
        if (routeScheduleItems != null) {
            trackerResult = routeScheduleItems;
        }
    }
}
