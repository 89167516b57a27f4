/*
 * Pages group-ticket items into the module's group-ticket item cache. A refresh removes the cache
 * index for the task mark. Each page's items are then added under the GroupTicketListTaskMark, and
 * the response's page info is copied onto that mark so it carries the latest paging state. No
 * trackerResult is set, so the list is read from the cache.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.GroupTicketItem;
import com.branobex.travel.core.task.mark.GroupTicketListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class GroupTicketItemTracker extends AAccountInvokeTracker {


    public GroupTicketItemTracker(AMApplication imContext, IResultReceiver resultReceiver,TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return GroupTicketItemTracker.class.getSimpleName();
    }


    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
        // Drops the cache index kept under this task mark.
        travelModule.getGroupTicketItemCache().deleteItemInfoIndexFromCache(taskMark);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        GroupTicketListTaskMark groupTicketListTaskMark = (GroupTicketListTaskMark) operateResult.getTaskMark();
        // Result data must be a non-null PageableResult; only its content is checked for null.
        PageableResult pageableResult = (PageableResult)operateResult.getResultData();
        if(pageableResult.getContent() != null){
            List<GroupTicketItem> groupTicketItemList = (List<GroupTicketItem>) pageableResult.getContent();
            travelModule.getGroupTicketItemCache().addItemInfoToCache(groupTicketListTaskMark,groupTicketItemList);
        }
        // Runs even when content is null, so the mark's page info follows every response.
        groupTicketListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
