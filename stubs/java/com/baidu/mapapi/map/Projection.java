package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's projection between map coordinates and screen pixels: Web
 * Mercator at the map's zoom level (256-pixel tiles), with the map centre in the middle of the
 * view.
 */
public class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double[] c = world(map.center(), size);
        double[] p = world(latLng, size);
        return new Point((int) Math.round(p[0] - c[0] + map.width() / 2.0),
                (int) Math.round(p[1] - c[1] + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double[] c = world(map.center(), size);
        double x = point.x - map.width() / 2.0 + c[0];
        double y = point.y - map.height() / 2.0 + c[1];
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI * (1 - 2 * y / size);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    private double worldSize() {
        return 256.0 * Math.pow(2, map.zoom());
    }

    private static double[] world(LatLng latLng, double size) {
        double x = (latLng.longitude + 180.0) / 360.0 * size;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }
}
