/*
 * Hands the result data of an account-bound call straight back as the tracker result, without
 * caching it.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class CreateOrderReservationTracker extends AAccountInvokeTracker{

    public CreateOrderReservationTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return CreateOrderReservationTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Assigned even when null, so a null result data overwrites any earlier trackerResult
        // value.
        trackerResult = operateResult.getResultData();
    }
}
