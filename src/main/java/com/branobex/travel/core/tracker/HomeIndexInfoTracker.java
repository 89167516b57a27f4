/*
 * Unwraps the home index info from the HttpResult returned by an account-bound call, and exposes
 * that payload, not the wrapper, as the tracker result.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.HomeIndexInfo;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class HomeIndexInfoTracker extends AAccountInvokeTracker {

    public HomeIndexInfoTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return HomeIndexInfoTracker.class.getSimpleName();
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        HttpResult<HomeIndexInfo> homeIndexInfoHttpResult = (HttpResult<HomeIndexInfo>) operateResult.getResultData();
        // Result data must be a non-null HttpResult; a null data field is passed on as the tracker
        // result.
        trackerResult = homeIndexInfoHttpResult.data;
    }
}
