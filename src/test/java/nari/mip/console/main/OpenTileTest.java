/*
 * Logs in through the entry screen and taps workbench tiles one by one, checking which activity
 * each tap starts. For one group of tiles it also checks the userName extra. The open helper taps
 * a tile, reads the started intents, then finishes the screens on top until MainActivity is
 * current again, so the next tile can be tapped. The tests call started() once before tapping and
 * ignore the result, and later expect it to be empty after a tap that opens nothing. Each call is
 * therefore relied on to return only the intents started since the previous call.
 */
package nari.mip.console.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.GnwsActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Job: open each tile that the server grants, from the workbench. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OpenTileTest {

    /**
     * One simulated device per test, stopped in tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        // The SSO service is set to null before the device starts, as in the other tests.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        // setUp only opens the entry screen; each test logs in with its own account.
        device.launch(MipEntryActivity.class.getName(), new Intent());
    }

    /**
     * Fills both login fields and taps the button. A test that changes server data calls this
     * afterwards, so the login sees the change.
     */
    private void logIn(String user, String password) {
        device.type("login_username_spinner", user);
        device.type("login_password_editTxt", password);
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void eachTileOpensItsAppWithTheUser() {
        logIn("2", "Xyz@67890");
        // LinkedHashMap keeps insertion order, so tiles are opened in the order written here.
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("集团新闻", "nari.mip.console.jtxw.activity.JiTuanXinWen_MainActivity");
        tiles.put("考勤打卡", "com.elrotia.baidu.KQDK_MainActivity");
        tiles.put("请假出差", "com.example.app.business.activity.MainAct");
        tiles.put("维修管理", "com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity");
        tiles.put("实时班车", "nari.app.realtimebus.activity.RealTimeBus_MainActivity");
        tiles.put("华宁商城", "com.evmeren.shoppingmall.activity.Mall_MainActivity");
        // Drains the intents the login started, so the first intent that open() reads belongs to
        // the first tile.
        device.started();
        for (Map.Entry<String, String> tile : tiles.entrySet()) {
            Intent opened = open(tile.getKey());
            // The tile title is the assertion message, so a wrong target names the tile.
            assertEquals(tile.getKey(), tile.getValue(), opened.getComponent().getClassName());
            // Every tile in this map must also pass this exact userName extra.
            assertEquals("4600000002", opened.getStringExtra("userName"));
        }
        // These three tiles are checked for their target class only, not for the userName extra.
        assertEquals(GnwsActivity.class.getName(), open("IT服务").getComponent().getClassName());
        assertEquals("nari.mip.console.tongzhigonggao.activity.TongZhiGongGao_MainActivity",
                open("通知公告").getComponent().getClassName());
        assertEquals("nari.mip.console.contact.activity.ContactFirstActivity", open("通讯录").getComponent().getClassName());
    }

    @Test
    public void aTopTileThatIsNotGrantedOpensNothing() {
        // Removes module "017" from this user's granted modules on the server before the login, so
        // the login sees the reduced grant.
        device.server().findUser("4600000002").getJSONArray("modules").remove("017");
        logIn("2", "Xyz@67890");
        // Drains the login's intents so that the check below sees only the tap.
        device.started();
        device.tap("任务待办");

        // A tile that is not granted must start no activity at all.
        assertTrue(device.started().isEmpty());
    }

    @Test
    public void everyTileOfAUserWithAllModulesOpensItsApp() {
        // Another account, the one that the test name says holds every module.
        logIn("4600000001", "Abc@12345");
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("领导日程", "nari.app.lingdaoricheng.activity.LDRC_All_MainActivity");
        tiles.put("运营监测", "nari.app.opreatemonitor.activity.OperateMonitorActivity");
        tiles.put("文网邮箱", "nari.com.mail.login.activity.LoginActivity");
        tiles.put("项目管理", "com.evmeren.app.hetongsousuo.activity.YiGuanZhuHeTong_MainActivity");
        tiles.put("差旅报销", "nari.app.chailvbaoxiao.activity.MainAct");
        tiles.put("规章制度", "nari.app.regulation.activity.RegulationActivity");
        tiles.put("商机管理", "nari.app.shangjiguanli.activity.SJGLMainActivity");
        tiles.put("活动管理", "nari.app.huodongguanlis.activity.HDGLMainActivity");
        tiles.put("采购管理", "nari.app.purchasing_management.activity.PurchasingManagement_MainActivity");
        tiles.put("访客预约", "console.nari.mylibrary.activity.FKYYMainActivity");
        tiles.put("工程服务", "com.evmeren.engineeringservice.activity.Engineering_MainActivity");
        tiles.put("市场线索", "com.evmeren.marketleads.activity.MarketLeads_MainActivity");
        tiles.put("廉洁风险防控", "com.evmeren.app.honesty_risk_prevention.activity.HonestyRiskPrevention_MainActivity");
        tiles.put("客户服务", "nari.app.newclientservice.activity.MyWorkOrder_MainActivity");
        tiles.put("酒店预订", "nari.com.hotelreservation.activity.HotelReservation_MainActivity");
        tiles.put("物流运输", "com.evmeren.logisticstransportation.activity.TransActivity");
        tiles.put("重置密码", "nari.app.restpassword.activity.ResetPassword_Main_Activity");
        tiles.put("运动计步", "com.evmeren.step_counter.activity.StepSettingActivity");
        tiles.put("图文召集", "nari.mip.console.testx5.activity.ActivityListActivity");
        tiles.put("任务待办", "nari.mip.console.renwudaiban.activity.RenWuDaiBan_Activity");
        tiles.put("后勤报修", "com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity");
        // Drains the intents of the login before the first tile is opened.
        device.started();
        for (Map.Entry<String, String> tile : tiles.entrySet()) {
            Intent opened = open(tile.getKey());
            assertEquals(tile.getKey(), tile.getValue(), opened.getComponent().getClassName());
        }
    }

    /** Taps the tile, leaves the app, and gives the intent that it started. */
    private Intent open(String tile) {
        // The result of tap is not checked here. A tile that starts nothing leaves an empty list,
        // and started.get(0) then throws IndexOutOfBoundsException.
        device.tap(tile);
        // Read straight after the tap and before any screen is finished, so the list holds this
        // tap's intents.
        List<Intent> started = device.started();
        // At most four screens are finished, with a settle after each, which bounds the loop for
        // an app that keeps opening screens.
        for (int i = 0; i < 4 && !(device.current() instanceof MainActivity); i++) {
            device.current().finish(); // some apps ask before they let go (a form, a loading dialog)
            device.settle(5);
        }
        // If MainActivity is still not on top, the message names the tile and the screen that was
        // left.
        assertTrue(tile + " leaves " + device.current(), device.current() instanceof MainActivity);
        // The first intent started is taken as the tile's target, even if the app started more
        // afterwards.
        return started.get(0);
    }
}
