// Stand-in for the Baidu location SDK's BDAbstractLocationListener: a listener that also receives the
// diagnosis of a failed fix (diagnosticType 4 = location permission missing, 9 = no fix for another reason).
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
