// Stand-in for the Baidu location SDK's BDLocationListener: receives location answers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
