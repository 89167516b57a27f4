/*
 * Stateless APageTaskMark subclass; its toString prepends a constant label to the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 我的积分列表
 */
public class MyIntegrationListTaskMark extends APageTaskMark {

    @Override
    public String toString() {
        return "MyIntegrationListTaskMark{} " + super.toString();
    }
}
