/*
 * Builder whose createOverlay refuses fewer than two points and copies the settings into a
 * Polyline.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's polyline options (builder of a Polyline).
 */
public class PolylineOptions extends OverlayOptions {

    List<LatLng> points;
    List<Integer> colors;
    int width = 5;
    int color = 0xFF000000;

    public PolylineOptions width(int width) {
        if (width > 0) {
            this.width = width;
        }
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colors) {
        this.colors = colors;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalStateException("a polyline needs at least two points");
        }
        return new Polyline(this);
    }
}
