package com.welmerex.mobiark.mdm.model;

/**
 * 硬件状态告警（hardware 为 gps、network、wifi、bluetooth 等）。
 */
public class HandsetStatus {

    public String hardware;

    public String status;

    public String time;
}
