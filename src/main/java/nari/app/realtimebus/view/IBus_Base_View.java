/*
 * Progress and load-failure callbacks shared by every screen view interface.
 */
package nari.app.realtimebus.view;

public interface IBus_Base_View {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg(String errorMsg);
}
