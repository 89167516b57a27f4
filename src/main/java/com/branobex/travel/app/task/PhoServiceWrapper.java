/*
 * Starts the request that fetches the favorite route list through the generic service wrapper. If
 * a task already exists for the mark, getFavoriteRouteList attaches the receiver to it. Otherwise
 * it wraps a new FavoriteRouteListTracker under the operation name "getFavoriteRouteList" and runs
 * it against the service given to the constructor. Exceptions are printed and make the method
 * return null.
 */
package com.branobex.travel.app.task;

import com.branobex.travel.app.tracker.FavoriteRouteListTracker;
import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.IService;
import com.branobex.travel.mob.task.AsyncOperation;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.MobServiceWrapper;
import com.branobex.travel.mob.task.mark.ATaskMark;

public class PhoServiceWrapper extends MobServiceWrapper {

    public PhoServiceWrapper(AMApplication imContext, IService service) {
        super(imContext, service);
    }

    public AsyncOperation getFavoriteRouteList(IResultReceiver resultReceiver, ATaskMark taskMark) {
        AsyncOperation operation = null;
        try {
            if (AsyncOperation.isTaskExist(taskMark)) {
                operation = takeoverExistTask(resultReceiver, taskMark);
            } else {
                FavoriteRouteListTracker tracker = new FavoriteRouteListTracker(imContext, resultReceiver);
                operation = wraperOperation(tracker, taskMark, "getFavoriteRouteList", null);
                operation.excuteOperate(service);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            operation = null;
        }
        return operation;
    }

}
