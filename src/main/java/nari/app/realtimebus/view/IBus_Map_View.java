/*
 * Receives the clickable station points the map screen draws from.
 */
package nari.app.realtimebus.view;

import java.util.ArrayList;

import nari.app.realtimebus.bean.BusStationClickPoint;

public interface IBus_Map_View extends IBus_Base_View {
    void onStationList(ArrayList<BusStationClickPoint> busStationClickPoints_list);
}
