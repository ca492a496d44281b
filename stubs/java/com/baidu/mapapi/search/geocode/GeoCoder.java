package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's geocoder. Reverse geocoding names a coordinate after the
 * nearest place this machine knows (PlaceBook: the device's set location and the "baidu.places"
 * setting) within 1000 m, and answers later on the main thread, as the SDK does.
 */
public class GeoCoder {

    private static final double NEAR_METRES = 1000;

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        LatLng location = option.location;
        List<PlaceBook.Place> known = new ArrayList<>(PlaceBook.places());
        PlaceBook.Place device = PlaceBook.device();
        if (device != null) {
            known.add(0, device);
        }
        PlaceBook.Place nearest = null;
        double best = NEAR_METRES;
        for (PlaceBook.Place place : known) {
            double d = SpatialRelationUtil.distance(location, place.position);
            if (d <= best) {
                best = d;
                nearest = place;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest == null ? null : nearest.address);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
