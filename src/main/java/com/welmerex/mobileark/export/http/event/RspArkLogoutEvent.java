/*
 * Reply to a logout, typed 201, using the base parsing.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 登出的应答。
 */
public class RspArkLogoutEvent extends RspMDMEvent {

    public RspArkLogoutEvent() {
        super(201);
    }
}
