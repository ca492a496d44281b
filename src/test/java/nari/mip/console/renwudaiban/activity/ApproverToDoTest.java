/*
 * Logs in as the approver account and opens the to-do tile. It taps a pending travel bill into its
 * detail screen, passes it and confirms. It then finds the bill by its formNo in the server's
 * chailv bills and expects its state to be done. All setup runs inside the single test rather than
 * in a @Before method.
 */
package nari.mip.console.renwudaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: 李娜, the approver of 张伟's travel bills, reaches and passes one from her 任务待办 tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ApproverToDoTest {

    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void theApproverPassesATravelBillFromHerToDoList() throws Exception {
        // The SSO service is set to null before the device starts.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        // Here the full account number is typed into the username field.
        device.type("login_username_spinner", "4600000002");
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
        assertTrue(device.tap("任务待办"));
        String pending = device.screen();
        // The pending list must show the reimbursement category and this bill's row text.
        assertTrue(pending, pending.contains("员工报销") && pending.contains("张伟 : 上海技术交流"));

        assertTrue(device.tap("张伟 : 上海技术交流"));
        assertEquals(Xiang_MainActivity.class, device.current().getClass());
        // The detail screen must show the bill's form number before it is passed.
        assertTrue(device.screen().contains("CL2026002"));
        assertTrue(device.tap("通过"));
        // The confirm tap's result is not asserted; the server state below is what proves the
        // pass.
        device.tap("确定");
        // The stream filters the server's bills by formNo; get() throws if none matches, which
        // fails the test.
        JSONObject bill = (JSONObject) device.server().object("chailv").getJSONArray("bills").stream()
                .filter(b -> "CL2026002".equals(((JSONObject) b).getString("formNo"))).findFirst().get();
        // Passing the bill must move its state on the server to done.
        assertEquals("done", bill.getString("state"));
    }
}
