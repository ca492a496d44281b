package nari.mip.console.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.main.activity.MainActivity;
import stub.device.Device;

/** Job 4 (my groups): the user's groups are listed; opening one shows its name and member count for editing. */
@RunWith(RobolectricTestRunner.class)
public class Msg_WodeQunzu_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        MainActivity.WorkId = "4600000001";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void listsMyGroupsAndOpensOne() {
        device.launch(Msg_WodeQunzu_MainActivity.class.getName(), new Intent());
        device.settle(10);
        String groups = device.screen();
        assertTrue(groups, groups.contains("调度平台项目组"));

        assertTrue(device.tap("调度平台项目组"));
        device.settle(10);
        assertEquals(Msg_XinJiangQunZu_MainActivity.class, device.current().getClass());
        String members = device.screen();
        assertTrue(members, members.contains("群组设置") && members.contains("调度平台项目组") && members.contains("2人"));
    }
}
