/*
 * Collects contacts into the raw cache of the TravelModule. A refresh clears the cached contact
 * list, and each handled result passes its ContactItem list to the cache. There is no paging info
 * and no trackerResult.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.ContactItem;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

/**
 * 联系人信息跟踪器
 */
public class ContactListTracker extends AAccountInvokeTracker{

  public ContactListTracker(AMApplication imContext, IResultReceiver resultReceiver,TravelModule travelModule) {
    super(imContext, resultReceiver,travelModule);
  }

  @Override
  public String TAG() {
    return ContactListTracker.class.getSimpleName();
  }

  @Override
  protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    // Clears all cached contacts, regardless of the task mark.
    travelModule.getTravelRawCache().clearContactItemList();
  }

  @Override
  public void handleResult(OperateResult result) {
    List<ContactItem> contactItemList = (List<ContactItem>)result.getResultData();
    // Null data adds nothing, so the cache keeps what it had.
    if(contactItemList!=null){
      travelModule.getTravelRawCache().addContactItemList(contactItemList);
    }
  }
}
