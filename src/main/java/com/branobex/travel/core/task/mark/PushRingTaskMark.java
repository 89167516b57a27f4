/*
 * ATaskMark subclass carrying one string ring setting, fixed at construction with no setter;
 * toString prints it in quotes after the label and before the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 推送设置——响铃提示音
 */
public class PushRingTaskMark extends ATaskMark {

    private String pushRingOn;

    public PushRingTaskMark(String pushRingOn) {
        this.pushRingOn = pushRingOn;
    }

    public String getPushRingOn() {
        return pushRingOn;
    }

    @Override
    public String toString() {
        return "PushRingTaskMark{" +
                "pushRingOn='" + pushRingOn + '\'' +
                "} " + super.toString();
    }
}
