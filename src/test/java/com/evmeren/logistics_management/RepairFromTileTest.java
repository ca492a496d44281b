/*
 * Goes through the login screen and workbench tiles instead of launching the repair activities
 * directly. logIn sets a location system property, clears the platform's SSO service, starts the
 * device and signs in with a short work id and a password. One test files a request from the 后勤报修
 * tile and reads the newest bill on the device's server "repair" object. The other signs in as the
 * repair worker, opens 维修管理 and marks a bill done.
 */
package com.evmeren.logistics_management;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/** Repair requests from their tiles: 后勤报修 (012) files one, the worker's 维修管理 (102) reports it done. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RepairFromTileTest {

    private Device device;

    private void logIn(String shortWorkId, String password) throws Exception {
        // Set before the device starts and cleared in tearDown, because system properties outlive
        // a single test.
        System.setProperty("baidu.location", "31.9201,118.8201");
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", shortWorkId);
        device.type("login_password_editTxt", password);
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
        System.clearProperty("baidu.location");
    }

    private JSONArray bills() {
        return device.server().object("repair").getJSONArray("bills");
    }

    @Test
    public void theRepairTileFilesARequest() throws Exception {
        logIn("1", "Abc@12345");
        device.tap("后勤报修");
        assertEquals(RepairService_NewBill_MainActivity.class, device.current().getClass());
        device.type("ygbx_xjbx_et_address", "5号楼302");
        device.type("ygbx_xjbx_et_content", "门锁损坏");
        device.tap("提交");

        // New bills are appended, so the filed one is read from the end. Signing in with short id
        // "1" is expected to record the full work id 4600000001 as the requester.
        JSONObject filed = bills().getJSONObject(bills().size() - 1);
        assertEquals("门锁损坏", filed.getString("bxnr"));
        assertEquals("4600000001", filed.getString("bxrgh"));
        assertEquals("江宁园区", filed.getString("zone"));
        assertEquals(RepairService_Record_MainActivity.class, device.current().getClass());
    }

    @Test
    public void theWorkerTileReportsARepairDone() throws Exception {
        logIn("2", "Xyz@67890");
        device.tap("维修管理");
        assertEquals(RepairService_Record_MainActivity.class, device.current().getClass());
        device.tap("BX1002");
        device.type("ygbx_xjbx_et_repair_content", "更换排水管");
        device.tap("ygbx_bxxq_iv_sfywxwc");
        device.tap("提交");

        // Index 1 is expected to be BX1002, the bill tapped. After the done flag and submit, its
        // wxzt is "2" and wxr holds the worker's name.
        JSONObject bill = bills().getJSONObject(1);
        assertEquals("2", bill.getString("wxzt"));
        assertEquals("李娜", bill.getString("wxr"));
    }
}
