/*
 * Mutable holder for one update offer, filled field by field through setters that do no
 * validation. Apart from toString it has no logic, so deciding whether to offer or force the
 * update is up to the callers that read versionCode and isForce. Every field starts as null, 0 or
 * false until it is set.
 */
package com.branobex.travel.mob.bean;

/**
 * Newest client version offered by the server: name, size, download url, change notes and
 * whether the update is forced.
 */
public class ClientUpdateInfo implements IInfo {
    private String id;
    private String name;
    private String content;
    private String downloadUrl;
    private String packageName;
    private int packageSize;
    private int versionCode;
    /**
     * force defaults to false, so an offer whose flag is never set counts as optional.
     */
    private boolean force;
    private String updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // content, downloadUrl and packageName are left out, so the change notes and the link do
        // not appear in text built from this.
        return "ClientUpdateInfo{id='" + id + "', name='" + name + "', versionCode=" + versionCode
                + ", packageSize=" + packageSize + ", force=" + force + ", updateTime='" + updateTime + "'}";
    }
}
