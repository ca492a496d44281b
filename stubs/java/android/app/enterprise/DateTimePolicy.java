package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK date and time policy: nothing is applied on this machine.
 */
public class DateTimePolicy {

    public boolean setAutomaticTime(boolean enable) {
        return false;
    }
}
