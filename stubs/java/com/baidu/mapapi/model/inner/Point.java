package com.baidu.mapapi.model.inner;

/**
 * Stand-in for the Baidu Map SDK's inner screen point. The app only declares fields of this type.
 */
public class Point {
}
