/*
 * Pages bus ticket purchase records into the shared raw cache of the TravelModule rather than into
 * trackerResult. A refresh empties the cached record list. Each handled page passes its items to
 * the cache and records its page info on the task's BusBuyTicketRecordTaskMark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusBuyTicketRecordItem;
import com.branobex.travel.core.task.mark.BusBuyTicketRecordTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class BusBuyTicketRecordTracker extends AAccountInvokeTracker {

  public BusBuyTicketRecordTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Empties the whole cached record list, so records from before the refresh are not kept
    // alongside new pages.
    travelModule.getTravelRawCache().clearBusBuyTicketRecordItemList();
  }

  @Override
  public String TAG() {
    return BusBuyTicketRecordTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // Expects the task mark to be a BusBuyTicketRecordTaskMark and the data a non-null
    // PageableResult; other types fail the cast, and null data fails at getContent.
    BusBuyTicketRecordTaskMark buyTicketRecordTaskMark = (BusBuyTicketRecordTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    if(pageableResult.getContent()!=null){
      List<BusBuyTicketRecordItem> buyTicketRecordItemList = (List<BusBuyTicketRecordItem>)pageableResult.getContent();
      travelModule.getTravelRawCache().addBusBuyTicketRecordItemList(buyTicketRecordItemList);
    }
    // Page info is set even when content is null, so the mark follows the latest page either way.
    buyTicketRecordTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
