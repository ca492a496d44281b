package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK restriction policy. This machine is no Samsung device and
 * its licence is never activated: no restriction is applied (each call answers false).
 */
public class RestrictionPolicy {

    public boolean setClipboardEnabled(boolean enable) {
        return false;
    }

    public boolean allowSettingsChanges(boolean allow) {
        return false;
    }

    public boolean setSdCardState(boolean enable) {
        return false;
    }

    public boolean setMicrophoneState(boolean enable) {
        return false;
    }

    public boolean allowSDCardWrite(boolean allow) {
        return false;
    }

    public boolean allowFactoryReset(boolean allow) {
        return false;
    }

    public boolean allowOTAUpgrade(boolean allow) {
        return false;
    }

    public boolean setScreenCapture(boolean enable) {
        return false;
    }

    public boolean allowBluetooth(boolean allow) {
        return false;
    }

    public boolean setMockLocation(boolean enable) {
        return false;
    }

    public boolean setUsbDebuggingEnabled(boolean enable) {
        return false;
    }

    public boolean setUsbMediaPlayerAvailability(boolean enable) {
        return false;
    }

    public boolean setEnableNFC(boolean enable) {
        return false;
    }

    /**
     * NFC always reads as off here, whereas Samsung's SDK reports the real state.
     */
    public boolean isNFCEnabled() {
        return false;
    }

    public boolean setCameraState(boolean enable) {
        return false;
    }

    /**
     * The camera always reads as disabled and showMsg is ignored, unlike in Samsung's SDK.
     */
    public boolean isCameraEnabled(boolean showMsg) {
        return false;
    }
}
