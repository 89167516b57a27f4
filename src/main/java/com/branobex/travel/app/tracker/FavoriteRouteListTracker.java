/*
 * Tracks the favorite route list request and stores the result data as received, with no cast or
 * check, as the tracker result. TAG returns the class's simple name.
 */
package com.branobex.travel.app.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.tracker.MAInvokeTracker;

public class FavoriteRouteListTracker extends MAInvokeTracker {
    public FavoriteRouteListTracker(AMApplication imContext, IResultReceiver resultReceiver) {
        super(imContext, resultReceiver);
    }

    @Override
    public String TAG() {
        return FavoriteRouteListTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult result) {
        trackerResult = result.getResultData();
    }
}
