/*
 * Base for the travel trackers. It keeps the TravelModule passed at construction so subclasses can
 * reach its caches. Its overHandleInvokeResult checks failed results for a token error. Any task
 * other than a login task that reports ActionException.TOKEN_ERROR makes the application handle
 * empty message 101.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.task.mark.LoginTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.MAInvokeTracker;

/**
 * 业务核心应用层的请求结果跟踪器
 */
public abstract  class AAccountInvokeTracker extends MAInvokeTracker {
  /**
   * Module whose caches the subclasses write results into; the constructor sets it once.
   */
  protected TravelModule travelModule;
  public AAccountInvokeTracker(AMApplication imContext, IResultReceiver resultReceiver,TravelModule travelModule) {
    super(imContext, resultReceiver);
    this.travelModule = travelModule;
  }

  @Override
  protected void overHandleInvokeResult(OperateResult result) {
    // Only results that carry an ActionException are checked; a result without one passes through
    // untouched.
    if(result.getActionException()!=null){
      int exCode = result.getActionException().getExCode();
      ATaskMark  taskMark = result.getTaskMark();
      // 非登录任务返回异常码1000时，发送消息101
      if(exCode == ActionException.TOKEN_ERROR&& !(taskMark instanceof LoginTaskMark)){
        imContext.handleMobEmptyMessage(101);
      }
    }
  }
}
