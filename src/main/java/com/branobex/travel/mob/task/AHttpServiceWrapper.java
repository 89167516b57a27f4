/*
 * Base for HTTP service wrappers that build AsyncHttpOperation objects and redirect the results of
 * running ones. A running operation is found by task mark through
 * AsyncHttpOperation.getTaskByMark; takeover puts a new result receiver on that operation's
 * tracker, and discard sets it to null so the task keeps running without delivering anywhere. Each
 * static method returns the operation it found, or null when no task has that mark, so a caller
 * can tell whether it must start a new one.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.AInvokeTracker;

public abstract class AHttpServiceWrapper {
    private static final String TAG = AHttpServiceWrapper.class.getSimpleName();

    protected AMApplication imContext;

    public AHttpServiceWrapper(AMApplication imContext) {
        this.imContext = imContext;
    }

    /**
     * Only builds the operation and stores its tracker and attachment; nothing here starts it.
     */
    protected AsyncHttpOperation wrapperOperation(AInvokeTracker invokeTracker, ATaskMark taskMark, Object attach) {
        AsyncHttpOperation operation = new AsyncHttpOperation(taskMark);
        operation.setInvokeTracker(invokeTracker);
        operation.setAttach(attach);
        return operation;
    }

    /**
     * 新任务接手已有任务，查看已有任务不为空，则将该任务的回调设置为本次调用
     *
     * @param resultReceiver
     * @param taskMark
     */
    protected static AsyncHttpOperation takeoverExistTask(IResultReceiver resultReceiver, ATaskMark taskMark) {
        AsyncHttpOperation asyncOperation = AsyncHttpOperation.getTaskByMark(taskMark);
        if (asyncOperation != null) {
            AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
            // The receiver is replaced only when it differs; a task whose tracker is null is left
            // as it is.
            if (mInvokeTracker != null && mInvokeTracker.getResultReceiver() != resultReceiver) {
                mInvokeTracker.setResultReceiver(resultReceiver);
            }
        }
        return asyncOperation;
    }

    /**
     * 将该任务的所有回调删除，即本次任务取消，但如果有其他任务监听该任务返回结果，仍将执行该任务
     *
     * @param taskMark
     */
    public static AsyncHttpOperation forceDiscardReceiveTask(ATaskMark taskMark) {
        AsyncHttpOperation asyncOperation = AsyncHttpOperation.getTaskByMark(taskMark);
        if (asyncOperation != null) {
            AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
            if (mInvokeTracker != null) {
                mInvokeTracker.setResultReceiver(null);
            }
        }

        return asyncOperation;
    }

    public static AsyncHttpOperation forceTakeoverTask(IResultReceiver receiver, ATaskMark taskMark) {
        MLog.i(false, TAG, "force take over com.hiapk.play.mob.task: " + taskMark);
        // Same as takeoverExistTask apart from the log line.
        AsyncHttpOperation operation = takeoverExistTask(receiver, taskMark);
        return operation;
    }

}
