package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu Map SDK's overlay: something a map keeps and would draw. The stand-in map
 * draws nothing; it keeps each overlay with the extra info the app attaches to it.
 */
public class Overlay {

    BaiduMap map;
    private Bundle extraInfo;

    public Overlay() {
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
