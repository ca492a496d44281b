/*
 * Files bills after the fact against attendance records built from punches seeded on the server.
 * It checks the stored bill's kqmxId, type and applyDays. lastWorkday picks the day and punch
 * stores a timed punch for it. Each test opens 新建 and turns the kind and way wheels to reach an
 * after-the-fact form. It then picks the abnormal record, fills the form and confirms with 是.
 */
package com.example.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * File leave after the fact against a late day, picked from the abnormal attendance records, and
 * a trip or overtime after the fact against a day without its punches or punched out after the end of work.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAfterTheFactTest extends BillsTestBase {

    /**
     * Steps back from yesterday past Saturday and Sunday (getValue 6 and 7). A run on a Monday
     * therefore yields the previous Friday.
     */
    private static LocalDate lastWorkday() {
        LocalDate day = LocalDate.now().minusDays(1);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.minusDays(1);
        }
        return day;
    }

    private JSONObject punch(LocalDate day, String time) {
        JSONObject punch = new JSONObject(true);
        punch.put("userId", ME);
        punch.put("cardDate", day.toString());
        punch.put("time", time);
        // cardTime is the same moment as cardDate plus time, in epoch milliseconds and read in the
        // system zone.
        punch.put("cardTime", LocalDateTime.parse(day + "T" + time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        punch.put("cardType", "0");
        punch.put("city", "南京");
        punch.put("cardAddress", "南京示例路1号");
        device.server().object("attend").getJSONArray("punches").add(punch);
        return punch;
    }

    @Test
    public void fileLeaveForALateMorning() throws Exception {
        LocalDate day = lastWorkday();
        // The first punch goes through withServer so the device exists before punch calls
        // device.server().
        withServer(() -> punch(day, "10:15:00"));
        punch(day, "17:20:00");
        start(ME);
        tap("新建");
        turn("pickerview", -1);
        turn("way_pickerview", 1);
        tap("确定");
        String records = device.screen();
        assertTrue(records, records.contains("请假补单") && records.contains(day + " (") && records.contains("迟到"));
        tap("提交");
        String noDay = device.screen();
        assertTrue(noDay, noDay.contains("请选择补单日期"));
        tap("迟到");
        tap("layout_select_billtype");
        tap("确定");
        device.type("et_reason", "上午看病");
        String picked = device.screen();
        // A first punch at 10:15 against a 09:00 start is 75 minutes, or 1.25 hours, late. The
        // form shows this as 1.3小时, and it is stored as applyDays 1.3.
        assertTrue(picked, picked.contains("1.3小时") && picked.contains("开始时间 09:00"));
        tap("提交");
        tap("是");

        JSONObject bill = bills().getJSONObject(0);
        // The kqmxId ties the bill to its record: the user, the day and -on for the start of work.
        assertEquals(ME + "-" + day + "-on", bill.getString("kqmxId"));
        assertEquals("1", bill.getString("status"));
        assertEquals("病假", bill.getString("applyTypeName"));
        assertEquals("1.3", bill.getString("applyDays"));
        assertTrue(device.screen().contains("请假—病假"));

        tap("新建");
        turn("pickerview", -1);
        turn("way_pickerview", 1);
        tap("确定");
        String again = device.screen();
        // Once a bill covers the late morning, that record is no longer offered.
        assertTrue(again, !again.contains("迟到"));
    }

    @Test
    public void fileOvertimeForALateEvening() throws Exception {
        LocalDate day = lastWorkday();
        withServer(() -> punch(day, "08:50:00"));
        punch(day, "19:30:00");
        start(ME);
        tap("新建");
        turn("pickerview", 1);
        turn("way_pickerview", 1);
        tap("确定");
        tap("工作日延时");
        device.type("et_reason", "版本上线");
        String picked = device.screen();
        // A punch out at 19:30 after a 17:00 end of work gives 2.5 hours of overtime.
        assertTrue(picked, picked.contains("2.5小时"));
        tap("提交");
        tap("是");

        JSONObject bill = bills().getJSONObject(0);
        // The suffix -ot marks the overtime record of the day.
        assertEquals(ME + "-" + day + "-ot", bill.getString("kqmxId"));
        assertEquals("2", bill.getString("billType"));
        assertEquals("2.5", bill.getString("applyDays"));
        assertEquals("1", bill.getString("status"));
    }

    @Test
    public void fileATripForADayWithoutPunches() throws Exception {
        LocalDate day = lastWorkday();
        // No punches are seeded, so start alone starts the device and the day shows 上班缺卡.
        start(ME);
        tap("新建");
        // Only the way wheel turns, and the kind wheel left at its default gives 出差补单.
        turn("way_pickerview", 1);
        tap("确定");
        String form = device.screen();
        assertTrue(form, form.contains("出差补单") && form.contains(day + " (") && form.contains("上班缺卡"));
        tap("上班缺卡");
        tap("异地出差");
        device.type("et_reason", "客户现场调试");
        tap("提交");
        String noPlace = device.screen();
        // A trip is refused without a place, shown by 请填写出差地点.
        assertTrue(noPlace, noPlace.contains("请填写出差地点"));
        device.type("et_business_location", "上海");
        tap("提交");
        tap("是");

        JSONObject bill = bills().getJSONObject(0);
        assertEquals(ME + "-" + day + "-on", bill.getString("kqmxId"));
        assertEquals("3", bill.getString("billType"));
        assertEquals("异地出差", bill.getString("applyTypeName"));
        assertEquals("上海", bill.getString("tripAddress"));
        // The missing day is filed as 8.0 hours, the span from 09:00 to 17:00.
        assertEquals("8.0", bill.getString("applyDays"));
    }
}
