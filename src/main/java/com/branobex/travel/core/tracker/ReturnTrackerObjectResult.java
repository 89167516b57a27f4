/*
 * Differs from ReturnTrackerResult by unwrapping: the tracker result is the HttpResult's data
 * field, not the wrapper. A null wrapper is skipped, so trackerResult keeps its earlier value,
 * while a null data field inside a present wrapper is still assigned.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * Tracker that hands back the data carried by an HttpResult.
 */
public class ReturnTrackerObjectResult extends AAccountInvokeTracker {

    public ReturnTrackerObjectResult(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return ReturnTrackerObjectResult.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // Raw HttpResult cast: result data of any other type throws ClassCastException.
        HttpResult<?> result = (HttpResult) operateResult.getResultData();
        if (result != null)
            trackerResult = result.data;
    }
}
