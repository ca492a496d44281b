/*
 * Receives the station search result parsed into ResultValueBean.
 */
package nari.app.realtimebus.view;

import nari.app.realtimebus.bean.NariStationResponseEntity;

public interface IBus_Search_View extends IBus_Base_View {
    void onGetStationSuccess(NariStationResponseEntity.ResultValueBean resultValueBean);
}
