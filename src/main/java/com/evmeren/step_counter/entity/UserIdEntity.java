/*
 * Serializable holder of one user id string, null until set.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class UserIdEntity implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
