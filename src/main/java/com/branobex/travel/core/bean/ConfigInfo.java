/*
 * Holds app configuration values as plain Strings, each with a matching getter and setter and no
 * parsing, defaults or validation. Every getter returns null until its setter runs.
 */
package com.branobex.travel.core.bean;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization of an instance needs no other types to be
 * serializable.
 */
public class ConfigInfo implements Serializable{
    /**
     * credits is held as text rather than a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String credits;
    private String website;
    private String reserveProtocol;
    private String scanImg;
    private String service;
    private String integrationRanking;
    private String reserveNotice;//预定需知,注意事项


    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getReserveProtocol() {
        return reserveProtocol;
    }

    public void setReserveProtocol(String reserveProtocol) {
        this.reserveProtocol = reserveProtocol;
    }

    public String getScanImg() {
        return scanImg;
    }

    public void setScanImg(String scanImg) {
        this.scanImg = scanImg;
    }

    public void setIntegrationRanking(String integrationRanking) {
        this.integrationRanking = integrationRanking;
    }

    public String getIntegrationRanking() {
        return integrationRanking;
    }

    public String getReserveNotice() {
        return reserveNotice;
    }

    public void setReserveNotice(String reserveNotice) {
        this.reserveNotice = reserveNotice;
    }
}
