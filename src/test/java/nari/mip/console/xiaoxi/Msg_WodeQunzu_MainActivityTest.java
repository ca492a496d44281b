/*
 * Covers the my-groups screen reached from the message tab's dragImg button. The first test opens
 * the existing group 调度平台项目组, checks its members and renames it with 修改群组. It then checks the
 * renamed entry on screen and in the server's notices.groups. The second test enters delete mode
 * and taps the administrator's own cell, expecting no member to be removed.
 */
package nari.mip.console.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** My groups, from the launcher's message tab and its groups button: open a group of mine, rename it, and it is listed so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Msg_WodeQunzu_MainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        assertTrue(device.tap("main_tab_message"));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void opensAGroupAndRenamesIt() {
        assertTrue(device.tap("dragImg"));
        assertEquals(Msg_WodeQunzu_MainActivity.class, device.current().getClass());
        String groups = device.screen();
        assertTrue(groups, groups.contains("调度平台项目组"));

        assertTrue(device.tap("调度平台项目组"));
        // Lets the group screen settle after it opens, before its name, count and members are
        // read.
        device.settle(10);
        assertEquals(Msg_XinJiangQunZu_MainActivity.class, device.current().getClass());
        String members = device.screen();
        assertTrue(members, members.contains("群组设置") && members.contains("调度平台项目组") && members.contains("2人"));
        assertTrue(members, members.contains("李娜") && members.contains("王强"));

        device.type("et_Qmc", "调度平台二组");
        assertTrue(device.tap("修改群组"));
        assertEquals(Msg_WodeQunzu_MainActivity.class, device.current().getClass());
        String renamed = device.screen();
        assertTrue(renamed, renamed.contains("调度平台二组") && !renamed.contains("调度平台项目组"));
        JSONArray saved = device.server().object("notices").getJSONArray("groups");
        // The rename must change the one existing group in place. The array therefore still holds
        // a single entry, and its two members are unchanged.
        assertEquals(1, saved.size());
        assertEquals("[\"4600000002\",\"4600000003\"]", saved.getJSONObject(0).getJSONArray("members").toJSONString());
    }

    @Test
    public void inDeleteModeATapOnTheAdministratorsOwnCellRemovesNobody() {
        assertTrue(device.tap("dragImg"));
        assertTrue(device.tap("调度平台项目组"));
        device.settle(10);
        assertTrue(device.tap("删除成员"));
        assertTrue(device.tap("张伟"));
        String members = device.screen();
        // 张伟 and 李娜 are both still shown and the count stays 2人, so the tap on the administrator's
        // own cell removed no one.
        assertTrue(members, members.contains("张伟") && members.contains("李娜") && members.contains("2人"));
    }
}
