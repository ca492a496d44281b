/*
 * Applies for overtime through the new-bill dialog and checks the workday limit before the bill is
 * stored. Turning the first wheel one row later chooses overtime, and turning the type wheel back
 * one row gives 工作日延时. The start date moves to next year, and the stored bill must carry billType
 * 2 and status 1.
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
 * Apply for overtime (延时) in advance: a workday's overtime takes a day and under 7 hours.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForOvertimeTest extends BillsTestBase {

    @Test
    public void applyForTwoHoursOnAWorkday() throws Exception {
        start(ME);
        tap("新建");
        turn("pickerview", 1);
        tap("确定");
        tap("tv_type");
        turn("pickerview", -1);
        tap("确定");
        tap("tv_start_date");
        turn("year_wheel_v", 1);
        tap("确定");
        // A value of 7 hours is refused with 工作日延时时长应小于7小时, while 2 hours passes. The 2 is stored
        // as applyDays, so for this bill the field holds hours.
        device.type("tv_time_difference", "7");
        device.type("et_apply_cause", "版本上线");
        tap("提交");
        String tooLong = device.screen();
        assertTrue(tooLong, tooLong.contains("工作日延时时长应小于7小时"));
        device.type("tv_time_difference", "2");
        tap("提交");
        tap("确定提交");

        JSONObject bill = bills().getJSONObject(0);
        assertEquals("2", bill.getString("billType"));
        assertEquals("工作日延时", bill.getString("applyTypeName"));
        assertEquals(LocalDate.now().plusYears(1).toString(), bill.getString("startDate"));
        assertEquals("2", bill.getString("applyDays"));
        assertEquals("1", bill.getString("status"));
    }
}
