/*
 * Reads the banner reply as a list of BannerItem and keeps it as trackerResult.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.BannerItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;

import java.util.List;

public class BannerItemTracker extends AAccountInvokeTracker{

  public BannerItemTracker(AMApplication imContext, IResultReceiver resultReceiver, TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return BannerItemTracker.class.getSimpleName();
  }

  @Override
  public void handleResult(OperateResult result) {
    List<BannerItem> bannerItemList = (List<BannerItem>)result.getResultData();
    // A null list leaves trackerResult as it was instead of clearing it, while an empty list is
    // still stored.
    if(bannerItemList !=null){
      trackerResult = bannerItemList;
    }
  }
}
