/*
 * ATaskMark subclass that stores one string vibrate setting given to the constructor and read by
 * its getter; toString quotes that value after the class label, then appends the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 推送设置——振动提醒
 */
public class PushVibrateTaskMark extends ATaskMark {

    private String pushVibrateOn;

    public PushVibrateTaskMark(String pushVibrateOn) {
        this.pushVibrateOn = pushVibrateOn;
    }

    public String getPushVibrateOn() {
        return pushVibrateOn;
    }

    @Override
    public String toString() {
        return "PushVibrateTaskMark{" +
                "pushVibrateOn='" + pushVibrateOn + '\'' +
                "} " + super.toString();
    }
}
