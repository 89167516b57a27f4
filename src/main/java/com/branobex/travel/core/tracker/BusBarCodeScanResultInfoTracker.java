/*
 * Hands the raw result data of the bus bar code scan request to trackerResult, with no cast, check
 * or cache write.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class BusBarCodeScanResultInfoTracker extends AAccountInvokeTracker {
  public BusBarCodeScanResultInfoTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusBarCodeScanResultInfoTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // Null data is stored as well, so trackerResult may be null after this call.
    trackerResult = result.getResultData();
  }
}
