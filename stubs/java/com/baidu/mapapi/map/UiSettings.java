package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's gesture settings: kept, as the stand-in map takes no gestures.
 */
public class UiSettings {

    private boolean zoomGesturesEnabled = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
