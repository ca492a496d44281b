package nari.app.opreatemonitor.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the monitor screens opened on top of each other, so "返回首页" can close them all at once.
 */
public class MyApplication {

    private static MyApplication instance;
    private List<Activity> activityList = new ArrayList<Activity>();

    private MyApplication() {
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes every registered screen that is still open and forgets them all.
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
