/*
 * Generic pass-through tracker for any account-bound call whose result needs no unwrapping or
 * caching.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * Tracker that hands back the raw result data.
 */
public class ReturnTrackerResult extends AAccountInvokeTracker {

    public ReturnTrackerResult(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return ReturnTrackerResult.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Assigned without a null or type check, so null result data clears trackerResult, and an
        // HttpResult is returned still wrapped.
        trackerResult = operateResult.getResultData();
    }
}
