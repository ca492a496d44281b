package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK Wi-Fi policy: no profile is written on this machine.
 */
public class WifiPolicy {

    public boolean setWifiProfile(WifiAdminProfile profile) {
        return false;
    }
}
