/*
 * Pages recharge orders into the raw cache of the TravelModule and never sets trackerResult. A
 * refresh clears the cached recharge list. Each handled page passes its BusRechargeItem list to
 * the cache and records its page info on the BusCardRechargeListTaskMark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRechargeItem;
import com.branobex.travel.core.task.mark.BusCardRechargeListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 获取充值订单
 */
public class BusRechargeListTracker extends AAccountInvokeTracker {

  public BusRechargeListTracker(AMApplication imContext,
                  IResultReceiver resultReceiver,
                  TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusRechargeListTracker.class.getSimpleName();
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Clears the recharge list as a whole, whatever mark the refresh belongs to.
    travelModule.getTravelRawCache().clearRechargeList();
  }

  @Override
  public void handleResult(OperateResult result) {
    // Both casts assume a recharge list task and a PageableResult. A mismatch throws
    // ClassCastException, and null data throws a NullPointerException at getContent.
    BusCardRechargeListTaskMark busCardRechargeListTaskMark = (BusCardRechargeListTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    if(pageableResult.getContent()!=null){
      List<BusRechargeItem> busRechargeItemList = (List<BusRechargeItem>)pageableResult.getContent();
      travelModule.getTravelRawCache().addBusRechargeItemList(busRechargeItemList);
    }

    // Runs even for null content, keeping the mark's page info in step with the latest result.
    busCardRechargeListTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
