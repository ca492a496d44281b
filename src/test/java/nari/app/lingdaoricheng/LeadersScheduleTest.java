package nari.app.lingdaoricheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import nari.app.lingdaoricheng.activity.LDRC_All_MainActivity;
import nari.app.lingdaoricheng.activity.LDRC_EditorNew_MainActivity;
import nari.app.lingdaoricheng.activity.LDRC_Edit_MainActivity;
import nari.app.lingdaoricheng.activity.LDRC_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Jobs: see all leaders' schedules of a day of this week; open one leader's calendar by month and
 * week; see my own schedule and, as an editor, create, change and delete an entry.
 * A tall screen shows a month of the calendar and the day's schedule under it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LeadersScheduleTest {

    /**
     * The simulated phone of the running test; a new one is started before each test and stopped
     * after it.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        // WorkID and LDRC_ISEdit are static and shared by every activity, so both are reset before
        // each test; otherwise a test that turned editing on would leave it on for the next one.
        BaseActivity.WorkID = "4600000001";
        BaseActivity.LDRC_ISEdit = false;
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void openAllLeaders() {
        // The userName extra carries the same work id as BaseActivity.WorkID, so the screen and
        // the base class agree on who the user is.
        device.launch(LDRC_All_MainActivity.class.getName(), new Intent().putExtra("userName", "4600000001"));
    }

    private JSONObject entry(String title) {
        for (Object item : device.server().object("schedule").getJSONArray("schedules")) {
            if (title.equals(((JSONObject) item).getString("scheduleTitle"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    @Test
    public void allLeadersOfToday() {
        openAllLeaders();
        String screen = device.screen();
        assertTrue(screen, screen.contains("赵敏"));
        assertTrue(screen, screen.contains("年度经营工作会"));
        assertTrue(screen, screen.contains("赴北京分公司调研"));
        assertTrue(screen, screen.contains("我的日程"));
    }

    @Test
    public void oneLeadersCalendarByMonthAndWeek() {
        openAllLeaders();
        device.tap("刘洋");
        assertEquals(LDRC_MainActivity.class, device.current().getClass());
        String screen = device.screen();
        assertTrue(screen, screen.contains("赴北京分公司调研"));
        // The leader's own calendar must show only that leader's entry, and while the month view
        // is open no week label (周) appears.
        assertFalse(screen, screen.contains("年度经营工作会"));
        assertFalse(screen, screen.contains("周"));

        // Collapsing to the week view brings the week label in; one step right leaves the entry's
        // week and one step left returns to it.
        device.tap("收起");
        assertTrue(device.screen(), device.screen().contains("周"));
        device.tap("ldrc_iv_xq_dateright");
        screen = device.screen();
        assertFalse(screen, screen.contains("赴北京分公司调研"));
        device.tap("ldrc_iv_xq_dateleft");
        assertTrue(device.screen(), device.screen().contains("赴北京分公司调研"));
    }

    @Test
    public void myScheduleAndAnEditorCreatesChangesAndDeletesAnEntry() {
        // Editor rights are granted before the first launch, so the screens opened afterwards run
        // with the flag already set.
        BaseActivity.LDRC_ISEdit = true;
        openAllLeaders();
        device.tap("我的日程");
        assertEquals(LDRC_Edit_MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("年度经营工作会"));
        device.back();

        device.tap("ldrc_iv_xinjian");
        assertEquals(LDRC_EditorNew_MainActivity.class, device.current().getClass());
        device.type("ldrc_et_zhuti", "安全生产检查");
        device.type("ldrc_et_didian", "南京分公司");
        device.type("ldrc_et_zbbm", "安监部");
        device.tap("ldrc_tv_lingdao");
        device.tap("赵敏");
        device.tap("确定");
        device.tap("ldrc_bt_queren");
        JSONObject created = entry("安全生产检查");
        assertTrue(String.valueOf(created), created != null && created.getJSONArray("users").contains("4600000004"));
        assertEquals("not a trip unless 是 is picked", "0", created.getString("isTravel"));
        device.back();

        // Opens the picked leader's calendar in week view, where the new entry can be tapped to
        // open the editor with its saved fields.
        device.tap("赵敏");
        device.tap("收起");
        device.tap("安全生产检查");
        assertEquals(LDRC_EditorNew_MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("安监部"));
        device.type("ldrc_et_zhuti", "安全生产大检查");
        device.tap("ldrc_bt_queren");
        assertEquals(LDRC_MainActivity.class, device.current().getClass());
        assertTrue(device.screen(), device.screen().contains("安全生产大检查"));
        assertNull(entry("安全生产检查"));

        device.tap("安全生产大检查");
        device.tap("ldrc_iv_delete");
        assertEquals(LDRC_MainActivity.class, device.current().getClass());
        assertNull(entry("安全生产大检查"));
        assertFalse(device.screen(), device.screen().contains("安全生产大检查"));
    }

    @Test
    public void theLeaderPickerListsTheLeadersAfterMe() {
        JSONArray leaders = device.server().object("schedule").getJSONArray("leaders");
        leaders.add(0, leaders.remove(2)); // 张伟, the user, answered first
        BaseActivity.LDRC_ISEdit = true;
        openAllLeaders();
        device.tap("ldrc_iv_xinjian");
        device.tap("ldrc_tv_lingdao");
        String screen = device.screen();
        assertTrue(screen, screen.contains("赵敏") && screen.contains("刘洋"));
    }

    @Test
    public void anEntryWithoutTopicIsNotSent() {
        BaseActivity.LDRC_ISEdit = true;
        openAllLeaders();
        device.tap("ldrc_iv_xinjian");
        device.type("ldrc_et_didian", "南京分公司");
        device.tap("ldrc_bt_queren");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Toast: 请输入主题"));
        assertEquals(2, device.server().object("schedule").getJSONArray("schedules").size());
    }

    @Test
    public void theCalendarPagesNoFurtherThanTwentyMonthsAhead() {
        openAllLeaders();
        device.tap("刘洋");
        // Twenty steps forward reach the last month the calendar allows; a twenty-first tap must
        // leave the screen text exactly as it was.
        for (int i = 0; i < 20; i++) {
            device.tap("ldrc_iv_xq_dateright");
        }
        String last = device.screen();
        device.tap("ldrc_iv_xq_dateright");
        assertEquals(last, device.screen());
    }
}
