package com.baidu.mapapi;

/**
 * Stand-in for the old Baidu Map SDK's engine manager. The app only declares a field of this type.
 */
public class BMapManager {
}
