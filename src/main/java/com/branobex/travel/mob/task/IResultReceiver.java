/*
 * Callback contract that delivers a finished task's mark, its ActionException and any result data.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 描述：网络响应结果接口
 */

public interface IResultReceiver {
    void receiveResult(ATaskMark actionType, ActionException ex,
                       Object objData);
}
