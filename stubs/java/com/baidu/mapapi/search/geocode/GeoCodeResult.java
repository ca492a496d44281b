package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK's forward geocoding answer. The app asks for no forward
 * geocoding, so none is ever delivered.
 */
public class GeoCodeResult extends SearchResult {
}
