/*
 * Adds no state to ATaskMark; toString only prepends a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 配置信息Mark
 */
public class ConfigInfoTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "ConfigInfoTaskMark{} " + super.toString();
    }
}
