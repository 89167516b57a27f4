/*
 * Describes a downloadable client update: on top of what ADownloadable holds, it carries a version
 * name and code, a package name, a signature, a timestamp and a report URL through plain getters
 * and setters. For equals and hashCode, identity rests on the parent's fields plus versionCode and
 * packageName only.
 */
package com.branobex.travel.mob.bean;

public class ClientUpdateDownloadItem extends ADownloadable {
    private String   version;
    private int      versionCode;
    private String   packageName;
    private String   sign;
    private String   ts;
    private String   reportUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Two items are equal only if they have the same class, the parent's equals holds, and
     * versionCode and packageName match. Version, sign, ts and reportUrl are ignored, so items
     * that differ only in signature compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ClientUpdateDownloadItem that = (ClientUpdateDownloadItem) o;

        if (versionCode != that.versionCode) return false;
        // The package name check handles null: two null names count as equal, but one null and one
        // set do not.
        return !(packageName != null ? !packageName.equals(that.packageName) : that.packageName != null);

    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash and folds in the same two fields that equals compares, so
        // equal items get equal hashes; a null package name adds 0.
        int result = super.hashCode();
        result = 31 * result + versionCode;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ClientUpdateDownloadItem{" +
                "version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", packageName='" + packageName + '\'' +
                ", sign='" + sign + '\'' +
                ", ts='" + ts + '\'' +
                ", reportUrl='" + reportUrl + '\'' +
                '}' + " " + super.toString();
    }
}
