// Stand-in for the Baidu location SDK's LocationClientOption. Used by the stand-in: scan span (>= 1000 ms
// repeats, else one fix), GPS on/off and whether an address is wanted. Coordinate type, mode, location
// description, simulated GPS and kill-process are accepted and have no effect: positions are reported as
// the device gives them.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean openGps, needAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
