/*
 * Wraps the system DevicePolicyManager around the DeviceReceiver admin component. It checks
 * whether that admin is active, opens the system screen that asks the user to activate it, removes
 * it, and runs the "lock" command. One lazily created shared instance caches the policy manager
 * and the component name, built from the first Context passed in, and later calls reuse them.
 */
package nari.mip.mdm;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class MDMManager {
    public static final int DEVICE_ADMIN_ACTIVE_REQUEST_CODE = 0x1111;

    private static MDMManager singleton;

    private DevicePolicyManager policyManager;
    private ComponentName componentName;

    private MDMManager() {

    }

    public static MDMManager getSingleton() {
        if (singleton == null) {
            singleton = new MDMManager();
        }

        return singleton;
    }

    /**
     * The service is fetched from whichever context arrives first, and later contexts are not used
     * for it.
     */
    DevicePolicyManager getDevicePolicyManager(Context context) {
        if (policyManager == null) {
            policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        }

        return policyManager;
    }

    ComponentName getDeviceAdminReceiverComponentName(Context context) {
        if (componentName == null) {
            componentName = new ComponentName(context, DeviceReceiver.class);
        }

        return componentName;
    }

    public boolean isMDMActive(Context context) {
        return getDevicePolicyManager(context).isAdminActive(getDeviceAdminReceiverComponentName(context));
    }

    /**
     * The user's choice comes back to the activity's onActivityResult under requestCode; the text
     * shown on the system screen comes from R.string.device_admin_active_tip.
     */
    public void activeMDM(Activity activity, int requestCode) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getDeviceAdminReceiverComponentName(activity));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, activity.getResources().getString(R.string.device_admin_active_tip));
        activity.startActivityForResult(intent, requestCode);
    }

    public void unActiveMDM(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.removeActiveAdmin(getDeviceAdminReceiverComponentName(context));
    }

    public void doCmd(Context context, String cmd) {
        // Only "lock" does anything, and every other string is ignored; a null cmd throws
        // NullPointerException before any check.
        if (cmd.equals("lock")) {
            getDevicePolicyManager(context).lockNow();
        }
    }

}
