/*
 * Declares the bus map data operations. Each method starts a request and reports its outcome later
 * through the listener passed to it, never through a return value, which is why all of them are
 * void.
 */
package nari.app.realtimebus.model;

import nari.app.realtimebus.modelImpl.Bus_Map_ModelImpl;

public interface IBus_Map_Model {
    void getNearestStations(double lat, double lon, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void getStationsByShuttleNo(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void getBusPositionBySystemNo(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void getShuttleNotice(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void getStationList(Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void getStationCorrect(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    void uploadSug(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);

    /**
     * Unlike the others, params here is appended straight to the URL query string by the
     * implementation, so it must already be in query-string form.
     */
    void getNariStations(String params, Bus_Map_ModelImpl.RequestListener__Response requestListener__response);
}
