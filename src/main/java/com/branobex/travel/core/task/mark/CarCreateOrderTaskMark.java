/*
 * A stateless task mark whose toString only puts a label before the superclass text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * 创建定制巴士订单
 * 
 */
public class CarCreateOrderTaskMark extends ATaskMark {


    @Override
    public String toString() {
        return "CarCreateOrderTaskMark{} " + super.toString();
    }
}
