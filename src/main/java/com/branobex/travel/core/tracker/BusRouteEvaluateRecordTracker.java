/*
 * Pages route evaluation records into trackerResult only, with no cache and no refresh override.
 * Each page's info is written onto the BusRouteEvaluateRecordTaskMark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.BusRouteEvaluateRecordTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 评价列表回调结果跟踪器
 */
public class BusRouteEvaluateRecordTracker extends AAccountInvokeTracker {

  public BusRouteEvaluateRecordTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return BusRouteEvaluateRecordTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    BusRouteEvaluateRecordTaskMark taskMark = (BusRouteEvaluateRecordTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    // With null content, trackerResult keeps the previous page, yet the page info is still
    // replaced.
    if(pageableResult.getContent() !=null){
      trackerResult = pageableResult.getContent();
    }
    taskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
