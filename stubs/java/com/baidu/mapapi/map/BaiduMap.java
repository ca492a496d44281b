package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's map controller. It renders nothing: it keeps the overlays it is
 * given, the camera state and the listeners, shows an info window's view on top of the map view,
 * and hands marker clicks and drags to the listeners (performMarkerClick, performMarkerDrag and
 * performMapClick are the stand-in's own entry points for a start or test acting as the finger).
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final LatLng DEFAULT_CENTER = new LatLng(39.914935, 116.403119);

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng center = DEFAULT_CENTER;
    private float zoom = 12;
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        if (update.status.target != null) {
            center = update.status.target;
        }
        if (update.status.zoom >= 0) {
            zoom = Math.max(3, Math.min(21, update.status.zoom));
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (mapView != null && window != null && window.view != null) {
            if (window.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.view.getParent()).removeView(window.view);
            }
            mapView.addView(window.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && mapView != null && infoWindow.view != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** A tap on a marker of this map, as the map would report it. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && overlays.contains(marker)
                && markerClickListener.onMarkerClick(marker);
    }

    /** A drag of a draggable marker of this map to a new position. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        if (!marker.isDraggable() || !overlays.contains(marker)) {
            return;
        }
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    /** A tap on the map away from any marker. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    LatLng center() {
        return center;
    }

    float zoom() {
        return zoom;
    }

    int width() {
        return mapView == null ? 0 : mapView.getWidth();
    }

    int height() {
        return mapView == null ? 0 : mapView.getHeight();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
