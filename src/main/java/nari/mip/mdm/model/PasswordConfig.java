/*
 * Reads the password policy from JSON: the quality level, the minimum length and the number of
 * failed attempts before a wipe. apply then finds this app's active device admin and sets each
 * provided value on it through DevicePolicyManager. A value of -1 marks a key that was absent, and
 * apply leaves that policy unchanged.
 */
package nari.mip.mdm.model;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordConfig extends AbstractConfig {
    private int pwd_time_max = -1;
    private int pwd_length_min = -1;
    private int pwd_intensity = -1;

    public PasswordConfig() {

    }

    @Override
    public void from(String json) {
        try {
            JSONObject obj = new JSONObject(json);

            if (obj.has("pwd_intensity")) {
                pwd_intensity = obj.getInt("pwd_intensity");
            }

            if (obj.has("pwd_length_min")) {
                pwd_length_min = obj.getInt("pwd_length_min");
            }

            if (obj.has("pwd_time_max")) {
                pwd_time_max = obj.getInt("pwd_time_max");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void apply(Context context) {
        DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The admin is matched by package name only, so the first active admin of this app is used
        // whichever receiver class it is; it stays null when no active admin belongs to this
        // package.
        ComponentName componentName = null;
        List<ComponentName> admins = policyManager.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (admin.getPackageName().equals(context.getPackageName())) {
                    componentName = admin;
                    break;
                }
            }
        }

        // Values 0 to 3 map to unspecified, alphabetic, numeric and alphanumeric quality, so 3
        // sets PASSWORD_QUALITY_ALPHANUMERIC; any other value, including -1, leaves quality
        // unchanged.
        switch (pwd_intensity) {
            //无
            case 0:
                policyManager.setPasswordQuality(componentName, DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
                break;
            //字母
            case 1:
                policyManager.setPasswordQuality(componentName, DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC);
                break;
            //数字
            case 2:
                policyManager.setPasswordQuality(componentName, DevicePolicyManager.PASSWORD_QUALITY_NUMERIC);
                break;

            //字母+数字
            case 3:
                policyManager.setPasswordQuality(componentName, DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC);
                break;

            default:
                break;
        }

        // A length of 0 is still applied, while a pwd_time_max of 0 is skipped; for example, a
        // pwd_time_max of 5 sets a wipe after 5 failed attempts.
        if (pwd_length_min >= 0) {
            policyManager.setPasswordMinimumLength(componentName, pwd_length_min);
        }

        if (pwd_time_max > 0) {
            policyManager.setMaximumFailedPasswordsForWipe(componentName, pwd_time_max);
        }
    }
}
