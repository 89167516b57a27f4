/*
 * Pages car orders into the car order item cache of the TravelModule, under the task's
 * CarOrderListTaskMark, the same scheme CarListTracker uses for cars. A refresh deletes the cache
 * index for the refreshed mark. Each page adds its CarOrderItem list under the mark and sets the
 * page info on it.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.CarOrderItem;
import com.branobex.travel.core.task.mark.CarOrderListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class CarOrderListTracker extends AAccountInvokeTracker {

  public CarOrderListTracker(AMApplication imContext,
                             IResultReceiver resultReceiver,
                             TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return CarOrderListTracker.class.getSimpleName();
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Only this mark is passed to the cache on refresh, not the whole order cache.
    travelModule.getCarOrderItemCache().deleteItemInfoIndexFromCache(taskMark);
  }

  @Override
  public void handleResult(OperateResult result) {

    // The casts require a CarOrderListTaskMark and non-null PageableResult data.
    CarOrderListTaskMark carOrderListTaskMark  = (CarOrderListTaskMark)result.getTaskMark();
    PageableResult pageableResult = (PageableResult)result.getResultData();
    if(pageableResult.getContent()!=null){
      List<CarOrderItem> cardItemList = (List<CarOrderItem>)pageableResult.getContent();
      travelModule.getCarOrderItemCache().addItemInfoToCache(carOrderListTaskMark,cardItemList);
    }
    // Runs after the cache write, and also when content is null.
    carOrderListTaskMark.setPageInfo(pageableResult.getPageInfo());
  }
}
