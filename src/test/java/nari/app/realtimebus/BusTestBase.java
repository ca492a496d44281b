/*
 * Shared base for the shuttle bus tests that drive the app's screens against a local stub server.
 * Before each test it starts a fresh AppServer and points the app's IP and PORT preferences at it;
 * after each test it stops that server. Tests seed or inspect the server's tables through
 * busTable. They poll with waitFor, which lets main-thread work run between checks, and they
 * locate widgets by the text they show with findText and rowOf.
 */
package nari.app.realtimebus;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import nari.com.baselibrary.utils.PreferenceUtil;
import stub.server.AppServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the shuttle bus job tests: the app server stand-in on a free port, the app's server
 * setting pointed at it, waiting for answers and finding what the screen shows.
 */
public abstract class BusTestBase {

    /**
     * A new server is started for each test, so rows a test adds to its tables do not carry over
     * to the next test.
     */
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer().start();
        // The preference helper's context has to be set before the two setSharedPreference calls
        // below can store anything.
        PreferenceUtil.context = RuntimeEnvironment.getApplication();
        // The host value ends in a colon and the port is stored on its own, so a test can move
        // PORT alone, as the rating test does.
        PreferenceUtil.setSharedPreference("IP", "http://127.0.0.1:");
        PreferenceUtil.setSharedPreference("PORT", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected JSONArray busTable(String name) {
        // Returns the server's live table, not a copy, so rows added here are what the app reads
        // and writes.
        return server.object("bus").getJSONArray(name);
    }

    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Makes up to 500 tries with a 20 ms sleep between them, which gives up after about 10
        // seconds plus the time spent idling the looper.
        for (int i = 0; i < 500; i++) {
            // Runs the callbacks that background loads have posted to the main thread, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Prints the view tree, one line per view, for debugging. Each line has the class, whether the
     * view is shown, its size and any text, and each nesting level is indented by two more spaces.
     */
    public static void dump(View v, String indent) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** The first shown TextView under root whose text contains text, or null. */
    protected static TextView findText(View root, String text) {
        // The search is depth-first in child order, and views that are not shown are never
        // matched, even when their text contains the string.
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

    /** The list row that holds view. */
    protected static View rowOf(View view) {
        // Climbs parent by parent until the parent is a list, so the view passed in must sit
        // inside an AbsListView.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
