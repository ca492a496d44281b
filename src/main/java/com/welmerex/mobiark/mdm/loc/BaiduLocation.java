package com.welmerex.mobiark.mdm.loc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welmerex.mobiark.mdm.MobiDMAgent;
import com.welmerex.mobiark.mdm.model.LocationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 百度单次定位：结果以 BAIDULOCSUC_EVENT（obj 为 LocationInfo）或 BAIDULOCFAIL_EVENT 交给 handler，data 中带 commandid。
 */
public class BaiduLocation {

    private final String commandid;
    private final Context context;
    private final Handler handler;

    public BaiduLocation(String p_commandid, Context p_context, Handler p_handler) {
        this.commandid = p_commandid;
        this.context = p_context;
        this.handler = p_handler;
    }

    public void StartPosition() {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                if (location == null || location.getLocType() != BDLocation.TypeGpsLocation
                        && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                    report(MobiDMAgent.BAIDULOCFAIL_EVENT, null);
                    return;
                }
                LocationInfo info = new LocationInfo();
                info.latitude = String.valueOf(location.getLatitude());
                info.longitude = String.valueOf(location.getLongitude());
                info.precision = String.valueOf(location.getRadius());
                info.locDesc = location.getAddrStr();
                info.locationtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                info.locatetype = "baidu";
                report(MobiDMAgent.BAIDULOCSUC_EVENT, info);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        client.start();
    }

    private void report(int p_what, LocationInfo p_info) {
        Message msg = handler.obtainMessage(p_what, p_info);
        Bundle data = new Bundle();
        data.putString("commandid", commandid);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
