/*
 * Tracks the bus ticket purchase request, passing the raw result data straight into trackerResult
 * with no cast, check or cache write.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

public class BusBuyTicketTracker extends AAccountInvokeTracker {
  public BusBuyTicketTracker(AMApplication imContext,
                  IResultReceiver resultReceiver,
                             TravelModule travelModule) {
    super(imContext, resultReceiver, travelModule);
  }

  @Override
  public String TAG() {
    return BusBuyTicketTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    // Null data is stored too, replacing any earlier value.
    trackerResult = result.getResultData();
  }
}
