package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu Map SDK's point-of-interest search listener.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
