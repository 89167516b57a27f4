/*
 * Casts the car order detail reply to CarOrderDetail and keeps it as trackerResult; no cache is
 * written.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarOrderDetail;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 车辆订单详细明细信息跟踪结果
 */
public class CarOrderDetailTracker extends AAccountInvokeTracker {

  public CarOrderDetailTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return CarOrderDetailTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // The cast throws ClassCastException for other data types, while null passes and is stored as
    // null.
    CarOrderDetail carOrderDetail = (CarOrderDetail)result.getResultData();
    trackerResult = carOrderDetail;

  }
}
