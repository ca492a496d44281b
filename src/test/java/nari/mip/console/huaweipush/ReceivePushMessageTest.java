package nari.mip.console.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * Job 4 of the activities: the push service hands the app its token and the user's tap on a
 * notification; the tap opens the messages page when the app runs, else the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivePushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's task list: one task whose top and base activities are of this package. */
    private void topTaskOf(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Top");
        task.baseActivity = new ComponentName(pkg, pkg + ".Base");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private Intent tapNotification() {
        new HuaweiPushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_EVENT).putExtra("pushMsg", "新的待办"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theTokenIsKept() {
        new HuaweiPushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_TOKEN).putExtra("token", "tok-1"));
        assertEquals("tok-1", PreferenceUtil.getSharedPreference("huawei_devicetoken", ""));
    }

    @Test
    public void aPassThroughMessageStoresOneStepSample() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        new HuaweiPushReceiver().onReceive(app, new Intent(PushReceiver.ACTION_MESSAGE).putExtra("msg", "steps"));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1234}).build());
        // the listener takes one reading only
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1300}).build());
        String samples = PreferenceUtil.getSharedPreference("stepmsgs", "");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(samples, samples.contains("1234") && samples.contains(today + "-1") && !samples.contains("1300"));
    }

    @Test
    public void aTapOpensTheMessagesPageWhenTheAppRuns() {
        topTaskOf(app.getPackageName());
        Intent opened = tapNotification();
        assertEquals("nari.mip.console.main.activity.MainActivity", opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tag_page", -1));
    }

    @Test
    public void aTapStartsTheLauncherWhenTheAppDoesNotRun() {
        topTaskOf("com.android.launcher");
        Intent opened = tapNotification();
        assertEquals("nari.mip.console.LaucherActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("JPush", false));
    }
}
