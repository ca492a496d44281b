/*
 * Reply to a device unbinding, typed 203, using the base parsing.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 解绑设备的应答。
 */
public class RspArkUnbinding extends RspMDMEvent {

    public RspArkUnbinding() {
        super(203);
    }
}
