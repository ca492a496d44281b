package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK miscellaneous policy: nothing is applied on this machine.
 */
public class MiscPolicy {

    public boolean setWiFiState(boolean enable) {
        return false;
    }
}
