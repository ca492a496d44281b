package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's client. There is no positioning engine here: the device's
 * location comes from the "baidu.location" system property (latitude,longitude in bd09ll) and its
 * address from "baidu.location.province", ".city", ".district" and ".address" (see PlaceBook),
 * which the start or a test sets. Once started, the client reports a fix to its listeners on the
 * main thread, again every scan span when that is 1000 ms or more, and once more on each
 * requestLocation; with no location set it reports null.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    deliver();
                }
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = currentLocation();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation currentLocation() {
        PlaceBook.Place device = PlaceBook.device();
        if (device == null) {
            return null;
        }
        Address address = option.needAddress
                ? new Address(device.province, device.city, device.district, device.address) : null;
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(device.position.latitude, device.position.longitude,
                option.openGps ? 10f : 40f, type, address);
    }
}
