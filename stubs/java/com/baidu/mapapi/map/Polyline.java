package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's polyline overlay: keeps its points, width and colours.
 */
public class Polyline extends Overlay {

    private final List<LatLng> points;
    private final List<Integer> colors;
    private final int width;
    private final int color;

    Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.points);
        this.colors = options.colors == null ? null : new ArrayList<>(options.colors);
        this.width = options.width;
        this.color = options.color;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
