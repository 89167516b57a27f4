/*
 * Pages bus card recharge records without touching any cache. Each page's content becomes
 * trackerResult, and its page info goes onto the BusCardRechargeRecordTaskMark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.BusCardRechargeRecordTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class BusCardRechargeRecordItemListTracker extends AAccountInvokeTracker {
  public BusCardRechargeRecordItemListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
  }

  @Override
  public String TAG() {
    return BusCardRechargeRecordItemListTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    BusCardRechargeRecordTaskMark  busCardListTaskMark = (BusCardRechargeRecordTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    // Null content leaves the previous page in trackerResult, while the page info below is still
    // updated.
    if(pageableResult.getContent()!=null){
      trackerResult = pageableResult.getContent();
    }
    busCardListTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
