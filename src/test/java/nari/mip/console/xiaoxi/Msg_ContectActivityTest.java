/*
 * Walks the new-group flow: login, the message tab, its dragImg button, then 新建群组 to reach the
 * group form. The test names the group and opens the member picker. It searches for 王强, ticks him
 * and confirms back to the form. Finally it creates the group and checks both the group list on
 * screen and the last entry of the server's notices.groups array.
 */
package nari.mip.console.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** A new group, from the launcher's message tab: create a group with a member found by the member picker's search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Msg_ContectActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        // tap returns whether a matching target was found. Asserting it stops setUp at the first
        // missing control instead of letting the test fail later with a less clear message.
        assertTrue(device.tap("main_tab_message"));
        assertTrue(device.tap("dragImg"));
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void createsAGroupWithAMemberFoundByTheSearch() {
        assertTrue(device.tap("新建群组"));
        assertEquals(Msg_XinJiangQunZu_MainActivity.class, device.current().getClass());
        device.type("et_Qmc", "市场协作组");
        assertTrue(device.tap("添加成员"));
        assertEquals(Msg_ContectActivity.class, device.current().getClass());
        assertTrue(device.tap("搜索"));
        assertEquals(Msg_ContectSerchActivity.class, device.current().getClass());
        device.type("edt_search", "王强");
        String found = device.screen();
        assertTrue(found, found.contains("王强"));
        assertTrue(device.tap("iv_cb"));
        // The test expects these two confirmations to lead back to the group form. The form then
        // lists 王强 with a member count of 1人.
        assertTrue(device.tap("确定"));
        assertTrue(device.tap("确定"));
        String form = device.screen();
        assertTrue(form, form.contains("王强") && form.contains("1人"));

        assertTrue(device.tap("创建群组"));
        assertEquals(Msg_WodeQunzu_MainActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("市场协作组"));
        JSONArray groups = device.server().object("notices").getJSONArray("groups");
        // The new group is taken from the end of the array, so groups already stored ahead of it
        // do not matter. Its members list holds only 王强's worker ID, not the creator's.
        JSONObject created = groups.getJSONObject(groups.size() - 1);
        assertEquals("市场协作组", created.getString("groupName"));
        assertEquals("4600000001", created.getString("creatorId"));
        assertEquals("[\"4600000003\"]", created.getJSONArray("members").toJSONString());
    }
}
