/*
 * A Baidu map overlay that keeps the map view and bitmap passed at construction, plus a geographic
 * point supplied later through setGeoPoint.
 */
package nari.app.realtimebus.utils;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.model.inner.Point;

public class MyOverlay extends Overlay {
	private MapView mapView;
	private GeoPoint geoPoint;
	private Point point;
	private Projection projection;
	private Bitmap mBitmap;

	public MyOverlay(MapView mapView, Bitmap bmp) {
		super();
		this.mapView = mapView;
		this.mBitmap = bmp;

	}
	/**
	 * Replaces the stored point with the one given.
	 */
	public void setGeoPoint(GeoPoint gp){
		geoPoint=gp;
	}

}
