/*
 * Paging task mark built on APageTaskMark for one article type, which is an int fixed at
 * construction. toString prints the type and then the parent's fields.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged travel articles of one type.
 */
public class TravelArticleListTaskMark extends APageTaskMark {
    private int type;

    public TravelArticleListTaskMark(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "TravelArticleListTaskMark{type=" + type +
                "} " + super.toString();
    }
}
