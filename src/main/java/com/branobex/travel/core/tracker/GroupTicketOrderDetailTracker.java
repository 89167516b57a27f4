package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketOrderDetail;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class GroupTicketOrderDetailTracker extends AAccountInvokeTracker {

    public GroupTicketOrderDetailTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return GroupTicketOrderDetailTracker.class.getSimpleName();
    }

    /**
     * The cast requires the data to be a GroupTicketOrderDetail or null. Null is passed through
     * and overwrites any earlier trackerResult.
     */
    @Override
    public void handleResult(OperateResult operateResult) {
        GroupTicketOrderDetail groupTicketOrderDetail = (GroupTicketOrderDetail) operateResult.getResultData();
        trackerResult = groupTicketOrderDetail;
    }
}
