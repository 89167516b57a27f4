/*
 * A paged task mark that also carries an int status, fixed in the constructor and printed by
 * toString.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * 线路评价记录Mark
 *
 */
public class BusRouteEvaluateRecordTaskMark extends APageTaskMark {

    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * The only constructor, so every instance must be given a status.
     */
    public BusRouteEvaluateRecordTaskMark(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BusRouteEvaluateRecordTaskMark{" +
                "status=" + status +
                "} " + super.toString();
    }
}
