/*
 * Handles paged route-list results without a cache. Each page's content becomes the tracker
 * result, and the page info is stored on the RouteListTaskMark. The refresh hook is overridden to
 * do nothing, so a refresh has no stored routes to clear.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.RouteListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class RouteListTracker extends AAccountInvokeTracker {

    public RouteListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return RouteListTracker.class.getSimpleName();
    }

    /**
     * Empty, since this class keeps no route cache.
     */
    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // The task mark must be a RouteListTaskMark, which receives the page info.
        RouteListTaskMark routeListTaskMark = (RouteListTaskMark) operateResult.getTaskMark();
        // Result data must be a non-null PageableResult.
        PageableResult pageableResult = (PageableResult) operateResult.getResultData();
        // Null content keeps the previous trackerResult, while the page info below is still
        // updated; a later page replaces rather than extends the previous one.
        if (pageableResult.getContent() != null) {
            trackerResult = pageableResult.getContent();
        }
        routeListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
