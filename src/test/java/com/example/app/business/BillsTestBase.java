package com.example.app.business;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import com.example.app.business.activity.MainAct;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import stub.device.Device;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the bill job tests: the device with the server stand-in, the signed-in user, bills stored on
 * the server and the confirm taps.
 */
public abstract class BillsTestBase {

    protected static final String ME = "4600000001";
    protected static final String LEADER = "4600000002";

    protected Device device;

    /** Starts the device with its server stand-in, then runs what stores data on it. */
    protected <T> T withServer(java.util.concurrent.Callable<T> seed) throws Exception {
        device = Device.start();
        return seed.call();
    }

    /** Opens the tile's activity as the user. */
    protected void start(String workId) throws Exception {
        if (device == null) {
            device = Device.start();
        }
        BaseActivity.WorkID = workId;
        device.launch(MainAct.class.getName(), new Intent());
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** Opens one of the four lists through the main screen's 筛选 menu. */
    protected void show(String page) {
        device.tap("筛选");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (page.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("itemsTitle"))) {
                grid.performItemClick(null, i, i);
            }
        }
        device.settle(20);
    }

    /** Turns a picker wheel of the shown dialog by rows (positive: later entries), as a finger drags it. */
    protected void turn(String idName, int rows) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()));
        float row = 20f * wheel.getResources().getDisplayMetrics().density * 2.2f;
        long now = SystemClock.uptimeMillis();
        float y = 200f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50f, y, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            y -= Math.signum(rows) * row;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, 50f, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50f, y, 0));
        device.settle(2);
    }

    /** Taps as a user does, not within a second of the last tap. */
    protected void tap(String target) {
        NoDoubleClickUtils.initLastClickTime();
        device.tap(target);
    }

    protected JSONArray bills() {
        return device.server().object("attend").getJSONArray("bills");
    }

    private static JSONObject step(String userId, String status, boolean done) {
        JSONObject step = new JSONObject(true);
        step.put("userId", userId);
        step.put("userName", ME.equals(userId) ? "张伟" : "李娜");
        step.put("flowStatus", status);
        step.put("createTime", "");
        step.put("flag", done);
        return step;
    }

    /** A bill of mine (billType 1 leave, 2 overtime, 3 trip) stored on the server, in the given status, waiting for the leader when "1". */
    protected JSONObject bill(String billType, String status, String applyCase) {
        JSONObject bill = new JSONObject(true);
        String day = LocalDate.now().plusDays(1).toString();
        bill.put("pkId", device.server().newId());
        bill.put("billNo", "QJ" + day.replace("-", "") + bills().size());
        bill.put("billType", billType);
        bill.put("billTypeName", new String[]{"", "请假", "加班", "出差"}[Integer.parseInt(billType)]);
        bill.put("userId", ME);
        int kind = Integer.parseInt(billType);
        bill.put("applyType", new String[]{"", "LXMC_SJ", "LXMC_GZRJB", "LXMC_BDYGWC"}[kind]);
        bill.put("applyTypeName", new String[]{"", "事假", "工作日延时", "本地因公外出"}[kind]);
        bill.put("startDate", day);
        bill.put("startTime", "08:30");
        bill.put("endDate", day);
        bill.put("endTime", "17:00");
        bill.put("applyDays", "1");
        bill.put("applyCase", applyCase);
        bill.put("timeType", "0");
        bill.put("tripAddress", kind == 3 ? "南京" : "");
        bill.put("kqmxId", "");
        bill.put("status", status);
        bill.put("approver", LEADER);
        bill.put("applyTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JSONArray flow = new JSONArray();
        flow.add(step(ME, "提交申请", true));
        if ("1".equals(status)) {
            flow.add(step(LEADER, "待审批", false));
        }
        bill.put("flow", flow);
        bills().add(bill);
        return bill;
    }
}
