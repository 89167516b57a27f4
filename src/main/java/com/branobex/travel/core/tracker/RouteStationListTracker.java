/*
 * Handles the result of a route-station list task. A non-null list becomes this tracker's result
 * and is also written to the raw cache, with the task's RouteStationTaskMark as the key argument.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteStationItem;
import com.branobex.travel.core.task.mark.RouteStationTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

import java.util.List;

public class RouteStationListTracker extends AAccountInvokeTracker {

    public RouteStationListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return RouteStationListTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult result) {
        // The cast assumes the task was started with a RouteStationTaskMark. The whole list
        // arrives in one result, with no page info as in the pageable trackers.
        RouteStationTaskMark routeStationTaskMark = (RouteStationTaskMark)result.getTaskMark();
        List<RouteStationItem> routeStationItemList = (List<RouteStationItem>)result.getResultData();
        // A null list leaves both trackerResult and the cache untouched, so any earlier value
        // stays in place.
        if(routeStationItemList != null) {
            trackerResult = routeStationItemList;
            travelModule.getTravelRawCache().putRouteStationItemList(routeStationTaskMark, routeStationItemList);
        }
    }
}
