/*
 * Reply to a data authorization request, typed 205, using the base parsing.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 数据授权的应答。
 */
public class RspArkDataAuth extends RspMDMEvent {

    public RspArkDataAuth() {
        super(205);
    }
}
