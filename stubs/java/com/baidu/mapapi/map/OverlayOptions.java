package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's overlay options: each kind builds the overlay that
 * BaiduMap.addOverlay keeps.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
