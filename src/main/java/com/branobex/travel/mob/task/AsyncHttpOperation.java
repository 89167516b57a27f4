/*
 * Runs one Retrofit call asynchronously and turns its outcome into an OperateResult for an
 * AInvokeTracker. The constructor marks the task as doing. callBack then registers the instance in
 * a static table keyed by its task mark and enqueues the call. Each callback sets the mark's final
 * status, reports to the tracker, drops the table entry and clears its fields. The static lookups
 * let other code see whether a mark's request is still in flight.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.bean.HttpResult;
import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;
import com.branobex.travel.mob.tracker.AInvokeTracker;

import java.util.Hashtable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求网络操作类
 */

public class AsyncHttpOperation {
    public static final String TAG = AsyncHttpOperation.class.getSimpleName();
    private ATaskMark taskMark;
    /**
     * Shared by every instance. It is a Hashtable, so the put from callBack and the removes from
     * the Retrofit callbacks are each synchronized. An entry lives from callBack until the end of
     * onResponse or onFailure.
     */
    private static Hashtable<ATaskMark, AsyncHttpOperation> taskRecordMap = new Hashtable<>();//正在执行的任务表

    private AInvokeTracker invokeTracker;
    private ActionException actionException;
    /**
     * Caller-supplied object copied into each OperateResult, so the tracker gets it back together
     * with the result.
     */
    private Object attach;

    public AsyncHttpOperation(ATaskMark taskMark) {
        this.taskMark = taskMark;
        taskMark.setTaskStatus(ATaskMark.HANDLE_DOING);
    }

    public AInvokeTracker getInvokeTracker() {
        return invokeTracker;
    }

    public void setInvokeTracker(AInvokeTracker invokeTracker) {
        this.invokeTracker = invokeTracker;
    }

    public Object getAttach() {
        return attach;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }

    /**
     * 触发异步请求操作
     */
    public <T> void callBack(Call<T> call) {
        // 记录任务
        taskRecordMap.put(taskMark, this);
        // 启动请求功能
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-null body must be an HttpResult, since it is cast below. A resultCode of 1
                // means success, and any other code is an application-level error.
                T resp = response.body();
                OperateResult operateResult = new OperateResult(taskMark);
                if (resp != null) {
                    HttpResult httpResult = (HttpResult) resp;
                    int exCode = httpResult.resultCode;
                    actionException = new ActionException();
                    //处理网络请求成功
                    if (exCode == 1) {
                        taskMark.setTaskStatus(ATaskMark.HANDLE_OVER);
                    } else {
                        taskMark.setTaskStatus(ATaskMark.HANDLE_ERROR);
                    }
                    actionException.setExCode(exCode);
                    actionException.setExMessage(httpResult.resultDesc);
                    actionException.setTip(httpResult.tip);
                    operateResult.setResultData(response.body());//响应数据
                    operateResult.setActionException(actionException);
                    operateResult.setAttach(attach);
                    // The tracker call is wrapped so that a handler that throws still lets the
                    // table entry be removed below.
                    if (invokeTracker != null) {
                        try { //监听 对回调数据处理
                            invokeTracker.handleInvokeOver(operateResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (taskMark != null && exCode == 1) {
                        taskMark.setTaskStatus(ATaskMark.HANDLE_OVER);
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx status, is reported with the
                    // HTTP status code and message instead of the result fields, and no result
                    // data is set.
                    taskMark.setTaskStatus(ATaskMark.HANDLE_ERROR);
                    actionException = new ActionException();
                    actionException.setExCode(response.code());//状态码
                    actionException.setExMessage(response.message());//状态信息
                    if (invokeTracker != null) {
                        try {
                            operateResult.setActionException(actionException);
                            operateResult.setAttach(attach);
                            invokeTracker.handleInvokeOver(operateResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Removal happens after the tracker has run, so isTaskExist still returns true for
                // this mark inside handleInvokeOver. Clearing the fields afterwards means the
                // finished instance no longer holds the mark or the tracker.
                if (taskMark != null) {
                    taskRecordMap.remove(taskMark);
                }
                taskMark = null;
                invokeTracker = null;
                actionException = null;
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {//失败回调
                // Failures with no response carry only the throwable's message, and the exception
                // code keeps whatever ActionException defaults to.
                actionException = new ActionException();
                actionException.setExMessage(t.getMessage());
                taskMark.setTaskStatus(ATaskMark.HANDLE_ERROR);
                if (invokeTracker != null) {
                    OperateResult operateResult = new OperateResult(taskMark);
                    operateResult.setResultData(null);
                    operateResult.setActionException(actionException);
                    operateResult.setAttach(attach);
                    try {
                        invokeTracker.handleInvokeOver(operateResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (taskMark != null) {
                    taskRecordMap.remove(taskMark);//删除任务记录
                }
                taskMark = null;
                invokeTracker = null;
                actionException = null;
            }
        });
    }

    //判断任务是否存在
    public static boolean isTaskExist(ATaskMark taskMark) {
        AsyncHttpOperation asyncOperation = taskRecordMap.get(taskMark);
        return asyncOperation != null;
    }

    public static AsyncHttpOperation getTaskByMark(ATaskMark taskMark) {
        return taskRecordMap.get(taskMark);
    }

}
