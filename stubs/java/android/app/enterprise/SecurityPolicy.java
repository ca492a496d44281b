package android.app.enterprise;

import android.content.ComponentName;

/**
 * Stand-in for Samsung's enterprise SDK security policy: nothing is applied on this machine
 * (no wipe, no encryption requirement).
 */
public class SecurityPolicy {

    public boolean wipeDevice(int flags) {
        return false;
    }

    public void setRequireStorageCardEncryption(ComponentName admin, boolean require) {
    }

    public boolean getRequireStorageCardEncryption(ComponentName admin) {
        return false;
    }

    public boolean setExternalStorageEncryption(boolean enable) {
        return false;
    }

    public void setRequireDeviceEncryption(ComponentName admin, boolean require) {
    }

    public boolean setInternalStorageEncryption(boolean enable) {
        return false;
    }
}
