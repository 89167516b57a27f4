/*
 * Passes the task's result data through unchanged as trackerResult. There is no cast, no cache
 * write and no page handling, so its type is whatever the task produced.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class ValidateRouteTracker extends AAccountInvokeTracker {

    public ValidateRouteTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return ValidateRouteTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult result) {
        // There is no null check, so null result data overwrites any earlier trackerResult.
        trackerResult = result.getResultData();
    }
}
