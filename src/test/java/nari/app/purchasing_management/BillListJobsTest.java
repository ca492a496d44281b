/*
 * Checks the purchasing activity's bill lists: switching list through the title popup, the
 * in-process list a user with nothing to approve opens on, history filtered by bill type, and the
 * history screen when the server stops. Popup menus are windows of their own, so the helpers take
 * the newest window from WindowManagerGlobal's private mViews list. They then search its view tree
 * depth first for the list row to click. start and tearDown work as in the other purchasing tests:
 * start must run first in each test.
 */
package nari.app.purchasing_management;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import nari.app.purchasing_management.activity.PurchasingManagement_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * The bill lists of the purchasing tile: returned to me, in process and history by bill type.
 */
@RunWith(RobolectricTestRunner.class)
public class BillListJobsTest {

    private Device device;

    private void start(String workId) throws Exception {
        device = Device.start();
        BaseActivity.WorkID = workId;
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** The top popup window's view (a popup is a window of its own, not part of the activity's). */
    private static View popup() {
        // mViews is read by reflection, and its last entry is taken as the top window; this holds
        // only while the popup is the most recently added window. An empty list throws
        // IndexOutOfBoundsException.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** Taps the row with this text in the list of the top popup, as a user does. */
    private void tapInPopup(String text) {
        // Uses the first AdapterView found in the popup and checks only its child views, so a row
        // that has no child view at that moment is reported as missing.
        AdapterView<?> list = find(popup(), AdapterView.class, null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, text) != null) {
                // performItemClick goes through the list's item click listener just as a touch
                // does. device.settle is called before returning, so the next step runs after it.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                device.settle(20);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    /**
     * Pre-order, depth-first search that returns the first view of the given type whose text
     * equals text, or the first of that type when text is null. A non-null text requires type to
     * be TextView or a subclass, because the matched view is cast to TextView.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void seeBillsReturnedToMe() throws Exception {
        start("4600000001");
        device.tap("tv_title");
        tapInPopup("待处理");
        String screen = device.screen();
        // The title now reads 待处理, and only bills returned to this user are listed, so the bill
        // awaiting approval is absent.
        assertTrue(screen, screen.contains("待处理"));
        assertTrue(screen, screen.contains("信息通信部耗材采购申请"));
        assertFalse(screen, screen.contains("信息通信部服务器采购申请"));
    }

    @Test
    public void trackBillsInProcessOpensThereWithNothingToApprove() throws Exception {
        // A different user, so the activity opens on the in-process list rather than on bills to
        // approve.
        start("4600000003");
        String screen = device.screen();
        assertTrue(screen, screen.contains("处理中"));
        assertTrue(screen, screen.contains("信息通信部服务器采购申请"));
        assertTrue(screen, screen.contains("部门审核"));
        assertFalse(screen, screen.contains("笔记本电脑采购申请"));

        device.tap("视频会议终端采购结果");
        device.tap("报价明细");
        device.tap("南京视讯科技");
        String bids = device.screen();
        assertTrue(bids, bids.contains("包1详情"));
        assertTrue(bids, bids.contains("苏州会议系统公司"));
    }

    @Test
    public void browseHistoryByBillType() throws Exception {
        start("4600000001");
        device.tap("tv_title");
        tapInPopup("历史单据");
        String all = device.screen();
        assertTrue(all, all.contains("笔记本电脑采购申请"));
        assertTrue(all, all.contains("光纤跳线寻源结果"));

        // Filtering by 寻源结果 must drop the purchase-request bill that the unfiltered history
        // showed.
        device.tap("单据类型");
        tapInPopup("寻源结果");
        String sourcing = device.screen();
        assertTrue(sourcing, sourcing.contains("光纤跳线寻源结果"));
        assertFalse(sourcing, sourcing.contains("笔记本电脑采购申请"));

        device.tap("光纤跳线寻源结果");
        String detail = device.screen();
        assertTrue(detail, detail.contains("XY2026-11"));
        assertTrue(detail, detail.contains("三家比价"));
        // A bill opened from history offers no 通过 button.
        assertFalse(detail, detail.contains("通过"));
        device.tap("明细列表");
        String items = device.screen();
        assertTrue(items, items.contains("LC-LC单模光纤跳线 3米") && items.contains("南京光通信器材公司"));
    }

    @Test
    public void billTypesAskedForWhileTheServerCannotBeReached() throws Exception {
        start("4600000001");
        device.tap("tv_title");
        tapInPopup("历史单据");
        // Stopped after the history has loaded, so only the bill-type request meets an unreachable
        // server; the loaded list must stay, with no dialog shown.
        device.server().stop();
        device.tap("单据类型");

        String history = device.screen();
        assertTrue(history, history.contains("笔记本电脑采购申请"));
        assertFalse(history, history.contains("-- dialog --"));
    }
}
