package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK's PoiIndoorResult. The app starts no point-of-interest search, so none is
 * ever delivered.
 */
public class PoiIndoorResult extends SearchResult {
}
