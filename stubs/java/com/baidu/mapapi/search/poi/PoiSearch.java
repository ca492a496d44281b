package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu Map SDK's point-of-interest search. The app only creates it and sets its
 * listener; it is asked for nothing.
 */
public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }
}
