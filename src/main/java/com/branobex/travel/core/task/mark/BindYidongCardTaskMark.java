/*
 * A stateless ATaskMark subclass; toString only prepends a fixed label to the inherited text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 帐号与绑定的易电卡Mark
 */
public class BindYidongCardTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BindYidongCardTaskMark{} " + super.toString();
    }
}
