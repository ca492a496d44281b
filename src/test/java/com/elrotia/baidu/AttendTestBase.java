/*
 * Base for the attendance screen tests. Before each test it starts a new AppServer, points the
 * app's IP and PORT settings at it and signs in as ME with make-up enabled. After each test it
 * stops the server and clears the location system properties that some tests set. The helpers seed
 * punches and applications straight into the server's "attend" tables. waitFor, settle and
 * findText run the main looper and search the visible views, because answers arrive
 * asynchronously.
 */
package com.elrotia.baidu;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.PreferenceUtil;
import stub.server.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the attendance job tests: the app server stand-in on a free port, the app's server
 * setting pointed at it, the signed-in user, waiting for answers and finding what the screen shows.
 */
public abstract class AttendTestBase {

    /**
     * ME applies and LEADER approves; apply names LEADER as the approver of every application.
     */
    protected static final String ME = "4600000001";
    protected static final String LEADER = "4600000002";

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        PreferenceUtil.context = RuntimeEnvironment.getApplication();
        // IP ends in a colon so that IP followed by PORT forms the base address.
        PreferenceUtil.setSharedPreference("IP", "http://127.0.0.1:");
        PreferenceUtil.setSharedPreference("PORT", String.valueOf(server.port()));
        BaseActivity.WorkID = ME;
        BaseActivity.HAS_BQ = true;
    }

    @After
    public void stopServer() {
        server.stop();
        // System properties outlive a test, so they are cleared here for the next one.
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.address");
    }

    protected JSONArray table(String name) {
        // This is the server's live array: adding to it seeds data the app will fetch, and tests
        // read it to see what the app stored.
        return server.object("attend").getJSONArray(name);
    }

    /** A punch of the user stored on the server, at time ("HH:mm:ss") of day. */
    protected void punch(String userId, LocalDate day, String time, String city) {
        JSONObject punch = new JSONObject(true);
        punch.put("userId", userId);
        punch.put("cardDate", day.toString());
        punch.put("time", time);
        // The same moment in epoch milliseconds in the JVM's default zone; for example, "09:30:00"
        // becomes 09:30 local time on that day.
        punch.put("cardTime", LocalDateTime.parse(day + "T" + time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        punch.put("cardType", "0");
        punch.put("city", city);
        punch.put("cardAddress", city + "示例路1号");
        table("punches").add(punch);
    }

    /** The last workday before today. */
    protected static LocalDate lastWorkday() {
        LocalDate day = LocalDate.now().minusDays(1);
        // Steps back past Saturday (6) and Sunday (7), so a run on a Monday gets the Friday
        // before; holidays are not considered.
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.minusDays(1);
        }
        return day;
    }

    /** A make-up application of the user, for a record of day of the given type, stored on the server. */
    protected JSONObject apply(String userId, LocalDate day, String type, String status) {
        JSONObject a = new JSONObject(true);
        a.put("pkId", server.newId());
        a.put("wfId", server.newId());
        a.put("userId", userId);
        a.put("approver", LEADER);
        // Ends in -off for type "2" and in -on for any other type, the same id the tests expect on
        // the matching record.
        a.put("kqmxId", userId + "-" + day + ("2".equals(type) ? "-off" : "-on"));
        a.put("cardDate", day.toString());
        // Every weekday name is two characters, so ISO day n takes characters 2n-2 to 2n: Monday
        // (1) takes 0–2 and Sunday (7) takes 12–14.
        a.put("weekDay", "周一周二周三周四周五周六周日".substring(day.getDayOfWeek().getValue() * 2 - 2, day.getDayOfWeek().getValue() * 2));
        a.put("attendType", type);
        a.put("attendStartTime", "09:00");
        a.put("attendEndTime", "17:00");
        a.put("checkTime", "");
        a.put("applyReasonTypeId", "3");
        a.put("applyReason", "忘记打卡");
        a.put("applyDesc", "");
        a.put("applyStatus", status);
        // The seconds field is the count of applications already stored, so the third seeded
        // application gets 08:00:02.
        a.put("submitTime", LocalDate.now() + String.format(" 08:00:%02d", table("applications").size()));
        a.put("flowInfo", new JSONArray());
        table("applications").add(a);
        return a;
    }

    /**
     * Returns the first match in table order, or null when none matches; tests poll it to detect a
     * stored submission.
     */
    protected JSONObject application(String status) {
        for (Object item : table("applications")) {
            if (status.equals(((JSONObject) item).getString("applyStatus"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /**
     * Each round runs pending main-looper work before checking, so up to 500 rounds 20 ms apart
     * allow about 10 seconds before failing with the awaited item's name.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets answers already on their way arrive (e.g. the attendance sites, which nothing shows). */
    protected static void settle() throws InterruptedException {
        // A fixed 25 rounds, about half a second, for work that has nothing to poll on.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first shown TextView under root whose text contains text, or null. */
    protected static TextView findText(View root, String text) {
        // Searches depth-first in child order; views that are not shown, including those under a
        // hidden parent, never match.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
