package com.welmerex.mobiark.mdm.loc;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welmerex.mobiark.mdm.MobiDMAgent;
import com.welmerex.mobiark.mdm.model.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * GPS 单次定位：结果以 GPSLOCSUC_EVENT（obj 为 LocationInfo）或 GPSLOCFAIL_EVENT 交给 handler，data 中带 commandid。
 */
public class GpsLocation {

    private static final long TIMEOUT = 60 * 1000;

    private final String commandid;
    private final Context context;
    private final Handler handler;

    public GpsLocation(String p_commandid, Context p_context, Handler p_handler) {
        this.commandid = p_commandid;
        this.context = p_context;
        this.handler = p_handler;
    }

    public void startPosition() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final Handler timeout = new Handler(Looper.getMainLooper());
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lm.removeUpdates(this);
                timeout.removeCallbacksAndMessages(null);
                LocationInfo info = new LocationInfo();
                info.latitude = String.valueOf(location.getLatitude());
                info.longitude = String.valueOf(location.getLongitude());
                info.precision = String.valueOf(location.getAccuracy());
                info.locDesc = "";
                info.locationtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
                info.locatetype = "gps";
                report(MobiDMAgent.GPSLOCSUC_EVENT, info);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, listener, Looper.getMainLooper());
            timeout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lm.removeUpdates(listener);
                    report(MobiDMAgent.GPSLOCFAIL_EVENT, null);
                }
            }, TIMEOUT);
        } catch (SecurityException e) {
            report(MobiDMAgent.GPSLOCFAIL_EVENT, null);
        }
    }

    private void report(int p_what, LocationInfo p_info) {
        Message msg = handler.obtainMessage(p_what, p_info);
        Bundle data = new Bundle();
        data.putString("commandid", commandid);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
