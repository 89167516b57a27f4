/*
 * Read-only pair of one ride comment, with driver name and text, and the scores given for that
 * ride, each as a named int.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;
import java.util.List;

/** A ride comment with its scores. */
public class CommentDetail implements Serializable {
    private RideCommentEntity rideComment;
    /**
     * Returned as stored, so it is null when absent rather than an empty list.
     */
    private List<LevelListEntity> levelList;

    public RideCommentEntity getRideComment() {
        return rideComment;
    }

    public List<LevelListEntity> getLevelList() {
        return levelList;
    }

    public static class RideCommentEntity implements Serializable {
        private String driverName;
        private String commentContent;

        public String getDriverName() {
            return driverName;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }

    public static class LevelListEntity implements Serializable {
        private String name;
        /**
         * A plain int with no range enforced here.
         */
        private int score;

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }
    }
}
