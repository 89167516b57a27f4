/*
 * Pages the car list into the car item cache of the TravelModule, filed under the task's
 * CarListTaskMark. A refresh deletes the cache index for the refreshed mark. Each handled page
 * adds its CarItem list under the mark and sets the page info on it.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarItem;
import com.branobex.travel.core.task.mark.CarListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 获取用车列表信息跟踪器
 */
public class CarListTracker extends AAccountInvokeTracker{

  public CarListTracker(AMApplication imContext,
                        IResultReceiver resultReceiver,
                        TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  /**
   * Clears the cars cached under the mark, so a refresh starts the list again.
   */
  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Only this mark is passed to the cache, unlike the trackers that clear a whole raw-cache
    // list.
    travelModule.getCarItemCache().deleteItemInfoIndexFromCache(taskMark);
  }

  @Override
  public String TAG() {
    return CarListTracker.class.getSimpleName();
  }

  @Override
  public  void handleResult(OperateResult result) {
    // The casts assume a CarListTaskMark and a non-null PageableResult. The same mark object is
    // passed to the cache and receives the page info.
    CarListTaskMark carListTaskMark = (CarListTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    // A page with null content adds nothing but still updates the mark's page info below.
    if(pageableResult.getContent()!=null){
      List<CarItem> cardItemList = (List<CarItem>)pageableResult.getContent();
      travelModule.getCarItemCache().addItemInfoToCache(carListTaskMark,cardItemList);
    }
    carListTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
