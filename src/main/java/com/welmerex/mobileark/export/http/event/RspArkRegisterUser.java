/*
 * Reply to a user registration, typed 204, using the base parsing.
 */
package com.welmerex.mobileark.export.http.event;

/**
 * 注册用户的应答。
 */
public class RspArkRegisterUser extends RspMDMEvent {

    public RspArkRegisterUser() {
        super(204);
    }
}
