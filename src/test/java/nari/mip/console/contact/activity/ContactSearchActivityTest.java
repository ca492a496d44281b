/*
 * Before each test, logs in, opens the 通讯录 tile and taps its search box. The search screen is then
 * checked four ways: a name finds one person with their department path; a place name finds units
 * under the 单位 tab; a word containing a sign keeps the earlier results; and longer result lists
 * show ten rows and load the rest once from the list footer. The paging tests add twelve entries
 * to the stub server's data before searching. They use a taller screen so that every row is laid
 * out and appears in the screen text.
 */
package nari.mip.console.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** From the launcher's 通讯录 tile: search the directory for people and for units. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContactSearchActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        assertTrue(device.tap("通讯录"));
        assertTrue(device.tap("lay_search"));
        assertEquals(ContactSearchActivity.class, device.current().getClass());
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void findsPeopleAndUnits() {
        device.type("edt_search", "李娜");
        // Settling lets the typed search run and its results draw before the screen is read.
        device.settle(10);
        String people = device.screen();
        assertTrue(people, people.contains("李娜") && people.contains("示例集团/综合管理部"));
        assertFalse(people, people.contains("张伟"));
        // With a single match, tapping the row's name view opens that person's detail.
        assertTrue(device.tap("tv_name"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("13800000002"));
        // Back returns to the search screen, so the same box can be typed into again.
        device.back();

        device.type("edt_search", "南京");
        device.settle(10);
        // Unit matches are listed under the 单位 tab, so that tab is chosen before tapping a unit
        // row.
        assertTrue(device.tap("单位"));
        assertTrue(device.tap("tv_dep"));
        assertEquals(ContactSecondActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("市场部"));
    }

    @Test
    public void aWordWithSignsStartsNoSearch() {
        device.type("edt_search", "李娜");
        device.settle(10);
        // Because the word contains %, the earlier 李娜 results must stay: 综合管理部 is still shown and
        // 信息通信部 must not appear, which proves no new search ran.
        device.type("edt_search", "张伟%");
        device.settle(10);
        String shown = device.screen();
        assertTrue(shown, shown.contains("示例集团/综合管理部"));
        assertFalse(shown, shown.contains("示例集团/信息通信部"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void moreUnitsAreListedOnce() {
        // The server's contact data is edited in place. The units T1 to T12 all sit under parent
        // C01 and all match 测试部.
        JSONArray departments = device.server().object("contacts").getJSONArray("departments");
        for (int i = 1; i <= 12; i++) {
            departments.add(JSONObject.parseObject("{\"depId\": \"T" + i + "\", \"depName\": \"测试部" + i
                    + "号\", \"depLinkId\": \"T" + i + "\", \"parentId\": \"C01\"}"));
        }
        device.type("edt_search", "测试部");
        device.settle(10);
        assertTrue(device.tap("单位"));
        // The first page stops at 测试部10号, so 11号 only arrives with the next page.
        assertTrue(device.screen().contains("测试部10号"));
        assertFalse(device.screen().contains("测试部11号"));
        // Tapping the footer hint loads the next page; if the footer cannot be found, the screen
        // text is printed.
        assertTrue(device.screen(), device.tap("base_xlistview_footer_hint"));
        String shown = device.screen();
        assertTrue(shown, shown.contains("测试部11号") && shown.contains("测试部12号"));
        // indexOf equals lastIndexOf only when 12号 appears exactly once, so the second page was
        // not appended twice.
        assertEquals(shown, shown.indexOf("测试部12号"), shown.lastIndexOf("测试部12号"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void morePeopleAreListedOnce() {
        // Users get work ids from 4700000011 to 4700000022 and mobiles from 13900000011 to
        // 13900000022; for i = 1 the suffix is 10 + 1 = 11.
        JSONArray users = device.server().list("users");
        for (int i = 1; i <= 12; i++) {
            users.add(JSONObject.parseObject("{\"workId\": \"47000000" + (10 + i) + "\", \"personInfo\": {\"userName\": \"测试员" + i
                    + "号\", \"personMobile\": \"139000000" + (10 + i) + "\", \"depFull\": \"示例集团/市场部\", \"depId\": \"D0201\"}}"));
        }
        device.type("edt_search", "测试员");
        device.settle(10);
        assertTrue(device.screen().contains("测试员10号"));
        assertFalse(device.screen().contains("测试员11号"));
        assertTrue(device.tap("base_xlistview_footer_hint"));
        String shown = device.screen();
        assertTrue(shown, shown.contains("测试员11号") && shown.contains("测试员12号"));
        // A single occurrence of 11号 shows the next page was added only once.
        assertEquals(shown, shown.indexOf("测试员11号"), shown.lastIndexOf("测试员11号"));
    }
}
