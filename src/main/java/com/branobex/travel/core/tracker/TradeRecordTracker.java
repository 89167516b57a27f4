/*
 * Handles paged trade-record results. Each page's records are added to the raw cache's
 * trade-record list, and the response's page info is stored on the TradeRecordTaskMark. A refresh
 * clears that list before new pages arrive. trackerResult is never set here, so callers reach the
 * records through the cache.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.TradeRecordItem;
import com.branobex.travel.core.task.mark.TradeRecordTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class TradeRecordTracker extends AAccountInvokeTracker {
    @Override
    public String TAG() {
        return TradeRecordTracker.class.getSimpleName();
    }

    public TradeRecordTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule)
    {
        super(imContext, resultReceiver, travelModule);
    }

    /**
     * Refresh empties the shared cache list, so the reloaded pages do not follow the old ones.
     */
    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
        travelModule.getTravelRawCache().clearTradeRecordItemList();
    }

    /**
     * Records are appended to one shared cache list that is not keyed by the task mark.
     */
    @Override
    public void handleResult(OperateResult result) {
        // The cast requires the task's mark to be a TradeRecordTaskMark, which serves only as the
        // holder of page info.
        TradeRecordTaskMark tradeRecordTaskMark = (TradeRecordTaskMark)result.getTaskMark();
        PageableResult pageableResult = (PageableResult)result.getResultData();
        // Page info is still saved when the content is null, so an empty page updates the mark's
        // paging state all the same.
        if(pageableResult.getContent() != null)
        {
            List<TradeRecordItem> tradeRecordItemList = (List<TradeRecordItem>) pageableResult.getContent();
            travelModule.getTravelRawCache().addTradeRecordItemList(tradeRecordItemList);
        }
        tradeRecordTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
