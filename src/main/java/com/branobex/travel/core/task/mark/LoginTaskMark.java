/*
 * ATaskMark subclass holding an optional ActionException that is set after construction; toString
 * leaves it out and shows only a fixed label plus the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.service.ActionException;
import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 登录任务标签
 */
public class LoginTaskMark extends ATaskMark {

    /**
     * Null until setActionException is called.
     */
    private ActionException mActionException;

    public ActionException getActionException() {
        return mActionException;
    }

    public void setActionException(ActionException actionException) {
        mActionException = actionException;
    }

    @Override
    public String toString() {
        return "LoginTaskMark{} " + super.toString();
    }
}
