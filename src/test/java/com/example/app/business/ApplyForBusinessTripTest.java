/*
 * Fills the new-trip form with taps and wheel turns, then checks the bill stored on the server.
 * BillsTestBase supplies start, tap, turn and bills. The first test checks that submitting without
 * a reason is refused with 请输入出差事由, and that the stored bill has the chosen type, place and a date
 * a year ahead. The second test checks that cancelling a reopened type picker leaves the earlier
 * choice.
 */
package com.example.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * Apply for a business trip in advance: type, place, a day next year, the whole day, a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForBusinessTripTest extends BillsTestBase {

    @Test
    public void applyForATripOfADay() throws Exception {
        start(ME);
        tap("新建");
        tap("确定");
        tap("tv_business_type");
        tap("确定");
        device.type("et_business_location", "上海");
        tap("tv_start_date");
        // Turning the year wheel one row later moves the date to next year, which the endDate
        // assertion expects as LocalDate.now().plusYears(1).
        turn("year_wheel_v", 1);
        tap("确定");
        tap("全天");
        tap("提交");
        String noReason = device.screen();
        assertTrue(noReason, noReason.contains("新建出差单") && noReason.contains("请输入出差事由"));
        device.type("et_apply_cause", "客户现场调试");
        tap("提交");
        tap("确定提交");

        JSONObject bill = bills().getJSONObject(0);
        // billType 3 is a trip and status 1 means waiting for approval, the same codes the bill
        // helper uses.
        assertEquals("3", bill.getString("billType"));
        assertEquals("1", bill.getString("status"));
        assertEquals("异地出差", bill.getString("applyTypeName"));
        assertEquals("上海", bill.getString("tripAddress"));
        assertEquals(LocalDate.now().plusYears(1).toString(), bill.getString("endDate"));
        assertTrue(device.screen().contains("出差—异地出差"));
    }

    @Test
    public void aCancelledTypePickerKeepsTheChosenType() throws Exception {
        start(ME);
        tap("新建");
        tap("确定");
        tap("tv_business_type");
        // Turning the type wheel back one row chooses 本地因公外出. The cancelled picker that follows
        // must not replace it.
        turn("pickerview", -1);
        tap("确定");
        tap("tv_business_type");
        tap("取消");
        device.type("et_business_location", "上海");
        tap("tv_start_date");
        turn("year_wheel_v", 1);
        tap("确定");
        tap("全天");
        device.type("et_apply_cause", "客户现场调试");
        tap("提交");
        tap("确定提交");

        assertEquals("本地因公外出", bills().getJSONObject(0).getString("applyTypeName"));
    }
}
