/*
 * Covers the address screens reached from the more menu. One test adds a delivery address through
 * the province, city, district and street picker, then deletes it with the second row's delete
 * button; the other saves a default pick-up point. Results are checked on the server's addresses
 * and myPickUps tables.
 */
package com.evmeren.shoppingmall;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.shoppingmall.activity.AddDeliveryAddress_Activity;
import com.evmeren.shoppingmall.activity.SelectAddress_Activity;
import com.evmeren.shoppingmall.activity.SelectSelfDelAddress_Activity;

import static org.junit.Assert.assertEquals;

/**
 * Manage delivery addresses (add one with the region picker, delete one) and the default
 * pick-up point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ManageAddressesTest extends MallJobSupport {

    private void openMore() {
        openMall();
        tab(4);
        device.tap("更多");
        waitForScreen("收货地址");
    }

    @Test
    public void addAnAddressWithTheRegionPickerThenDeleteIt() {
        openMore();
        device.tap("收货地址");
        assertEquals(SelectAddress_Activity.class, device.current().getClass());
        waitForScreen("诚信大道19号");
        device.tap("新增收货地址");
        assertEquals(AddDeliveryAddress_Activity.class, device.current().getClass());
        device.tap("所在地区");
        device.tap("江苏省");
        device.tap("南京市");
        device.tap("江宁区");
        device.tap("秣陵街道");
        // The four picks are joined into one district string, which is also what gets saved as
        // addressDistrict.
        waitForScreen("江苏省南京市江宁区秣陵街道");
        device.type("ev_detail_address", "佛城西路8号");
        device.tap("保存");
        assertEquals(2, table("addresses").size());
        JSONObject added = table("addresses").getJSONObject(1);
        assertEquals("张伟", added.getString("userName"));
        // The town code begins with the county code: 320115 followed by 002.
        assertEquals("320115", added.getString("county"));
        assertEquals("320115002", added.getString("town"));
        assertEquals("江苏省南京市江宁区秣陵街道", added.getString("addressDistrict"));
        // Only one address is the default: the new one gets 1 and A001 drops to 0.
        assertEquals("1", added.getString("isDefault"));
        assertEquals("0", row("addresses", "addressId", "A001").getString("isDefault"));

        assertEquals(SelectAddress_Activity.class, device.current().getClass());
        waitForScreen("佛城西路8号");
        // Every row repeats the delete button's id, so tapNth picks index 1, the new address
        // listed after A001.
        tapNth("rb_address_delete", 1);
        waitForScreen("确认删除?");
        device.tap("确定");
        assertEquals(1, table("addresses").size());
        assertEquals("A001", table("addresses").getJSONObject(0).getString("addressId"));
    }

    @Test
    public void chooseTheDefaultPickUpPoint() {
        openMore();
        device.tap("自提地址");
        assertEquals(SelectSelfDelAddress_Activity.class, device.current().getClass());
        waitForScreen("研发楼B座大厅自提点");
        device.tap("研发楼B座大厅自提点");
        device.tap("保存");
        // The user's myPickUps row takes the number of the tapped point, P02.
        assertEquals("P02", row("myPickUps", "userId", ZHANG_WEI).getString("pickupAddressNo"));
    }
}
