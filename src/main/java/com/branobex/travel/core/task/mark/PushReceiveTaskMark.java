/*
 * ATaskMark subclass holding one string switch value fixed at construction and read by a getter;
 * toString shows it quoted between the class label and the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 推送设置——接受推送
 */
public class PushReceiveTaskMark extends ATaskMark {

    private String pushOn;

    public PushReceiveTaskMark(String pushOn) {
        this.pushOn = pushOn;
    }

    public String getPushOn() {
        return pushOn;
    }

    @Override
    public String toString() {
        return "PushReceiveTaskMark{" +
                "pushOn='" + pushOn + '\'' +
                "} " + super.toString();
    }
}
