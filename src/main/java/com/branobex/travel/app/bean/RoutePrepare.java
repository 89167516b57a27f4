/*
 * Describes a line under preparation: its name, start and end station names, remark, peopleNum and
 * vote count. Only voteCount and isCanVote have setters, so they are the two values a caller can
 * change in place on an existing object.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A line being prepared that users vote for. */
public class RoutePrepare implements Serializable {
    private int id;
    private String routeName;
    private String startStationName;
    private String endStationName;
    private String remark;
    private int peopleNum;
    private int voteCount;
    /**
     * An int flag, not a boolean; this class puts no bound on its value.
     */
    private int isCanVote;

    public int getId() {
        return id;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getRemark() {
        return remark;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getIsCanVote() {
        return isCanVote;
    }

    public void setIsCanVote(int isCanVote) {
        this.isCanVote = isCanVote;
    }
}
