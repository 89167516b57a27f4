/*
 * Handles a group-ticket detail result in two ways: it caches the detail under its task mark in
 * the module's group-ticket detail cache, and it exposes the same object as the tracker result.
 * Both steps happen only for a non-null detail.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketDetail;
import com.branobex.travel.core.task.mark.GroupTicketDetailTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class GroupTicketDetailTracker extends AAccountInvokeTracker {


    public GroupTicketDetailTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return GroupTicketDetailTracker.class.getSimpleName();
    }


    @Override
    public void handleResult(OperateResult operateResult) {
        // The task mark must be a GroupTicketDetailTaskMark, since it is the cache key.
        GroupTicketDetailTaskMark groupTicketDetailTaskMark = (GroupTicketDetailTaskMark) operateResult.getTaskMark();
        GroupTicketDetail groupTicketDetail = (GroupTicketDetail) operateResult.getResultData();
        // A null detail skips caching and leaves trackerResult unchanged.
        if(groupTicketDetail != null){
            travelModule.getGroupTicketDetailItemCache().addItemInfoToCache(groupTicketDetailTaskMark,groupTicketDetail);
            trackerResult = groupTicketDetail;
        }
    }
}
