/*
 * Receives the notice list, already parsed by the model.
 */
package nari.app.realtimebus.view;

import nari.app.realtimebus.bean.Notice_Bean;

public interface IBus_NoticeLists_View extends IBus_Base_View {
    void getNoticeListSuccess(Notice_Bean notice_beans);
}
