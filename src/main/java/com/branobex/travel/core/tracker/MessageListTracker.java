/*
 * Collects pages of messages into the module's raw cache. A refresh clears the whole cached
 * message list rather than one mark's entry. Each result page's items are then appended, and the
 * page info is written onto the MessageTaskMark. trackerResult is not set, so readers take
 * messages from the raw cache.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.MessageItem;
import com.branobex.travel.core.task.mark.MessageTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class MessageListTracker extends AAccountInvokeTracker {

    @Override
     public String TAG() {
        return MessageListTracker.class.getSimpleName();
    }

    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult) {
        // Not keyed by task mark, so the single cached message list is emptied.
        travelModule.getTravelRawCache().clearMessageItemList();
    }

     public MessageListTracker(AMApplication imContext,
                               IResultReceiver resultReceiver,
                               TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }


    @Override
     public void handleResult(OperateResult operateResult) {
        MessageTaskMark messageTaskMark = (MessageTaskMark) operateResult.getTaskMark();
        // Result data must be a non-null PageableResult; null content skips only the append.
        PageableResult pageableResult = (PageableResult)operateResult.getResultData();
        if(pageableResult.getContent()!=null){
            List<MessageItem> messageItemList = (List<MessageItem>) pageableResult.getContent();
            // Appends rather than replaces, so pages accumulate until the next refresh clears
            // them.
            travelModule.getTravelRawCache().addMessageItemList(messageItemList);
        }
        // Updated for every page, including empty ones.
        messageTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
