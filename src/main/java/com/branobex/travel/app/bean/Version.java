/*
 * Describes an available app version: a name, remark text, a download url and the force flag as a
 * string, so callers compare it with "1" rather than test a boolean.
 */
package com.branobex.travel.app.bean;

import java.io.Serializable;

/** A newer app version; isForce "1" = forced. */
public class Version implements Serializable {
    private String name;
    private String remark;
    private String downloadUrl;
    private String isForce;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIsForce() {
        return isForce;
    }
}
