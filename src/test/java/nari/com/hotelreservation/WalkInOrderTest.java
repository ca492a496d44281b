/*
 * Covers front-desk walk-in entry on page 3 of the 处理 tab. openWalkIn waits for the room type 标准间.
 * Each test then adds a guest by typing a work id and tapping the name field. A complete entry
 * creates a stay row marked 入住中, and one without a room number is refused.
 */
package nari.com.hotelreservation;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The front desk enters a walk-in order by hand (处理 → 手工录单).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class WalkInOrderTest extends HotelJobSupport {

    @Before
    public void openWalkIn() throws Exception {
        startAs(LI_NA_FRONT_DESK);
        openHotelApp();
        tab(2);
        page(3);
        waitForScreen("标准间");
    }

    @Test
    public void enterAGuestWithRoomNumber() {
        device.type("hotel_tv_input_fs", "1208");
        device.tap("添加入住人");
        device.type("hotel_tv_detail_item_ygh", "4600000003");
        // Tapping the name field fills in the guest's name for the typed id, and the wait for that
        // name confirms it before submitting.
        device.tap("hotel_tv_detail_item_ygxm");
        waitForScreen("王强");
        device.tap("提交");
        device.tap("确定");
        waitForScreen("手工录单成功");

        JSONObject stay = row("stays", "roomNumber", "1208");
        assertEquals("入住中", stay.getString("orderStatusName"));
        assertEquals("王强", stay.getString("stayUserName"));
        assertEquals("4600000003", stay.getJSONArray("stayUser").getJSONObject(0).getString("stayUserId"));
    }

    @Test
    public void aMissingRoomNumberIsRefused() {
        device.tap("添加入住人");
        device.type("hotel_tv_detail_item_ygh", "4600000003");
        device.tap("hotel_tv_detail_item_ygxm");
        waitForScreen("王强");
        device.tap("提交");
        device.tap("确定");
        waitForScreen("房间号不能为空");
        // The stays table keeps its two seeded rows, so nothing was stored.
        assertEquals(2, table("stays").size());
    }
}
