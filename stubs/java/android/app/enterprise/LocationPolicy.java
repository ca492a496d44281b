package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK location policy: nothing is applied on this machine.
 */
public class LocationPolicy {

    public boolean setLocationProviderState(String provider, boolean enable) {
        return false;
    }
}
