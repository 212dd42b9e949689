// Stand-in for the Baidu location SDK (not served by any registry): receives LocationClient's
// reports on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
