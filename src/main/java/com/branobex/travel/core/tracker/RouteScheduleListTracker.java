/*
 * Exposes a route schedule list as the tracker result. On refresh, it removes the task mark's
 * index from the module's real-time bus cache. This class only deletes from that cache and never
 * adds to it.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.RouteScheduleItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class RouteScheduleListTracker extends AAccountInvokeTracker {

    public RouteScheduleListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
       // Keyed by the task mark passed to the refresh hook.
       travelModule.getBusAllRealTimeItemCache().deleteItemInfoIndexFromCache(taskMark);
    }

    @Override
    public String TAG() {
        return RouteScheduleListTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Requires a List or null; the unchecked cast does not check element types.
        List<RouteScheduleItem> routeStationItemList = (List<RouteScheduleItem>) operateResult.getResultData();
        // A null list keeps any earlier trackerResult.
        if (routeStationItemList != null) {
            trackerResult = routeStationItemList;
        }
    }
}
