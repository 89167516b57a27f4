/*
 * Stores the car detail reply in the car detail cache of the TravelModule, under the task's
 * CarDetailTaskMark. trackerResult is left unset.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarDetail;
import com.branobex.travel.core.task.mark.CarDetailTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 车辆详细信息跟踪器
 */
public class CarDetailTracker  extends AAccountInvokeTracker{
  public CarDetailTracker(AMApplication imContext,
                          IResultReceiver resultReceiver,
                          TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return CarDetailTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    CarDetailTaskMark carDetailTaskMark = (CarDetailTaskMark)result.getTaskMark();
    CarDetail carDetail = (CarDetail)result.getResultData();
    // A null detail writes nothing to the cache.
    if(carDetail!=null){
      travelModule.getCarDetailItemCache().addItemInfoToCache(carDetailTaskMark,carDetail);
    }
  }
}
