package nari.app.chailvbaoxiao;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import nari.app.chailvbaoxiao.activity.MainAct;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Starts the travel reimbursement tile for a user against the server stand-in.
 */
final class ChailvJobs {

    static final String ZHANG = "4600000001";
    static final String LI = "4600000002";

    private ChailvJobs() {
    }

    static Device start(String workId) throws Exception {
        Device device = Device.start();
        BaseActivity.WorkID = workId;
        device.launch(MainAct.class.getName(), new Intent());
        return device;
    }

    static JSONObject bill(Device device, String formNo) {
        for (Object b : device.server().object("chailv").getJSONArray("bills")) {
            if (formNo.equals(((JSONObject) b).getString("formNo"))) {
                return (JSONObject) b;
            }
        }
        return null;
    }
}
