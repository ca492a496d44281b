/*
 * Serializable pair of a user id and an open date, both kept as strings; the date's format is
 * neither checked nor parsed.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class OpenDateEntity implements Serializable {
    private String userId;
    private String openDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }
}
