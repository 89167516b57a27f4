package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.ATaskMark;

/**
 * Bind check before adding a card of one provider type.
 */
public class BindCardCheckTaskMark extends ATaskMark {
    private int type;

    public BindCardCheckTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BindCardCheckTaskMark{type=" + type +
                "} " + super.toString();
    }
}
