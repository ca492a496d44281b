/*
 * Receives a route's parsed station list, a bus's parsed real-time position, and the
 * station-correction response as raw text.
 */
package nari.app.realtimebus.view;

import nari.app.realtimebus.bean.BusRealTimePosition;
import nari.app.realtimebus.bean.StationsByShuttleNo;

public interface IBus_Detail_View extends IBus_Base_View {
    void onStationsByShuttleNoLoadSuccess(StationsByShuttleNo stationsByShuttleNos_List);

    void onBusPositionBySystemNoLoadSuccess(BusRealTimePosition busRealTimePosition);

    void onLoadStationCorrectSuccess(String response);
}
