/*
 * Base for wrappers that call IService methods by name through reflection, either at once in
 * executeOperation or packed into an AsyncOperation for later. Methods are found by name among the
 * public methods of the service's class and cached in methodMap. The static helpers act on running
 * AsyncOperations found by task mark: they redirect or clear a tracker's result receiver, detach
 * one receiver from every operation, test whether a task exists, or clear a task.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.AMApplication;
import com.branobex.travel.mob.MLog;
import com.branobex.travel.mob.service.IService;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.AInvokeTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AServiceWrapper {

    public static final String TAG = AServiceWrapper.class.getSimpleName();

    /**
     * Keyed by name only, so overloads share one entry: whichever method getMethods() lists first.
     */
    protected Map<String, Method> methodMap = new HashMap();

    protected IService service;

    protected AMApplication imContext;


    public AServiceWrapper(AMApplication imContext, IService service) {
        this.imContext = imContext;
        this.service = service;
    }
    public  static  AsyncOperation forceTakeoverTask(IResultReceiver receiver, ATaskMark taskMark){
        MLog.i(false,TAG,"force take over com.hiapk.play.mob.task: " + taskMark);
        AsyncOperation operation =  takeoverExistTask(receiver,taskMark);
        return  operation;
    }
    /**
     * The task keeps running, with only its receiver cleared, so no result reaches the former
     * caller; returns null when no task has the mark.
     */
    public static AsyncOperation forceDiscardReceiveTask(ATaskMark taskMark) {
        AsyncOperation asyncOperation = AsyncOperation.getTaskByMark(taskMark);
        if (asyncOperation != null) {
            AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
            if (mInvokeTracker != null) {
                mInvokeTracker.setResultReceiver(null);
            }

            MLog.i(false,TAG,"++++ discard : " + taskMark);
        } else {
            MLog.i(false,TAG,"++++ not need discard : " + taskMark);
        }
        return asyncOperation;
    }

    public static void forceReleaseReceive(IResultReceiver receiver) {
        // Iterates a copy, so changes to the live collection during the loop do not disturb it.
        List<AsyncOperation> ops = new ArrayList<AsyncOperation>(AsyncOperation.asyncOperations());
        for (int i = 0; i < ops.size(); i++) {
            AsyncOperation asyncOperation = ops.get(i);
            AInvokeTracker tracker = asyncOperation.getInvokeTracker();
            // Receivers are compared by identity, and every matching operation is detached, not
            // only the first.
            if (tracker != null && tracker.getResultReceiver() == receiver) {
                tracker.setResultReceiver(null);
            }
        }
    }

    public static boolean isTaskExist(ATaskMark taskMark) {
        return AsyncOperation.isTaskExist(taskMark);
    }

    protected Object executeOperation(String methodName, Object... params) throws Exception {

        Method method = getMethod(methodName);

        // params must fit the found method's parameters; Method.invoke wraps an exception thrown
        // by the service in InvocationTargetException.
        return
                method.invoke(service, params);
    }

    protected AsyncOperation wraperOperation(AInvokeTracker invokeTracker, ATaskMark taskMark, String methodName, Object attach) {
        // The method is resolved now, so an unknown name fails before any operation is built.
        Method method = getMethod(methodName);
        AsyncOperation operation = new AsyncOperation(taskMark, method);
        operation.setInvokeTracker(invokeTracker);
        operation.setAttach(attach);
        return operation;
    }

    private Method getMethod(String methodName) {

        Method method = methodMap.get(methodName);

        if (method == null) {

            Method[] methods = service.getClass().getMethods();

            for (Method m : methods) {
                if (m.getName().equals(methodName)) {
                    method = m;
                    methodMap.put(methodName, method);
                    break;
                }
            }

        }
        if (method == null) {
            // NoSuchMethodError is an Error, not an Exception, so a caller's catch (Exception)
            // does not catch it.
            throw new NoSuchMethodError("unknow method : " + methodName);
        }

        return method;

    }

    protected static void stopAsyncOperate(ATaskMark taskMark) {
        // Does nothing when no task has this mark.
        AsyncOperation asyncOperation = AsyncOperation.getTaskByMark(taskMark);
        if (asyncOperation != null) {
            asyncOperation.clearAsysnTask(true);
        }
    }

    /**
     * 新任务接手已有任务，查看已有任务不为空，则将该任务的回调设置为本次调用
     *
     * @param resultReceiver
     * @param taskMark
     */
    protected static AsyncOperation takeoverExistTask(IResultReceiver resultReceiver, ATaskMark taskMark) {
        AsyncOperation asyncOperation = AsyncOperation.getTaskByMark(taskMark);
        if (asyncOperation != null) {
            AInvokeTracker mInvokeTracker = asyncOperation.getInvokeTracker();
            // The receiver is replaced only when it differs; a null tracker leaves the task
            // unchanged, though the takeover is still logged.
            if (mInvokeTracker != null && mInvokeTracker.getResultReceiver() != resultReceiver) {
                mInvokeTracker.setResultReceiver(resultReceiver);
            }
            MLog.i(false,TAG,"!!!! taskover : " + taskMark);
        } else {
            MLog.i(false,TAG,"!!!! not need taskover : " + taskMark);
        }
        return asyncOperation;
    }

    /**
     * Empty here; subclasses that hold connections can override it.
     */
    public void shutdownHttpConnect() {
        // do nothing
    }

}
