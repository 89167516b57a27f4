/*
 * A stateless ATaskMark subclass; its toString puts a fixed label before the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 申请易电卡充值的金额
 * 
 */
public class BusCardPreRechargeTaskMark extends ATaskMark {
    @Override
    public String toString() {
        return "BusCardPreRechargeTaskMark{} " + super.toString();
    }
}
