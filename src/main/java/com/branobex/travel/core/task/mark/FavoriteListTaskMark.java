/*
 * Paging task mark built on APageTaskMark whose int flag is fixed once it is built. toString
 * prints the flag and then the parent's text.
 */
package com.branobex.travel.core.task.mark;

import com.branobex.travel.mob.task.mark.APageTaskMark;

/**
 * Paged favourites; flag selects the kind listed.
 */
public class FavoriteListTaskMark extends APageTaskMark {
    private int flag;

    public FavoriteListTaskMark(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "FavoriteListTaskMark{flag=" + flag +
                "} " + super.toString();
    }
}
