/*
 * Extends APageTaskMark with no extra state; toString only adds a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 公交卡充值记录Mark
 */
public class BusCardRechargeRecordTaskMark extends APageTaskMark {
    @Override
    public String toString() {
        return "BusCardRechargeRecordTaskMark{} " + super.toString();
    }
}
