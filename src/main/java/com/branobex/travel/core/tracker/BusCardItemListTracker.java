/*
 * Pages the user's bus cards. Each handled page is stored as trackerResult and also passed to the
 * raw cache's bus card list. Its page info goes onto the BusCardListTaskMark. A refresh clears the
 * cached card list.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusCardItem;
import com.branobex.travel.core.task.mark.BusCardListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 获取乘车卡列表回调结果跟踪器
 */
public class BusCardItemListTracker extends AAccountInvokeTracker {

  public BusCardItemListTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule ) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Empties the whole cached card list, not only the entries for this mark.
    travelModule.getTravelRawCache().clearBusCardList();
  }

  @Override
  public String TAG() {
    return BusCardItemListTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    BusCardListTaskMark  busCardListTaskMark = (BusCardListTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    if(pageableResult.getContent()!=null){
      List<BusCardItem> busCardItemList = (List<BusCardItem>)pageableResult.getContent();
      // trackerResult holds only this page, whereas each page is also handed to addBusCardItemList
      // on the shared cache.
      trackerResult = busCardItemList;
      travelModule.getTravelRawCache().addBusCardItemList(busCardItemList);
    }
    // Set even when content is null; null result data would already have failed at getContent.
    busCardListTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
