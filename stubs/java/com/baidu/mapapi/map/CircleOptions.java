package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's circle options: builds a circle overlay (centre, radius in
 * metres, fill colour and outline).
 */
public class CircleOptions extends OverlayOptions {

    LatLng center;
    int radius;
    int fillColor = 0xFF000000;
    Stroke stroke;

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalStateException("when you add a circle, you must set its center");
        }
        return new Overlay();
    }
}
