/*
 * Tracks the token check request. handleResult keeps nothing, so the only handling shown is the
 * inherited TOKEN_ERROR check, unless the mark is a LoginTaskMark.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

/**
 * 对用户权限验证跟踪器
 */

public class CheckTokenTracker extends AAccountInvokeTracker {

  public CheckTokenTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return CheckTokenTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
  }
}
