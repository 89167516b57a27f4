/*
 * Handles paged view-spot results. Each page's items are appended to one view-spot list in the raw
 * cache, and the response's page info is stored on the ViewSpotListTaskMark. A refresh empties
 * that list.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.TravelViewSpotItem;
import com.branobex.travel.core.task.mark.ViewSpotListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class ViewSpotListTracker extends AAccountInvokeTracker {

    public ViewSpotListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return ViewSpotListTracker.class.getSimpleName();
    }

    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
        // The taskMark argument is not used. A refresh of any view-spot list task therefore
        // empties the one shared list for all of them.
        travelModule.getTravelRawCache().clearTravelViewSpotItemList();
    }

    @Override
    public void handleResult(OperateResult result) {
        // The cast assumes a ViewSpotListTaskMark. It is used only to hold page info, not as a
        // cache key.
        ViewSpotListTaskMark viewSpotListTaskMark = (ViewSpotListTaskMark)result.getTaskMark();
        PageableResult pageableResult = (PageableResult)result.getResultData();
        // Page info is still written when the content is null, so the mark's paging state advances
        // even for an empty page.
        if(pageableResult.getContent() != null)
        {
            List<TravelViewSpotItem> travelViewSpotItemList = (List<TravelViewSpotItem>) pageableResult.getContent();
            travelModule.getTravelRawCache().addTravelViewSpotItemList(travelViewSpotItemList);
        }
        viewSpotListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
