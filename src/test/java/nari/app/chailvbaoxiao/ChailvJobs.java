/*
 * Shared start-up and lookup for the travel reimbursement tests. start launches MainAct for a
 * given work ID (ZHANG or LI in these tests), show switches the main screen to a named list, and
 * bill returns a bill's live record from the server data.
 */
package nari.app.chailvbaoxiao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.example.nari.app.chailvbaoxiao.R;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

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
        // The work ID is set before the launch, so MainAct sees this user from its first screen
        // onward.
        BaseActivity.WorkID = workId;
        device.launch(MainAct.class.getName(), new Intent());
        return device;
    }

    /** Opens one of the four lists through the main screen's 筛选 menu. */
    static void show(Device device, String page) {
        device.tap("筛选");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Grid items are maps keyed by itemsTitle. An unknown title clicks nothing, and the
            // current list stays on screen.
            if (page.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("itemsTitle"))) {
                grid.performItemClick(null, i, i);
            }
        }
        // The settle lets the chosen list load before tests read the screen.
        device.settle(20);
    }

    static JSONObject bill(Device device, String formNo) {
        for (Object b : device.server().object("chailv").getJSONArray("bills")) {
            if (formNo.equals(((JSONObject) b).getString("formNo"))) {
                // The returned object is the server's own record, so put() on it changes what the
                // app is served next. The method returns null when no bill has the given number.
                return (JSONObject) b;
            }
        }
        return null;
    }
}
