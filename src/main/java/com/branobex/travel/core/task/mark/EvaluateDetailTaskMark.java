/*
 * Task mark for one evaluation, keyed by an int id that has no setter. toString lists the id first
 * and then the fields of ATaskMark.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Detail of one route evaluation.
 */
public class EvaluateDetailTaskMark extends ATaskMark {
    private int id;

    public EvaluateDetailTaskMark(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "EvaluateDetailTaskMark{id=" + id +
                "} " + super.toString();
    }
}
