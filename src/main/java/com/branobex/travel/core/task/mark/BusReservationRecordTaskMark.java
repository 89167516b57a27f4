/*
 * Extends APageTaskMark with no added fields; toString only prefixes a fixed label.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 公交线路预订记录Mark
 * */
public class BusReservationRecordTaskMark extends APageTaskMark {
    @Override
    public String toString() {
        return "BusReservationRecordTaskMark{} " + super.toString();
    }
}
