/*
 * Pages bus reservation orders into the shared raw cache instead of trackerResult. A refresh
 * empties the cached reservation list. Each handled page then passes its BusReservationRecordItem
 * list to the cache and copies its page info onto the BusReservationRecordTaskMark. Readers of the
 * list therefore go through the cache, and paging state lives on the mark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusReservationRecordItem;
import com.branobex.travel.core.task.mark.BusReservationRecordTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 获取公交预约订单任务的跟踪器
 */
public class BusReservationRecordTracker extends AAccountInvokeTracker {

  public BusReservationRecordTracker(AMApplication imContext,
                                     IResultReceiver resultReceiver,
                                     TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Removes all cached reservations, not only those of this task mark.
    travelModule.getTravelRawCache().clearBusReservationRecordItemList();
  }

  @Override
  public String TAG() {
    return BusReservationRecordTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // The mark and the data are cast without checks, so the task must use a
    // BusReservationRecordTaskMark and return a non-null PageableResult.
    BusReservationRecordTaskMark busReservationRecordTaskMark = (BusReservationRecordTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    // An empty but non-null page is still passed to the cache; only null content is skipped.
    if(pageableResult.getContent()!=null){
      List<BusReservationRecordItem> busReservationRecordItemList = (List<BusReservationRecordItem>)pageableResult.getContent();
      travelModule.getTravelRawCache().addBusReservationRecordItemList(busReservationRecordItemList);
    }
    // Page info is copied whether or not content arrived.
    busReservationRecordTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
