/*
 * Returns the result data of an account-bound call unchanged as the tracker result, without
 * casting or caching it.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class FordInfoTracker extends AAccountInvokeTracker{

    public FordInfoTracker(AMApplication imContext,
                          IResultReceiver resultReceiver,
                          TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return FordInfoTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // No type or null check: whatever the task produced, including null, replaces any earlier
        // trackerResult.
        trackerResult = operateResult.getResultData();
    }
}
