/*
 * Unwraps the station detail reply. The result data is read as an HttpResult of
 * BusRouteStationDetailInfo, and only its data field is kept as trackerResult.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BusRouteStationDetailInfo;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 公交路线停靠站点细节跟踪器
 */
public class BusRouteStationDetailTracker extends AAccountInvokeTracker {

  public BusRouteStationDetailTracker(AMApplication imContext,
                                      IResultReceiver resultReceiver,
                                      TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusRouteStationDetailTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // The generic type argument is not checked at run time, so a payload of the wrong inner type
    // only fails later, where trackerResult is used. Null result data fails on the next line.
    HttpResult<BusRouteStationDetailInfo>  detailInfoHttpResult = (HttpResult<BusRouteStationDetailInfo>)result.getResultData();
    // A null data field is stored as null.
    trackerResult =detailInfoHttpResult.data;
  }
}
