package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's tapped point of interest. The stand-in map has no points of
 * interest of its own, and the app reads nothing from it.
 */
public class MapPoi {
}
