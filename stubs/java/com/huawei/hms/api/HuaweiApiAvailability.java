package com.huawei.hms.api;

/**
 * Stand-in for Huawei Mobile Services' availability check. The app only implements its update
 * listener; the stand-in never needs an HMS update.
 */
public class HuaweiApiAvailability {

    public interface OnUpdateListener {
        void onUpdateFailed(ConnectionResult result);
    }
}
