/*
 * Stores the raw result data of the bus card pre-recharge request in trackerResult, unchanged and
 * unchecked.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 *  预充值跟踪器
 */
public class BusCardPreRechargeTracker extends AAccountInvokeTracker{

  public BusCardPreRechargeTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusCardPreRechargeTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // There is no null check, so null data replaces the previous trackerResult.
    trackerResult = result.getResultData();
  }
}
