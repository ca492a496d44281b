package nari.app.opreatemonitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import nari.app.opreatemonitor.activity.OperateMonitorActivity;
import nari.app.opreatemonitor.activity.OperateNewActivity;
import nari.app.opreatemonitor.view.HistogramView;
import nari.app.opreatemonitor.view.ProfitHistogramView;
import nari.app.opreatemonitor.view.WheelView;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Job: see the company's core indicators of a month, drill into one, compare the units under it and
 * drill into one of them.
 * A tall screen shows the four indicators and the month below them at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CoreIndicatorsTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The text of a view of the current screen, also when it is scrolled out of sight. */
    /** The monitor of the whole group (no unit) for user 4600000001. */
    private void openTheGroupsIndicators() {
        device.launch(OperateMonitorActivity.class.getName(),
                new Intent().putExtra("userName", "4600000001").putExtra("unitcode", ""));
    }

    /**
     * Reads the text of the view with this id from the current activity; an id missing from the
     * layout, or a view that is not a TextView, makes the test throw.
     */
    private String shownText(int id) {
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    /** Taps a tab and draws a frame, which lets the pager scroll to its page as a screen would. */
    private void showTab(String title) {
        device.tap(title);
        // Draws the decor view into an off-screen bitmap of its own size, and settle(2) then lets
        // the page change finish.
        View decor = device.current().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        device.settle(2);
    }

    @Test
    public void coreIndicatorsDrillIntoOneAndIntoAUnitBelow() {
        openTheGroupsIndicators();
        String screen = device.screen();
        assertTrue(screen, screen.contains("示例集团经营指标监测"));
        assertTrue(screen, screen.contains("营业收入"));
        assertTrue(screen, screen.contains("#zrxqht: 120.0"));
        // The group page must show its title, the revenue indicator, the contract figure 120.0 and
        // month 11.
        assertTrue(screen, screen.contains("#op_month: 11"));

        device.tap("新签合同额");
        assertEquals(OperateNewActivity.class, device.current().getClass());
        assertEquals("内部合同额", shownText(R.id.name1));

        showTab("下级单位情况");
        screen = device.screen();
        assertTrue(screen, screen.contains("南京分公司"));
        assertTrue(screen, screen.contains("北京分公司"));

        device.tap("南京分公司");
        assertEquals(OperateNewActivity.class, device.current().getClass());
        // Tapping a unit opens the same breakdown screen again, this time with that unit's code in
        // the intent.
        assertEquals("C0101", device.current().getIntent().getStringExtra("unitcode"));
        assertEquals("内部合同额", shownText(R.id.name1));
    }

    @Test
    public void eachOtherIndicatorOpensItsOwnBreakdown() {
        openTheGroupsIndicators();
        device.tap("营业收入");
        // Each indicator is checked by a label of its own breakdown layout, with back returning to
        // the indicators page between them.
        assertEquals("主营业务收入", shownText(R.id.name1));
        device.back();
        device.tap("利润总额");
        assertEquals("本月利润总额", shownText(R.id.total_diaplay_key));
        assertEquals("2560.00", shownText(R.id.total_display_tv1));
        device.back();
        device.tap("回款额");
        assertEquals("回款额累计", shownText(R.id.total_progress_tv1));
        assertEquals("1710.00", shownText(R.id.total_display_tv1));
    }

    /** A finger drag on a wheel of the shown month dialog, from its second row down by two and a half rows. */
    private static void dragDownTwoAndAHalfRows(int wheelId) {
        // Splits the wheel's height into five rows: with a height of 500 a row is 100, so the
        // finger goes down at y=100 and lifts at y=350, a drag of 250 or two and a half rows; the
        // event times 0, 10 and 20 keep the down, move and up in order.
        WheelView wheel = (WheelView) ShadowDialog.getLatestDialog().findViewById(wheelId);
        float row = wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, row * 3.5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, row * 3.5f, 0));
    }

    @Test
    public void aMonthWithoutFiguresPickedOnTheWheelIsReported() {
        openTheGroupsIndicators();
        device.tap("op_month");
        dragDownTwoAndAHalfRows(R.id.month_wheel_v);
        device.tap("确定");
        String screen = device.screen();
        assertTrue(screen, screen.contains("Toast: 获取核心指标结果失败"));
        assertTrue(screen, screen.contains("#op_month: 9"));
    }

    @Test
    public void anIndicatorWithTheServerDownLeavesNoSpinner() {
        openTheGroupsIndicators();
        device.server().stop();
        device.tap("新签合同额");
        device.settle(5);
        String screen = device.screen();
        assertEquals(OperateNewActivity.class, device.current().getClass());
        assertFalse(screen, screen.contains("正在处理中"));
    }

    @Test
    public void theMonthlyRevenueChartGrowsToTheTwelveMonthsFigures() {
        openTheGroupsIndicators();
        device.tap("营业收入");
        HistogramView chart = (HistogramView) device.current().findViewById(R.id.histogramview);
        // The figures are cloned before start(2), so after the animation the chart's own array can
        // be compared with what it started from.
        float[] figures = chart.getDnHistogram().clone();
        assertEquals(12, figures.length);
        chart.start(2);
        device.settle(2);
        assertArrayEquals(figures, chart.getDnHistogram(), 0f);
    }

    @Test
    public void theExpenseChartGrowsToTheMonthsExpenses() {
        openTheGroupsIndicators();
        device.tap("利润总额");
        ProfitHistogramView chart = (ProfitHistogramView) device.current().findViewById(R.id.histogramview);
        chart.start(2);
        device.settle(2);
        // Exact expected bars after the animation, compared to within 0.001.
        assertArrayEquals(new float[] { 512f, 256f, 128f, 204.8f }, chart.getDnHistogram(), 0.001f);
        assertArrayEquals(new float[] { 460.8f, 281.6f, 102.4f, 179.2f }, chart.getQnHistogram(), 0.001f);
    }

    @Test
    public void aZeroPaddedMonthIsKeptWhenTheYearIsChanged() {
        device.server().object("operate").getJSONObject("date").put("month", "09");
        openTheGroupsIndicators();
        device.tap("op_month");
        dragDownTwoAndAHalfRows(R.id.year_wheel_v);
        device.tap("确定");
        String screen = device.screen();
        assertFalse(screen, screen.contains("#op_year: 2026"));
        assertTrue(screen, screen.contains("#op_month: 9"));
    }

    @Test
    public void leavingWhileTheCompaniesLoadShowsNoFurtherSpinner() {
        // The server's data is held while the screen is left, so its answer comes after.
        synchronized (device.server()) {
            openTheGroupsIndicators();
            device.back();
            device.back();
        }
        device.settle(20);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theMonthRowOfAScreenWithoutFiguresOpensNothing() {
        device.server().stop();
        openTheGroupsIndicators();
        device.tap("统计月份：");
        assertEquals(OperateMonitorActivity.class, device.current().getClass());
    }

    @Test
    public void aUnitBelowWithoutBreakdownsShowsItsScreen() {
        for (Object row : device.server().object("operate").getJSONArray("indicators")) {
            if ("C0101".equals(((com.alibaba.fastjson.JSONObject) row).getString("unitCode"))) {
                ((com.alibaba.fastjson.JSONObject) row).getJSONObject("details").clear();
            }
        }
        openTheGroupsIndicators();
        // For each of the four indicators the unit drill-down must still open with C0101 as its
        // unitcode, and two backs return to the group page for the next round.
        for (String indicator : new String[] { "新签合同额", "营业收入", "利润总额", "回款额" }) {
            device.tap(indicator);
            showTab("下级单位情况");
            device.tap("南京分公司");
            assertEquals(indicator, "C0101", device.current().getIntent().getStringExtra("unitcode"));
            device.back();
            device.back();
        }
    }
}
