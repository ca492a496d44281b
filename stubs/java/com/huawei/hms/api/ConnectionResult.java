package com.huawei.hms.api;

/**
 * Stand-in for Huawei Mobile Services' connection result: an error code (0 is success).
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
