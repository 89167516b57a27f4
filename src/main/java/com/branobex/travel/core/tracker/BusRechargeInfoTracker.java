/*
 * Hands the raw result data of the recharge info request to trackerResult, without a cast or null
 * check.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 获取充值信息(展现给用户的充值信息)跟踪器
 */
public class BusRechargeInfoTracker extends AAccountInvokeTracker{

  public BusRechargeInfoTracker(AMApplication imContext,
                  IResultReceiver resultReceiver,
                  TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusRechargeInfoTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // Null data overwrites any earlier result.
    trackerResult = result.getResultData();
  }
}
