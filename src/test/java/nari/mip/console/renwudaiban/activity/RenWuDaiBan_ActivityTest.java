package nari.mip.console.renwudaiban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.app.purchasing_management.activity.CaiGouShenQing_Activity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Jobs 1 and 2 (pending tasks), from the launcher's 任务待办 tile as 张伟, who may handle every category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RenWuDaiBan_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        assertTrue(device.tap("任务待办"));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsPendingTasksByCategory() {
        String shown = device.screen();
        // the categories by their pending counts, most first (请假出差, the sixth, is scrolled off to the right)
        assertTrue(shown, shown.matches("(?s).*采购管理.*3.*工程服务.*3.*通知公告.*1.*员工报销.*考勤补录.*") && shown.contains("待处理"));

        assertTrue(device.tap("工程服务"));
        String engineering = device.screen();
        assertTrue(engineering, engineering.contains("任务单 RW20260301") && engineering.contains("报工单 BG20260305")
                && engineering.contains("补签单 BQ002"));
        assertTrue(device.tap("已处理"));
        assertTrue(device.screen().contains("补签单 BQ001"));
    }

    @Test
    public void aPurchaseRequestApprovedInItsOwnScreenMovesToHandled() {
        assertTrue(device.tap("采购管理"));
        String pending = device.screen();
        assertTrue(pending, pending.contains("2026-12-08 09:30"));

        assertTrue(device.tap("2026-12-08 09:30"));
        assertEquals(CaiGouShenQing_Activity.class, device.current().getClass());
        assertTrue(device.tap("通过"));
        device.type("purchasing_et_spyj", "同意采购");
        assertTrue(device.tap("提交"));

        assertEquals(RenWuDaiBan_Activity.class, device.current().getClass());
        String after = device.screen();
        assertFalse(after, after.contains("2026-12-08 09:30"));
        assertTrue(device.tap("已处理"));
        String handled = device.screen();
        assertTrue(handled, handled.contains("2026-12-08 09:30"));
    }
}
