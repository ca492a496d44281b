/*
 * Reply to a location report, typed 206, using the base parsing.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 位置上报的应答。
 */
public class RspArkLocationReport extends RspMDMEvent {

    public RspArkLocationReport() {
        super(206);
    }
}
