package com.branobex.travel.mob.task;

import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.RunAsyncTask;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.service.IService;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.AInvokeTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Hashtable;

/**
 * Runs one service method in the background and hands the outcome to its tracker on the main
 * thread. While it runs it is recorded under its task mark, so each mark has at most one running
 * operation. The mark goes to HANDLE_DOING when built, then HANDLE_OVER or HANDLE_ERROR.
 */
public class AsyncOperation extends RunAsyncTask {
    public static final String TAG = AsyncOperation.class.getSimpleName();

    private static final Hashtable<ATaskMark, AsyncOperation> taskRecordMap = new Hashtable<ATaskMark, AsyncOperation>();

    private final ATaskMark taskMark;
    private final Method method;
    private IService service;
    private Object[] params;
    private AInvokeTracker invokeTracker;
    private ActionException actionException;
    private Object attach;

    public AsyncOperation(ATaskMark taskMark, Method method) {
        this.taskMark = taskMark;
        this.method = method;
        taskMark.setTaskStatus(ATaskMark.HANDLE_DOING);
    }

    public static boolean isTaskExist(ATaskMark taskMark) {
        return taskRecordMap.containsKey(taskMark);
    }

    public static AsyncOperation getTaskByMark(ATaskMark taskMark) {
        return taskRecordMap.get(taskMark);
    }

    /**
     * Live view of the running operations.
     */
    public static Collection<AsyncOperation> asyncOperations() {
        return taskRecordMap.values();
    }

    public AInvokeTracker getInvokeTracker() {
        return invokeTracker;
    }

    public void setInvokeTracker(AInvokeTracker invokeTracker) {
        this.invokeTracker = invokeTracker;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }

    /**
     * Records the operation and starts service.method(params) in the background.
     */
    public void excuteOperate(IService service, Object... params) {
        this.service = service;
        this.params = params;
        taskRecordMap.put(taskMark, this);
        execute();
    }

    @Override
    protected Object doInBackground(Object... taskParams) {
        try {
            Object result = method.invoke(service, params);
            if (taskRecordMap.get(taskMark) == this) taskMark.setTaskStatus(ATaskMark.HANDLE_OVER);
            return result;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            actionException = cause instanceof ActionException ? (ActionException) cause
                    : new ActionException(ActionException.OPERATE_ERROR, String.valueOf(cause), cause);
        } catch (Exception e) {
            actionException = new ActionException(ActionException.OPERATE_ERROR, e.toString(), e);
        }
        MLog.w(false, TAG, method.getName() + " failed: " + actionException.getExMessage());
        if (taskRecordMap.get(taskMark) == this) taskMark.setTaskStatus(ATaskMark.HANDLE_ERROR);
        return null;
    }

    /**
     * The record is dropped before the tracker runs, so a receiver may start the next request
     * for the same mark at once.
     */
    @Override
    protected void onPostExecute(Object result) {
        taskRecordMap.remove(taskMark);
        if (invokeTracker != null) {
            OperateResult operateResult = new OperateResult(taskMark, result);
            operateResult.setActionException(actionException);
            operateResult.setAttach(attach);
            invokeTracker.handleInvokeOver(operateResult);
        }
        invokeTracker = null;
    }

    /**
     * Stops the operation without telling its tracker and makes the mark loadable again.
     */
    public void clearAsysnTask(boolean mayInterruptIfRunning) {
        cancel(mayInterruptIfRunning);
        taskRecordMap.remove(taskMark);
        invokeTracker = null;
        taskMark.setTaskStatus(ATaskMark.HANDLE_WAIT);
    }
}
