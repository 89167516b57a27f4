package com.branobex.travel.mob.tracker;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.task.IResultReceiver;
import com.branobex.travel.mob.task.OperateResult;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Turns the outcome of one service call into the value the receiver gets. handleInvokeOver runs
 * when the call is over: on success (mark status HANDLE_OVER) a refresh-type mark first gets
 * handleTaskRefresh, then handleResult fills trackerResult; overHandleInvokeResult runs in every
 * case, and last the receiver, if still attached, gets the mark, the exception and trackerResult.
 */
public abstract class AInvokeTracker {

    protected AMApplication imContext;
    private IResultReceiver resultReceiver;
    /**
     * What the receiver is handed; stays null unless handleResult sets it.
     */
    protected Object trackerResult;

    public AInvokeTracker(AMApplication imContext, IResultReceiver resultReceiver) {
        this.imContext = imContext;
        this.resultReceiver = resultReceiver;
    }

    public abstract String TAG();

    public abstract void handleResult(OperateResult result);

    /**
     * Runs before handleResult for a successful refresh, to drop what earlier pages left behind.
     */
    protected void handleTaskRefresh(ATaskMark taskMark, OperateResult result) {
    }

    protected abstract void overHandleInvokeResult(OperateResult result);

    public void handleInvokeOver(OperateResult result) {
        ATaskMark taskMark = result.getTaskMark();
        boolean refresh = taskMark.getTaskType() == ATaskMark.TYPE_REFRESH;
        if (taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
            if (refresh) {
                handleTaskRefresh(taskMark, result);
            }
            handleResult(result);
        }
        MLog.d(false, TAG(), "invoke over: " + taskMark);
        overHandleInvokeResult(result);
        IResultReceiver receiver = resultReceiver;
        if (receiver != null) {
            // Receivers read the refresh type to replace their rows, so it is reset only after them.
            receiver.receiveResult(taskMark, result.getActionException(), trackerResult);
        }
        // A refresh applies once; the pages loaded after it append again.
        if (refresh && taskMark.getTaskStatus() == ATaskMark.HANDLE_OVER) {
            taskMark.setTaskType(ATaskMark.TYPE_DEFAULT);
        }
    }

    public IResultReceiver getResultReceiver() {
        return resultReceiver;
    }

    public void setResultReceiver(IResultReceiver resultReceiver) {
        this.resultReceiver = resultReceiver;
    }
}
