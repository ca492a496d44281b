package com.elrotia.baidu.entity;

import java.io.Serializable;

/**
 * Reply of the attendance calls that answer with a message only (apply, check).
 */
public class BaseEntity implements Serializable {

    private boolean successful;
    private String resultValue;
    private String resultHint;

    public boolean isSuccessful() {
        return successful;
    }

    public String getResultValue() {
        return resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }
}
