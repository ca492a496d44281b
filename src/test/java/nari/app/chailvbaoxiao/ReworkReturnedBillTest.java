/*
 * Drives the expense app as one user through the returned bill CL2026003. Each test opens that
 * bill from the pending list, changes it on the form and submits it. It then reads the saved bill
 * back through ChailvJobs.bill to check its state, fields and lines. Three tests alter the bill's
 * data before the list is shown, so the form loads the altered lines; a shared helper builds the
 * three-line bill for the two subsidy cases. Each test starts its own device, and tearDown stops
 * it after every test.
 */
package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * A bill sent back is reloaded, mended and submitted again under its own number.
 */
@RunWith(RobolectricTestRunner.class)
public class ReworkReturnedBillTest {

    /**
     * Set at the start of each test and stopped by tearDown.
     */
    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void mendAndResubmitAReturnedBill() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        ChailvJobs.show(device, "待处理");
        String list = device.screen();
        // The pending list must show the returned mark before the bill is opened by its title.
        assertTrue(list, list.contains("已退回"));

        device.tap("武汉设备调试");
        String form = device.screen();
        assertTrue(form, form.contains("报销单详情"));
        assertTrue(form, form.contains("武汉设备调试"));

        // Replaces the text in the expense cause field; the same text is later read back from
        // basic.expenseCause.
        device.type("value_baoxiaoshiyou", "武汉设备调试及验收");
        device.tap("报销信息");
        // The expense-info tab shows the line's destination, and the saved first item must still
        // carry it.
        assertTrue(device.screen().contains("武汉"));
        device.tap("提交");

        assertTrue(device.screen().contains("提交成功"));
        JSONObject bill = ChailvJobs.bill(device, "CL2026003");
        // A resubmitted bill goes back to inprocess.
        assertEquals("inprocess", bill.getString("state"));
        assertEquals("武汉设备调试及验收", bill.getJSONObject("basic").getString("expenseCause"));
        assertEquals("武汉", bill.getJSONArray("items").getJSONObject(0).getString("destination"));
        // Four bills in the server's chailv list shows that the resubmit kept the bill under its
        // own number rather than adding another one.
        assertEquals(4, device.server().object("chailv").getJSONArray("bills").size());
    }

    @Test
    public void eachReworkedLineKeepsItsOwnCityTrafficRows() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        JSONArray lines = ChailvJobs.bill(device, "CL2026003").getJSONArray("items");
        // The copy of the first line becomes a second line, and each line then gets its own
        // hidecolum traffic row, 12 for one and 4 for the other, so a mix-up between the lines
        // would show in the saved amounts.
        JSONObject second = lines.getJSONObject(0).clone();
        lines.add(second);
        lines.getJSONObject(0).put("hidecolum", JSONArray.parseArray(
                "[{\"startDate\":\"2026-11-01 00:00:00\",\"cause\":\"地铁\",\"happenAmount\":\"12\"}]"));
        second.put("hidecolum", JSONArray.parseArray(
                "[{\"startDate\":\"2026-11-02 00:00:00\",\"cause\":\"公交\",\"happenAmount\":\"4\"}]"));
        // The bill is opened only after these edits, so the form loads both lines.
        ChailvJobs.show(device, "待处理");
        device.tap("武汉设备调试");
        device.tap("报销信息");
        device.tap("提交");

        assertTrue(device.screen().contains("提交成功"));
        JSONArray saved = ChailvJobs.bill(device, "CL2026003").getJSONArray("items");
        assertEquals("12", saved.getJSONObject(0).getJSONArray("hidecolum").getJSONObject(0).getString("happenAmount"));
        assertEquals("4", saved.getJSONObject(1).getJSONArray("hidecolum").getJSONObject(0).getString("happenAmount"));
    }

    @Test
    public void aLineCrossingTheThirtiethDayOfAWorkAwayBillIsPaidItsCommonSubsidyAtThirtyADay() throws Exception {
        // Both subsidy cases expect the same amounts on the second line, the three-day line that
        // runs past day 28; 60 is two days at thirty.
        JSONArray saved = resubmitAThirtyOneDayBill("90", "6");
        assertEquals("125", saved.getJSONObject(1).getString("foodSubsidy"));
        assertEquals("60", saved.getJSONObject(1).getString("commonSubsidy"));
    }

    @Test
    public void aShortLinePastTheThirtiethDayOfAnN20BillIsPaidForItsOwnDays() throws Exception {
        JSONArray saved = resubmitAThirtyOneDayBill("N20", "5");
        assertEquals("125", saved.getJSONObject(1).getString("foodSubsidy"));
        assertEquals("60", saved.getJSONObject(1).getString("commonSubsidy"));
    }

    /** CL2026003 as a bill of that form and trip type whose lines take 28, 3 and 0 days; reworked and submitted. */
    private JSONArray resubmitAThirtyOneDayBill(String form, String nature) throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        JSONObject bill = ChailvJobs.bill(device, "CL2026003");
        bill.put("costTypeNo", form);
        bill.getJSONObject("basic").put("evectionNature", nature);
        JSONArray lines = bill.getJSONArray("items");
        // Each row is a start date and a day count. Start and end share that date, the count is
        // used for both trip and sleep days, and the other day kinds are zero, so only these
        // counts drive the subsidy. The counts 28, 3 and 0 add up to 31.
        String[][] days = {{"2026-10-01", "28"}, {"2026-10-29", "3"}, {"2026-11-01", "0"}};
        for (int i = 0; i < days.length; i++) {
            // Always clones the original line. New lines go to the end, so index 0 stays the
            // source until it is removed after the loop, which leaves exactly the three built
            // lines.
            JSONObject line = lines.getJSONObject(0).clone();
            line.put("startDate", days[i][0]);
            line.put("endDate", days[i][0]);
            line.put("evectionDays", days[i][1]);
            line.put("sleepDays", days[i][1]);
            line.put("sleepHalfDays", "0");
            line.put("onDays", "0");
            line.put("trafficDays", "0");
            lines.add(line);
        }
        lines.remove(0);
        ChailvJobs.show(device, "待处理");
        device.tap("武汉设备调试");
        device.tap("报销信息");
        device.tap("提交");
        assertTrue(device.screen().contains("提交成功"));
        // Returns the saved lines for the caller to check.
        return ChailvJobs.bill(device, "CL2026003").getJSONArray("items");
    }
}
