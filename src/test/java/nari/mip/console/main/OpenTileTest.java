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

    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "2");
        device.type("login_password_editTxt", "Xyz@67890");
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void eachTileOpensItsAppWithTheUser() {
        Map<String, String> tiles = new LinkedHashMap<>();
        tiles.put("集团新闻", "nari.mip.console.jtxw.activity.JiTuanXinWen_MainActivity");
        tiles.put("考勤打卡", "com.elrotia.baidu.KQDK_MainActivity");
        tiles.put("请假出差", "com.example.app.business.activity.MainAct");
        tiles.put("维修管理", "com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity");
        tiles.put("实时班车", "nari.app.realtimebus.activity.RealTimeBus_MainActivity");
        tiles.put("华宁商城", "com.evmeren.shoppingmall.activity.Mall_MainActivity");
        device.started();
        for (Map.Entry<String, String> tile : tiles.entrySet()) {
            Intent opened = open(tile.getKey());
            assertEquals(tile.getKey(), tile.getValue(), opened.getComponent().getClassName());
            assertEquals("4600000002", opened.getStringExtra("userName"));
        }
        assertEquals(GnwsActivity.class.getName(), open("IT服务").getComponent().getClassName());
        assertEquals("nari.mip.console.tongzhigonggao.activity.TongZhiGongGao_MainActivity",
                open("通知公告").getComponent().getClassName());
        assertEquals("nari.mip.console.contact.activity.ContactFirstActivity", open("通讯录").getComponent().getClassName());
    }

    @Test
    public void aTopTileThatIsNotGrantedOpensNothing() {
        device.started();
        device.tap("任务待办");

        assertTrue(device.started().isEmpty());
    }

    /** Taps the tile, goes back, and gives the intent that it started. */
    private Intent open(String tile) {
        device.tap(tile);
        List<Intent> started = device.started();
        if (!(device.current() instanceof MainActivity)) {
            device.back();
        }
        return started.get(0);
    }
}
