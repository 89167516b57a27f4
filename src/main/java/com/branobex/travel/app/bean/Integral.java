/*
 * Read-only points log line whose values are all Strings.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A points log line. */
public class Integral implements Serializable {
    private String createTime;
    /**
     * Text rather than a number, so adding points together needs parsing first.
     */
    private String pointsStr;
    private String typeStr;

    public String getCreateTime() {
        return createTime;
    }

    public String getPointsStr() {
        return pointsStr;
    }

    public String getTypeStr() {
        return typeStr;
    }
}
