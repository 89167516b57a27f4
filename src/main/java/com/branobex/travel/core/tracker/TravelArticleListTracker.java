/*
 * Handles paged article-list results. Each page's items are stored in the article item cache under
 * the task's TravelArticleListTaskMark, and the response's page info is copied onto that mark. On
 * refresh the index is deleted through the mark. That is unlike the view-spot and trade-record
 * trackers, which clear a single shared list.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.TravelArticleItem;
import com.branobex.travel.core.task.mark.TravelArticleListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class TravelArticleListTracker extends AAccountInvokeTracker {

    public TravelArticleListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public String TAG() {
        return TravelArticleListTracker.class.getSimpleName();
    }

    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
        // The task mark is passed to the delete, so the refresh acts on that mark's index rather
        // than on a whole list.
        travelModule.getTravelArticleItemCache().deleteItemInfoIndexFromCache(taskMark);
    }

    @Override
    public void handleResult(OperateResult result) {
        // The cast assumes a TravelArticleListTaskMark. That same mark is both the cache key and
        // the holder of page info.
        TravelArticleListTaskMark travelArticleListTaskMark = (TravelArticleListTaskMark)result.getTaskMark();
        PageableResult pageableResult = (PageableResult)result.getResultData();
        // When the content is null nothing is cached, but the page info below is still written.
        if(pageableResult.getContent() != null)
        {
            List<TravelArticleItem> travelArticleItemList = (List<TravelArticleItem>) pageableResult.getContent();
            travelModule.getTravelArticleItemCache().addItemInfoToCache(travelArticleListTaskMark, travelArticleItemList);
        }
        travelArticleListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
