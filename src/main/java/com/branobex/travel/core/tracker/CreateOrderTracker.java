/*
 * Takes the order created by an account-bound call and exposes it as the tracker result when one
 * is present; nothing is cached.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.OrderItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class CreateOrderTracker extends AAccountInvokeTracker {

    @Override
    public String TAG() {
        return CreateOrderTracker.class.getSimpleName();
    }

    public CreateOrderTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // The cast requires result data to be an OrderItem or null; any other type throws
        // ClassCastException.
        OrderItem orderItem = (OrderItem) operateResult.getResultData();
        // A null order leaves trackerResult as it was.
        if(orderItem != null){
            trackerResult = orderItem;
        }
    }
}
