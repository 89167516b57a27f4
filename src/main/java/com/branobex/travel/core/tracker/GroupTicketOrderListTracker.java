/*
 * Pages group-ticket orders into the module's group-ticket order cache. A refresh removes the
 * cache index held for the task mark. Each page's orders are then added under the
 * GroupTicketOrderListTaskMark, and the response's page info is copied onto that mark.
 * trackerResult is never set here, so the order list is read from the cache instead.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketOrderItem;
import com.branobex.travel.core.task.mark.GroupTicketOrderListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class GroupTicketOrderListTracker extends AAccountInvokeTracker {


    public GroupTicketOrderListTracker(AMApplication imContext, IResultReceiver resultReceiver,TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return GroupTicketOrderListTracker.class.getSimpleName();
    }


    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
        // Drops the index the order cache keeps under this task mark.
        travelModule.getGroupTicketOrderItemCache().deleteItemInfoIndexFromCache(taskMark);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        GroupTicketOrderListTaskMark groupTicketOrderListTaskMark = (GroupTicketOrderListTaskMark) operateResult.getTaskMark();
        // Result data must be a non-null PageableResult; only its content is null-checked.
        PageableResult pageableResult = (PageableResult)operateResult.getResultData();
        // Null content skips the cache write but not the page info update below.
        if(pageableResult.getContent() != null){
            List<GroupTicketOrderItem> groupTicketOrderItemList = (List<GroupTicketOrderItem>) pageableResult.getContent();
            travelModule.getGroupTicketOrderItemCache().addItemInfoToCache(groupTicketOrderListTaskMark,groupTicketOrderItemList);
        }
        // Unconditional, so paging state on the mark tracks each response even when a page has no
        // content.
        groupTicketOrderListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
