package com.example.app.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * Apply for leave in advance from the 新建 dialog: type, a day next year, the whole day, a reason,
 * submit; an end before the start and an empty reason are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForLeaveTest extends BillsTestBase {

    private final String nextYear = LocalDate.now().plusYears(1).toString();

    /** From the 新建 dialog (请假, 事前申请) to a form with the middle type, a day next year and 全天. */
    private void fillTheForm() {
        tap("新建");
        turn("pickerview", -1);
        tap("确定");
        tap("tv_type");
        tap("确定");
        tap("tv_start_date");
        turn("year_wheel_v", 1);
        tap("确定");
        tap("全天");
    }

    @Test
    public void applyForADayOfLeave() throws Exception {
        start(ME);
        fillTheForm();
        device.type("et_apply_cause", "家中有事");
        String form = device.screen();
        assertTrue(form, form.contains("新建请假单") && form.contains(nextYear) && form.contains("1天"));
        tap("提交");
        tap("确定提交");

        assertEquals(1, bills().size());
        JSONObject bill = bills().getJSONObject(0);
        assertEquals("1", bill.getString("status"));
        assertEquals("病假", bill.getString("applyTypeName"));
        assertEquals(nextYear + "08:3017:00", bill.getString("startDate") + bill.getString("startTime") + bill.getString("endTime"));
        assertEquals(LEADER, bill.getString("approver"));
        String processing = device.screen();
        assertTrue(processing, processing.contains("提交成功") && processing.contains("请假—病假") && processing.contains("审批中"));
    }

    @Test
    public void anEndBeforeTheStartOrAnEmptyReasonIsRefused() throws Exception {
        start(ME);
        fillTheForm();
        tap("提交");
        String noReason = device.screen();
        assertTrue(noReason, noReason.contains("请输入请假事由"));

        device.type("et_apply_cause", "家中有事");
        tap("tv_stop_date");
        tap("确定");
        String reversed = device.screen();
        assertTrue(reversed, reversed.contains("终止日期需大于开始日期"));
        tap("提交");
        assertTrue(device.screen().contains("终止日期需大于开始日期"));
        assertEquals(0, bills().size());
    }
}
