/*
 * Opens a finished bill as ZHANG through 历史单据 and reads its basic, loan, line and flow views. It
 * also filters the history by bill number and cause, and shows that a bill's costTypeNo decides
 * how its lines are drawn.
 */
package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * A finished bill's detail, its trip lines and its approval flow.
 */
@RunWith(RobolectricTestRunner.class)
public class BillHistoryTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void readAFinishedBillAndItsFlow() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        ChailvJobs.show(device, "历史单据");
        String list = device.screen();
        assertTrue(list, list.contains("成都年度巡检"));

        device.tap("成都年度巡检");
        String basic = device.screen();
        assertTrue(basic, basic.contains("CL2025099"));
        assertTrue(basic, basic.contains("3120"));
        device.tap("r_jkxx");
        String loan = device.screen();
        // The screen text lists each view's id and text one per line, so the trailing newline pins
        // the account name exactly.
        assertTrue(loan, loan.contains("account_name: 张伟\n"));
        device.back();

        device.tap("报销信息");
        String lines = device.screen();
        assertTrue(lines, lines.contains("成都"));
        assertTrue(lines, lines.contains("飞机经济舱"));

        device.tap("审批流程");
        String flow = device.screen();
        assertTrue(flow, flow.contains("综合管理部"));
        assertTrue(flow, flow.contains("通过"));
    }

    @Test
    public void filterTheHistoryByBillNumberAndCause() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        ChailvJobs.show(device, "历史单据");
        device.tap("history_header_pick");
        // A bill number that no bill contains must leave the list empty.
        device.type("et_bill_no", "CL2099");
        device.tap("picker_ok_btn");
        String none = device.screen();
        assertTrue(none, none.contains("暂无单据") && !none.contains("成都年度巡检"));

        device.tap("history_header_pick");
        device.type("et_bill_no", "CL2025");
        device.type("et_cause", "成都");
        device.tap("picker_ok_btn");
        String found = device.screen();
        assertTrue(found, found.contains("成都年度巡检") && !found.contains("暂无单据"));
    }

    @Test
    public void readTheLinesOfAnInternationalBill() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        // Setting costTypeNo to 81 on the server record before opening the bill makes its lines
        // render with a dddd field and a jtf amount in 元.
        ChailvJobs.bill(device, "CL2025099").put("costTypeNo", "81");
        ChailvJobs.show(device, "历史单据");
        device.tap("成都年度巡检");
        device.tap("报销信息");
        String lines = device.screen();
        assertTrue(lines, lines.contains("dddd: 成都"));
        assertTrue(lines, lines.contains("jtf: 1320 元"));
    }
}
