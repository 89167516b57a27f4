/*
 * Mutable holder of device and client facts with no validation: any setter can be called at any
 * time, and unset fields stay null for strings and 0 for numbers. Getters exist only for mac,
 * versionCode and osType, so within this class the other values are read back only through
 * toString.
 */
package com.branobex.travel.mob.bean;

/**
 * Facts about the device and the installed client, filled once at start-up and sent along with
 * requests.
 */
public class DeviceConfig {
    private String mac;
    private String model;
    private String version;
    /**
     * versionCode is an int and version is a String, set by separate setters, and nothing here
     * keeps them consistent.
     */
    private int versionCode;
    /**
     * desKey has no getter in this class, so it can be set here but not read back through it.
     */
    private String desKey;
    private String firmware;
    private int sdkVersion;
    private String abi;
    private String resolution;
    /**
     * resolution and density are kept as strings, while sdkVersion is an int.
     */
    private String density;
    private String osType;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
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

    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * Logged once the application is initialised; the key is left out.
     */
    @Override
    public String toString() {
        return "DeviceConfig{mac='" + mac + "', model='" + model + "', version='" + version
                + "', versionCode=" + versionCode + ", firmware='" + firmware + "', sdkVersion=" + sdkVersion
                + ", abi='" + abi + "', resolution='" + resolution + "', density='" + density
                + "', osType='" + osType + "'}";
    }
}
