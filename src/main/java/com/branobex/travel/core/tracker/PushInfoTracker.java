/*
 * Tracker for an account-bound call whose result needs no handling in this class.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class PushInfoTracker extends AAccountInvokeTracker {

    public PushInfoTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return PushInfoTracker.class.getSimpleName();
    }

    /**
     * Empty, so trackerResult stays as the base tracker leaves it and nothing is cached.
     */
    @Override
    public void handleResult(OperateResult operateResult) {
    }
}
