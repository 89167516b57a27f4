/*
 * Carries a finished operation's outcome to a tracker: the task mark, the response data, the
 * ActionException describing success or failure, and the caller's attach object passed through
 * unchanged. AsyncHttpOperation builds it with the mark-only constructor and fills the other
 * fields afterwards.
 */
package com.branobex.travel.mob.task;

import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 描述：操作返回结果
 */

public class OperateResult {

    private ATaskMark taskMark;
    private Object resultData;
    private ActionException actionException;
    private Object attach;

    /**
     * Use this constructor when the data is known at construction; the exception and attach stay
     * null until they are set.
     */
    public OperateResult(ATaskMark taskMark, Object resultData) {
        super();
        this.taskMark = taskMark;
        this.resultData = resultData;
    }

    public OperateResult(ATaskMark taskMark) {
        super();
        this.taskMark = taskMark;
    }

    public Object getResultData() {
        return resultData;
    }

    public void setResultData(Object resultData) {
        this.resultData = resultData;
    }

    public ATaskMark getTaskMark() {
        return taskMark;
    }

    public void setTaskMark(ATaskMark taskMark) {
        this.taskMark = taskMark;
    }

    public ActionException getActionException() {
        return actionException;
    }

    public void setActionException(ActionException actionException) {
        this.actionException = actionException;
    }

    public Object getAttach() {
        return attach;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }

}
