/*
 * Exposes the bus seat list returned by an account-bound call as the tracker result when the list
 * is present; nothing is cached.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusSeatItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

import java.util.List;

public class QuerySeatTracker extends AAccountInvokeTracker {

    public QuerySeatTracker(AMApplication imContext, IResultReceiver resultReceiver,
                            TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return QuerySeatTracker.class.getSimpleName();
    }


    @Override
    public void handleResult(OperateResult operateResult) {
        // Requires a List or null; element types are not checked by this unchecked cast.
        List<BusSeatItem> busSeatItemList = (List<BusSeatItem>) operateResult.getResultData();
        // A null list keeps any earlier trackerResult.
        if (busSeatItemList != null) {
            trackerResult = busSeatItemList;
        }
    }
}
