/*
 * Marks a paged task, extending APageTaskMark rather than ATaskMark, by a reserve date string. The
 * date is stored as given, with no format check, and only the constructor assigns it.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged ticket purchase records of one reserve date.
 */
public class BusBuyTicketRecordTaskMark extends APageTaskMark {
    private String reserveDate;

    public BusBuyTicketRecordTaskMark(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    @Override
    public String toString() {
        // The date appears in single quotes, and the parent's text follows after a space.
        return "BusBuyTicketRecordTaskMark{reserveDate='" + reserveDate + '\'' +
                "} " + super.toString();
    }
}
