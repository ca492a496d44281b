package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK password policy: nothing is applied on this machine.
 */
public class PasswordPolicy {

    public boolean setPasswordVisibilityEnabled(boolean enable) {
        return false;
    }
}
