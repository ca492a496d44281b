/*
 * Runs each activity-log job on the CRM module and checks what can be seen without reading an
 * answer. That means the toasts and messages on screen, the form's own checks, the screen left
 * open, and the requests recorded by CrmDevice. Most tests call open(), which starts the device
 * and the main screen and leaves two requests, for the day and week lists, so later counts start
 * from two. The no-network tests switch the network off at the step under test and check that the
 * loading or saving message is gone. tearDown clears the location properties and stops the device
 * after every test.
 */
package nari.app.huodongguanlis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stub.device.Device;

/**
 * The CRM activity log, each job as far as the CRM's key allows: the screens, dialogs and checks, and the
 * mixed request that reaches the CRM stand-in, whose answer the app cannot read (README, Known limits).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLogJobsTest {

    /**
     * Compared with the class of the current screen to check where a job ends.
     */
    private static final String MAIN = "nari.app.huodongguanlis.activity.HDGLMainActivity";

    private Device device;

    @After
    public void tearDown() {
        // Cleared so that a location set by one test does not reach the next.
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.location.address");
        CrmDevice.stop(device);
    }

    /**
     * Returns the screen from CrmDevice.launch; the callers here ignore it.
     */
    private String open() throws Exception {
        device = CrmDevice.start(true);
        return CrmDevice.launch(device, MAIN, new Intent(), "本周活动获取失败");
    }

    /** The requests since `before` were all ones the stand-in could not read: the unified entrance, RSA blocks only. */
    private void assertMixedRequests(int before, int count) {
        // Checks the total first, so an extra or missing request fails even if the window looks
        // right. Each request in the window must then go to operateImpl with at least one RSA
        // block and no plain code. For example, before 2 and count 3 checks requests 2, 3 and 4
        // out of five.
        assertEquals(before + count, CrmDevice.requests(device).size());
        for (int i = before; i < before + count; i++) {
            JSONObject request = CrmDevice.requests(device).getJSONObject(i);
            assertEquals("operateImpl", request.getString("path"));
            assertTrue(request.toJSONString(), request.getIntValue("rsaBlocks") > 0 && request.getString("code") == null);
        }
    }

    @Test
    public void seeTodaysAndThisWeeksActivities() throws Exception {
        open();

        assertTrue(ShadowToast.showedToast("今日活动获取失败") && ShadowToast.showedToast("本周活动获取失败"));
        // Both list fetches made by open() are unreadable requests, so both lists report failure.
        assertMixedRequests(0, 2);
    }

    @Test
    public void logANewActivity() throws Exception {
        // These properties supply the new form's position; the address appears on screen after the
        // first save.
        System.setProperty("baidu.location", "31.95,118.84");
        System.setProperty("baidu.location.address", "江苏省南京市江宁区诚信大道19号");
        open();
        device.tap("新建");
        device.tap("保存");
        String screen = device.screen();
        // With nothing chosen, the type check comes first.
        assertTrue(screen, screen.contains("活动类型不能为空！") && screen.contains("江苏省南京市江宁区诚信大道19号"));

        device.tap("活动类型");
        device.tap("客户拜访");
        device.tap("保存");
        // A customer visit then stops at the place check, and its sub-types can be picked.
        assertTrue(device.screen().contains("地点不能为空！"));
        device.tap("子类型");
        screen = device.screen();
        assertTrue(screen, screen.contains("商务洽谈") && screen.contains("技术交流"));
        device.back();

        // A business trip needs a start time instead; confirming each picker with its default
        // fills both times.
        device.tap("活动类型");
        device.tap("出差");
        device.tap("保存");
        assertTrue(device.screen().contains("开始时间不能为空！"));
        device.tap("开始时间");
        device.tap("base_pick_sure");
        device.tap("结束时间");
        device.tap("base_pick_sure");
        device.tap("保存");
        // Lets the save and the list reloads run before the three new requests are counted.
        device.settle(20);
        // the form closes on any answer and the lists reload
        assertMixedRequests(2, 3);
        assertEquals(MAIN, device.current().getClass().getName());
    }

    @Test
    public void signInWithoutANetwork() throws Exception {
        // The network goes off before launch, so the sign-in itself fails.
        device = CrmDevice.start(false);
        CrmDevice.noNetwork();
        String screen = CrmDevice.launch(device, MAIN, new Intent(), "登录CRM模块失败");

        assertTrue(screen, screen.contains("登录CRM模块失败，请稍后再试"));
        assertFalse(device.screen().contains("正在加载数据..."));
    }

    @Test
    public void saveANewActivityWithoutANetwork() throws Exception {
        open();
        device.tap("新建");
        device.tap("活动类型");
        device.tap("出差");
        device.tap("开始时间");
        device.tap("base_pick_sure");
        device.tap("结束时间");
        device.tap("base_pick_sure");
        // The network goes off only after the form is filled, so the save is what fails and the
        // form stays open.
        CrmDevice.noNetwork();
        device.tap("保存");
        String screen = CrmDevice.waitFor(device, "保存失败！");

        assertTrue(screen, screen.contains("保存失败！") && !device.screen().contains("正在保存..."));
        assertEquals("nari.app.huodongguanlis.activity.HDGLNewActivity", device.current().getClass().getName());
    }

    @Test
    public void deleteATodaysActivity() throws Exception {
        open();
        device.tap("删除");

        assertTrue(device.screen().contains("暂无今日活动"));
        // Deleting leaves the count at the two requests made by open().
        assertEquals(2, CrmDevice.requests(device).size());
    }

    @Test
    public void activityStatisticsByDayWeekAndMonth() throws Exception {
        open();
        device.tap("统计");
        String screen = CrmDevice.waitFor(device, "获取统计数据失败");
        assertTrue(screen, screen.contains("获取统计数据失败"));
        // The day view adds at least one request beyond the two from open(). After week and month,
        // every request past those two must be an unreadable one.
        int day = CrmDevice.requests(device).size() - 2;
        assertTrue(day > 0);
        device.tap("周");
        device.tap("月");
        CrmDevice.waitFor(device, "获取统计数据失败");
        assertMixedRequests(2, CrmDevice.requests(device).size() - 2);
    }

    @Test
    public void activityStatisticsWithoutANetwork() throws Exception {
        open();
        CrmDevice.noNetwork();
        device.tap("统计");
        String screen = CrmDevice.waitFor(device, "获取统计数据失败");

        assertTrue(screen, screen.contains("获取统计数据失败") && !device.screen().contains("正在加载数据..."));
    }

    @Test
    public void lookUpActivityRecordsWithinTheAllowedRange() throws Exception {
        open();
        device.tap("统计");
        device.tap("查询");
        String screen = CrmDevice.waitFor(device, "获取部门信息失败");
        assertTrue(screen, screen.contains("获取部门信息失败"));
        int before = CrmDevice.requests(device).size();
        device.tap("查询");
        // An empty query is refused without sending a request.
        assertTrue(device.screen().contains("查询条件不能为空!"));

        device.tap("开始日期");
        device.tap("base_pick_sure");
        device.tap("结束日期");
        NumberPicker year = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.base_pick_year);
        // Setting the end year one year back puts the end before the start.
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) - 1);
        device.tap("base_pick_sure");
        screen = device.screen();
        assertTrue(screen, screen.contains("结束时间不可早于出发时间"));
        device.type("ryxm_edit", "张三");
        device.tap("查询");
        assertTrue(device.screen().contains("暂无符合条件的人员"));
        // None of the checks above sends a request.
        assertEquals(before, CrmDevice.requests(device).size());

        // Opens the record screen directly with a query body and a name; it sends one request.
        device.launch("nari.app.huodongguanlis.activity.HDGLQueryInfoActivity", new Intent()
                .putExtra("hdtjcx_bo", "[{\"type\":\"string\",\"name\":\"userid\",\"vaule\":\"u1\"}]")
                .putExtra("hdtjcx_name", "张三"));
        assertTrue(CrmDevice.waitFor(device, "获取个人活动记录失败").contains("获取个人活动记录失败"));
        assertMixedRequests(before, 1);
    }

    @Test
    public void lookUpActivityRecordsWithoutANetwork() throws Exception {
        open();
        device.tap("统计");
        CrmDevice.noNetwork();
        device.tap("查询");
        String screen = CrmDevice.waitFor(device, "获取部门信息失败");
        assertTrue(screen, screen.contains("获取部门信息失败") && !device.screen().contains("正在加载数据..."));

        device.launch("nari.app.huodongguanlis.activity.HDGLQueryInfoActivity", new Intent()
                .putExtra("hdtjcx_bo", "[{\"type\":\"string\",\"name\":\"userid\",\"vaule\":\"u1\"}]")
                .putExtra("hdtjcx_name", "张三"));
        screen = CrmDevice.waitFor(device, "获取个人活动记录失败");
        assertTrue(screen, screen.contains("获取个人活动记录失败") && !device.screen().contains("正在加载数据..."));
    }

    /** From the workbench: the tile opens the module, which signs in to the CRM and stops at an answer it cannot read. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void openTheTileFromTheWorkbench() throws Exception {
        // Starts from the workbench tile rather than open(), so the sign-in request is looked up
        // by its name.
        device = CrmDevice.openTile("活动管理");
        CrmDevice.waitFor(device, "登录CRM模块失败");

        assertEquals("nari.app.huodongguanlis.activity.HDGLMainActivity", device.current().getClass().getName());
        assertTrue(ShadowToast.showedToast("登录CRM模块失败，请稍后再试"));
        JSONObject signIn = CrmDevice.first(device, "crmLogin");
        // The sign-in names the huodong module and carries RSA blocks.
        assertEquals("huodong", signIn.getString("module"));
        assertTrue(signIn.toJSONString(), signIn.getIntValue("rsaBlocks") > 0);
    }
}
