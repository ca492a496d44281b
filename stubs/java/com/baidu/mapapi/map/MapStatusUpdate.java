package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's camera change: the map status to move to.
 */
public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
