/*
 * Extends LoginTaskMark without adding state; only the toString label is overridden.
 */
package com.branobex.travel.core.task.mark;

/**
 * 设备绑定
 * 
 */
public class BindDeviceTaskMark extends LoginTaskMark {

    @Override
    public String toString() {
        return "LoginTaskMark{} " + super.toString();
    }
}
