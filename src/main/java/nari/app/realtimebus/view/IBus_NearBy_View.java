/*
 * Receives nearby stations parsed from the model's JSON response.
 */
package nari.app.realtimebus.view;

import java.util.ArrayList;

import nari.app.realtimebus.bean.NearestStation_Bean;

public interface IBus_NearBy_View extends IBus_Base_View {
    void onLoadNearBy(ArrayList<NearestStation_Bean> nearestStation_beans_list);
}
