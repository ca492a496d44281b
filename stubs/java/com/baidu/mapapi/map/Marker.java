package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's marker: a point overlay with its icon and options.
 */
public class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private final int zIndex;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
