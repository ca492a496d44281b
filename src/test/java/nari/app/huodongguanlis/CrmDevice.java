package nari.app.huodongguanlis;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;

import nari.app.shangjiguanli.util.Constant;
import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * What the CRM modules' job tests share: a phone whose user signed in to the CRM earlier (the CRM's answers
 * need its private key, so the sign-in cannot be done here: README, Known limits), the requests that reached
 * the CRM stand-in, and waiting for what the user is shown.
 */
public final class CrmDevice {

    private CrmDevice() {
    }

    public static Device start(boolean signedIn) throws Exception {
        new File(Constant.DATABASE_ABPATH).delete();
        Device device = Device.start();
        BaseActivity.WorkID = "4600000001";
        SharedPreferencesUtil.putIsCrmLogin(RuntimeEnvironment.getApplication(), signedIn);
        return device;
    }

    /**
     * Logs in through the launcher as 4600000001 (a phone that has not signed in to the CRM yet) and taps
     * the workbench tile; the user's work id comes from the login.
     */
    public static Device openTile(String tile) throws Exception {
        Platform.getCurrent().setSSOService(null);
        new File(Constant.DATABASE_ABPATH).delete();
        Device device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap(tile);
        return device;
    }

    /** Stops the device, and removes the dictionary database that the app unpacked from its raw resource. */
    public static void stop(Device device) {
        device.stop();
        new File(Constant.DATABASE_ABPATH).delete();
    }

    /** The phone loses its network: its server setting now leads to a port where nothing answers. */
    public static void noNetwork() throws Exception {
        try (ServerSocket gone = new ServerSocket(0)) {
            PreferenceUtil.setSharedPreference("PORT", "" + gone.getLocalPort());
        }
    }

    /** Launches, then waits until the screen shows the text; gives that screen. */
    public static String launch(Device device, String activity, Intent intent, String text) {
        device.launch(activity, intent);
        return waitFor(device, text);
    }

    public static String waitFor(Device device, String text) {
        StringBuilder seen = new StringBuilder(device.screen());
        for (int i = 0; i < 20 && !seen.toString().contains(text); i++) {
            device.settle(5);
            seen.append(device.screen());
        }
        return seen.toString();
    }

    public static JSONArray requests(Device device) {
        return device.server().list("crmRequests");
    }

    /** The first request to this path of the CRM's entrance (e.g. "crmLogin"), or null. */
    public static JSONObject first(Device device, String path) {
        for (Object request : requests(device)) {
            if (path.equals(((JSONObject) request).getString("path"))) {
                return (JSONObject) request;
            }
        }
        return null;
    }

    /** The last request that reached the CRM stand-in, or null. */
    public static JSONObject last(Device device) {
        JSONArray requests = requests(device);
        return requests.isEmpty() ? null : requests.getJSONObject(requests.size() - 1);
    }
}
