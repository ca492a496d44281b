package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's listener: a fix (null when the device has none) and
 * hotspot news.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
