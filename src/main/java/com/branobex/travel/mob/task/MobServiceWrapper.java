/*
 * Starts a client-update check through the wrapped service. If a task for the same mark is already
 * running, it reuses that task instead of starting a second request.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.service.IService;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.ClientUpdateTracker;

public class MobServiceWrapper extends AServiceWrapper {
    public static final String TAG = MobServiceWrapper.class.getSimpleName();

    public MobServiceWrapper(AMApplication imContext, IService service) {
        super(imContext, service);
    }

    public AsyncOperation checkClientUpdate(IResultReceiver resultReceiver,
                                            ATaskMark taskMark, boolean isManul) {
        AsyncOperation asyncOperation = null;
        try {
            // When the mark is already running, the new receiver goes to takeoverExistTask rather
            // than issuing another request.
            if (AsyncOperation.isTaskExist(taskMark)) {
                asyncOperation = takeoverExistTask(resultReceiver, taskMark);
            } else {
                ClientUpdateTracker clientUpdateTracker = new ClientUpdateTracker(
                        imContext, resultReceiver);
                asyncOperation = wraperOperation(clientUpdateTracker, taskMark,
                        "checkClientUpdate",
                        null);
                asyncOperation.excuteOperate(service, isManul);
            }
        } catch (Exception e) {
            e.printStackTrace();
            asyncOperation = null;
        }
        return asyncOperation;
    }
}
