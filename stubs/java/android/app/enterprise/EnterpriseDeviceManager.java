package android.app.enterprise;

import android.content.Context;

/**
 * Stand-in for Samsung's enterprise SDK device manager. This machine is no Samsung device: the
 * system has no "enterprise_policy" service, and a manager made directly hands out policies that
 * apply nothing.
 */
public class EnterpriseDeviceManager {

    public static final String ENTERPRISE_POLICY_SERVICE = "enterprise_policy";

    public EnterpriseDeviceManager(Context context) {
    }

    public boolean setAdminRemovable(boolean removable) {
        return false;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return new ApplicationPolicy();
    }

    public RestrictionPolicy getRestrictionPolicy() {
        return new RestrictionPolicy();
    }

    public PasswordPolicy getPasswordPolicy() {
        return new PasswordPolicy();
    }

    public LocationPolicy getLocationPolicy() {
        return new LocationPolicy();
    }

    public DateTimePolicy getDateTimePolicy() {
        return new DateTimePolicy();
    }

    public MiscPolicy getMiscPolicy() {
        return new MiscPolicy();
    }

    public SecurityPolicy getSecurityPolicy() {
        return new SecurityPolicy();
    }

    public WifiPolicy getWifiPolicy() {
        return new WifiPolicy();
    }
}
