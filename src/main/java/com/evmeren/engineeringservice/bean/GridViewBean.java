package com.evmeren.engineeringservice.bean;

/** An entry of the main screen's menu grid; the screen only declares its list. */
public class GridViewBean {
}
