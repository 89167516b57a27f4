/*
 * Collects pages of integration entries into the module's raw cache. A refresh empties the whole
 * cached integration list, ignoring the task mark. Each page's entries are then appended, and the
 * response's page info is stored on the MyIntegrationListTaskMark. This class sets no
 * trackerResult, so the list is read from the raw cache.
 */
package com.branobex.travel.core.tracker;

import com.branobex.travel.core.TravelModule;
import com.branobex.travel.core.bean.MyIntegrationItem;
import com.branobex.travel.core.task.mark.MyIntegrationListTaskMark;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.bean.PageableResult;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

import java.util.List;

public class MyIntegrationListTracker extends AAccountInvokeTracker {

    @Override
    public String TAG() {
        return MyIntegrationListTracker.class.getSimpleName();
    }

    @Override
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult operateResult){
        // Clears the one shared list, whatever mark or result is passed in.
        travelModule.getTravelRawCache().clearMyIntegrationList();
    }

    public MyIntegrationListTracker(AMApplication imContext,
                                    IResultReceiver resultReceiver,
                                    TravelModule travelModule) {
        super(imContext, resultReceiver, travelModule);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        // The task mark must be a MyIntegrationListTaskMark, because it receives the page info.
        MyIntegrationListTaskMark myIntegrationListTaskMark = (MyIntegrationListTaskMark) operateResult.getTaskMark();
        // Result data must be a non-null PageableResult; only its content is null-checked.
        PageableResult pageableResult = (PageableResult)operateResult.getResultData();
        if(pageableResult.getContent()!=null){
            List<MyIntegrationItem> myIntegrationItems = (List<MyIntegrationItem>) pageableResult.getContent();
            // Appended, so successive pages build up one list until the next refresh clears it.
            travelModule.getTravelRawCache().addMyIntegrationList(myIntegrationItems);
        }
        // Runs even when content is null, keeping paging state current.
        myIntegrationListTaskMark.setPageInfo(pageableResult.getPageInfo());
    }
}
