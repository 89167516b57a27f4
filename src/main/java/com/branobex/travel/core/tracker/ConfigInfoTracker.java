/*
 * Writes the config reply into the raw cache of the TravelModule through setConfigInfo. It extends
 * MAInvokeTracker directly, so unlike the AAccountInvokeTracker subclasses it has no TOKEN_ERROR
 * check. It keeps its own private module reference.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.ConfigInfo;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.tracker.MAInvokeTracker;

/**
 * 配置信息跟踪器
 */
public  class ConfigInfoTracker extends MAInvokeTracker {
  /**
   * Private reference to the module, set once in the constructor.
   */
  private TravelModule travelModule;
  @Override
  public String TAG() {
    return ConfigInfoTracker.class.getSimpleName();
  }

  public ConfigInfoTracker(AMApplication imContext,
                           IResultReceiver resultReceiver,
                           TravelModule travelModule) {
    super(imContext, resultReceiver);
    this.travelModule = travelModule;
  }

  @Override
  public void handleResult(OperateResult result) {
    ConfigInfo configInfo = (ConfigInfo)result.getResultData();
    // A null config leaves the cached config as it was.
    if(configInfo!=null){
      travelModule.getTravelRawCache().setConfigInfo(configInfo);
    }
  }
}
