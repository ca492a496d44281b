/*
 * Callbacks a data-loading screen implements to show a result or error and to toggle a progress
 * indicator.
 */
package nari.com.baselibrary.view;

public interface IInitDataView {
    void onLoadSuccess(String result);
    void showLoadFailMsg(String errorMsg);
    void showProgress();
    void hideProgress();
}
