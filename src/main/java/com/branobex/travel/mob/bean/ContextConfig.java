/*
 * Bundles per-context settings as a mutable bean: user, vid and cid identifiers, a root path name,
 * a KeyStore for HTTPS and an HTTP debug flag. Its setters do no validation.
 */
package com.branobex.travel.mob.bean;

import java.security.KeyStore;

public class ContextConfig {

    private String          userid;
    private String          vid;
    private String          cid;
    private String          rootPathName;
    /**
     * Held by reference: the setter stores the caller's KeyStore object, and the getter hands back
     * that same object.
     */
    private KeyStore httpsCertificate;
    private boolean         httpDebug;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String v) {
        this.userid = v;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getRootPathName() {
        return rootPathName;
    }

    public void setRootPathName(String rootPathName) {
        this.rootPathName = rootPathName;
    }

    public KeyStore getHttpsCertificate() {
        return httpsCertificate;
    }

    public void setHttpsCertificate(KeyStore httpsCertificate) {
        this.httpsCertificate = httpsCertificate;
    }

    public boolean isHttpDebug() {
        return httpDebug;
    }

    public void setHttpDebug(boolean httpDebug) {
        this.httpDebug = httpDebug;
    }

    /**
     * Prints every field, including userid; the KeyStore appears through its own toString.
     */
    @Override
    public String toString() {
        return "ContextConfig{" +
                "userid='" + userid + '\'' +
                ", vid='" + vid + '\'' +
                ", cid='" + cid + '\'' +
                ", rootPathName='" + rootPathName + '\'' +
                ", httpsCertificate=" + httpsCertificate +
                ", httpDebug=" + httpDebug +
                '}';
    }
}
