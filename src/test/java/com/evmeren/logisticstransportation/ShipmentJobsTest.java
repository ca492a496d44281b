/*
 * Opens the shipment screens of the transport module for one user and checks tabs, search, detail
 * tabs, the delivery note, message links and paging. The data checked is the shipments array in
 * the device's server "logistics" object. start sets BaseActivity.WorkID after the device starts
 * and before launch. The paging test does the same by hand so it can add shipments to the data
 * first.
 */
package com.evmeren.logisticstransportation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.evmeren.logisticstransportation.activity.TransActivity;
import com.evmeren.logisticstransportation.activity.TransDeliveryActivity;
import com.evmeren.logisticstransportation.activity.TransDetailActivity;
import com.evmeren.logisticstransportation.activity.Trans_Msg_Activity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * The shipment jobs of the logistics tile, against the server stand-in's shipments.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipmentJobsTest {

    private Device device;

    private void start(Class<?> activity) throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(activity.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void listMyShipmentsInProgressAndFinished() throws Exception {
        start(TransActivity.class);
        // The first tab holds FH20261201001 but not FH20261128002, which appears only under 已完成.
        String doing = device.screen();
        assertTrue(doing, doing.contains("FH20261201001"));
        assertFalse(doing, doing.contains("FH20261128002"));

        device.tap("已完成");
        String finished = device.screen();
        assertTrue(finished, finished.contains("FH20261128002"));
    }

    @Test
    public void searchShipmentsBySalesOrderOrReceiverAddress() throws Exception {
        start(TransActivity.class);
        device.tap("搜索");
        device.type("sellorder_et", "XS8800098");
        device.tap("查询");
        String results = device.screen();
        assertTrue(results, results.contains("FH20261128002") && results.contains("通过 汽运 将货物发出"));
        assertFalse(results, results.contains("FH20261201001"));

        // back() returns from the results to the search form, and 重置 clears the sales order typed
        // earlier, so the second query filters on receiver address alone.
        device.back();
        device.tap("重置");
        device.type("receive_address_et", "江宁区");
        device.tap("查询");
        results = device.screen();
        assertTrue(results, results.contains("FH20261201001"));
        assertFalse(results, results.contains("FH20261128002"));
    }

    @Test
    public void viewAShipmentsDocumentsDispatchReceiptAndProgress() throws Exception {
        start(TransActivity.class);
        device.tap("FH20261201001");
        assertEquals(TransDetailActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("ZJ001"));
        // Each detail tab replaces the shown content: dispatch information, receipt state 未签收 and
        // progress state 运输中.
        device.tap("发货信息");
        assertTrue(device.screen().contains("孙涛"));
        device.tap("签收信息");
        assertTrue(device.screen().contains("未签收"));
        device.tap("运单进度");
        assertTrue(device.screen().contains("运输中"));
    }

    @Test
    public void viewTheDeliveryNote() throws Exception {
        start(TransActivity.class);
        device.tap("FH20261201001");
        device.tap("交货单");
        assertEquals(TransDeliveryActivity.class, device.current().getClass());
        String note = device.screen();
        assertTrue(note, note.contains("保护屏柜") && note.contains("备件箱") && note.contains("共2件"));
    }

    @Test
    public void readALogisticsMessageAndOpenItsShipment() throws Exception {
        start(Trans_Msg_Activity.class);
        // Tapping a message that names an order opens the detail of that order's shipment, which
        // shows the order number.
        device.tap("您的订单XS8800123已发货");
        assertEquals(TransDetailActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("XS8800123"));
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void backOnTheInProgressTabAfterAPageMoreItShowsNoShipmentTwice() throws Exception {
        // The device is started by hand so that eleven copies of the first shipment can be added
        // before launch, each with a new fhdh. That gives twelve shipments in progress.
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        JSONArray shipments = device.server().object("logistics").getJSONArray("shipments");
        JSONObject first = shipments.getJSONObject(0);
        for (int i = 1; i <= 11; i++) {
            JSONObject more = (JSONObject) first.clone();
            // %02d pads the counter, so the numbers run from FH20261202001 to FH20261202011
            // without clashing with the seeded ones.
            more.put("fhdh", String.format("FH202612020%02d", i));
            shipments.add(more);
        }
        device.launch(TransActivity.class.getName(), new Intent());
        // The list is the RecyclerView in the first fragment of the activity, and the first page
        // shows 10 of the 12 shipments.
        RecyclerView list = (RecyclerView) ((FragmentActivity) device.current()).getSupportFragmentManager()
                .getFragments().get(0).getView().findViewById(R.id.list_rv);
        assertEquals(10, list.getAdapter().getItemCount());

        // On the short h320dp screen, dragging list_rv up loads the remaining 2. Leaving the tab
        // and coming back must reset the list to one page of 10 rather than repeat rows.
        device.drag("list_rv", 0, -600);
        assertEquals(12, list.getAdapter().getItemCount());
        device.tap("已完成");
        device.tap("进行中");
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
