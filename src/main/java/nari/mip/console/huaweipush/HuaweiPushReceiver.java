/*
 * Receives Huawei push callbacks and uses each pass-through message as a trigger to sample the
 * device step counter, turning the readings into per-day step totals kept in shared preferences.
 * onToken saves the device token, and onPushMsg registers a step-counter listener. On its first
 * step event, that listener appends the reading to today's list under "stepmsgs"; getCurRelSteps
 * sums the gaps between readings and addStepByCurDay writes the day's total into "steps_by_day",
 * then the listener unregisters itself. When a notification is opened, onEvent sets the
 * "push_gomain" flag, and 500 ms later the handler routes the user to the main or launcher screen
 * through toActivity.
 */
package nari.mip.console.huaweipush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.support.api.push.PushReceiver;
import com.evmeren.step_counter.entity.DayStepEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.pushReceiver.PushStepEntity;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.LaucherActivity;
import nari.mip.console.main.activity.MainActivity;

public class HuaweiPushReceiver extends PushReceiver {

    /**
     * Local copy of the "push_gomain" preference, refreshed by the handler before each routing
     * decision.
     */
    private boolean goMain;
    /**
     * Holds the listener from the latest registerEventListener call, so unregisterListeners
     * removes that same instance.
     */
    private MySensorListener mySensorListener;
    /**
     * Captured in onEvent and read later by the delayed handler, so onEvent must run before the
     * handler fires.
     */
    private Context mContext;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        String content = "get token and belongId successful, token = " + token + "," + "belongId = " + belongId;
        // The token is the only value kept; belongId and content are built but go nowhere.
        PreferenceUtil.setSharedPreference("huawei_devicetoken", token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = "Receive a Push pass-by message： " + new String(msg, "UTF-8");
            Log.i("HuaWeiPush", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each pass-through message triggers one step-counter sample; a maxdelay of 0 asks for
        // events without batching.
        registerEventListener(context, 0, Sensor.TYPE_STEP_COUNTER);
        return false;
    }


    private void toActivity(Context context) {
        String MY_PKG_NAME = "nari.mip.console";
        boolean isFrontAppRuning = false;
        boolean isBgAppRuning = false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is needed to tell whether this app is in front; an empty list leaves
        // currentPackageName null, so the app counts as not in front.
        List<ActivityManager.RunningTaskInfo> topTasks = am.getRunningTasks(1);
        ComponentName cn = topTasks.isEmpty() ? null : topTasks.get(0).topActivity;
        String currentPackageName = cn == null ? null : cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            isFrontAppRuning = true;
        }

        //判断后台运行
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        // A task counts as this app in the background only when both its top and base activities
        // belong to the fixed package name; at most 100 tasks are scanned.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) && info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isBgAppRuning = true;
                break;
            }
        }


        Intent intent;
        // Foreground and background both open MainActivity on page 1. Only when no task of the app
        // is found is LaucherActivity started with the "JPush" extra.
        if (!isFrontAppRuning) {
            if (isBgAppRuning) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("tag_page", 1);
            } else {
                intent = new Intent(context, LaucherActivity.class);
                intent.putExtra("JPush", true);
            }

        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("tag_page", 1);
        }
        // A receiver's context is not an Activity, and starting an activity from such a context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        mContext = context;
        // Only opening the notification or tapping one of its buttons leads to navigation; every
        // other event goes straight to the superclass.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // An id of 0 means the bundle carried none, so nothing is cancelled.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            String content = "receive extented notification message: " + extras.getString("pushMsg");
            // Sets the flag the handler checks, then defers navigation by 500 ms; the handler uses
            // mContext, assigned at the top of this method.
            PreferenceUtil.setSharedPreference("push_gomain", true);
            mmhandelr.sendEmptyMessageDelayed(1, 500);
        }
        super.onEvent(context, event, extras);
    }


    @Override
    public void onPushState(Context context, boolean pushState) {
        try {
            String content = "The current push status： " + (pushState ? "Connected" : "Disconnected");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为首个消息
     */
    private boolean hasFirstMsg(List<PushStepEntity> stepEntityList, String day) {
        boolean b = false;
        for (int i = 0; i < stepEntityList.size(); i++) {
            // Today's first entry has the id day + "-1", so finding it means the stored list
            // already belongs to this day.
            if (stepEntityList.get(i).getLocalMsgId().equals(day + "-" + 1)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * 获取当前时刻与上一次推送間步数
     */
    protected int getCurRelSteps(List<PushStepEntity> stepEntityList, String day) {


        // Loaded before summing so that the day's new total can replace any earlier total for the
        // same day.
        List<DayStepEntity> dayStepEntityList = getLocalDaysStepList();



        int allSteps = 0;
        // With only one entry there is no gap to measure, so the day is recorded as 0 steps.
        if (hasFirstMsg(stepEntityList, day) && stepEntityList.size() > 1) {
            for (int i = 0; i < stepEntityList.size() - 1; i++) {
                // A reading lower than the one before means the boot-based counter restarted, so
                // the whole new reading counts; otherwise the difference is added. Example:
                // readings 1000, 1500 and 300 give 500 + 300 = 800.
                if (stepEntityList.get(i).getStepCount() > stepEntityList.get(i + 1).getStepCount()) {
                    allSteps = allSteps + stepEntityList.get(i + 1).getStepCount();
                } else {

                    allSteps = allSteps + (stepEntityList.get(i + 1).getStepCount() - stepEntityList.get(i).getStepCount());
                }
            }
            addStepByCurDay(dayStepEntityList, day, allSteps);
        } else {
            addStepByCurDay(dayStepEntityList, day, 0);
        }

        // The total covers only the span from today's first reading to the latest one; steps taken
        // before the day's first push are not counted.
        return allSteps;
    }

    /**
     * 将每个最新当天推送步数添加到本地记录步数sp
     */
    private void addStepByCurDay(List<DayStepEntity> dayStepEntityList, String day, int allSteps) {
        if (dayStepEntityList == null) {
            dayStepEntityList = new ArrayList<>();
        }
        // Drops the existing entry for this day, so the day appears once and carries the newest
        // total.
        for (int i = 0; i < dayStepEntityList.size(); i++) {
            if (dayStepEntityList.get(i).getDay().equals(day)) {
                dayStepEntityList.remove(dayStepEntityList.get(i));
            }
        }

        Gson gson = new Gson();
        DayStepEntity dayStepEntity = new DayStepEntity();
        dayStepEntity.setStepCount(allSteps);
        dayStepEntity.setDay(day);
        dayStepEntityList.add(dayStepEntity);

        // Each call adds one entry, so a list that reaches 16 loses its element at index 0, the
        // oldest day.
        if (dayStepEntityList.size() > 15) {
            int size = dayStepEntityList.size();
            for (int i = 0; i < size - 15; i++) {
                try {
                    dayStepEntityList.remove(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // The whole list is rewritten as JSON on every call.
        PreferenceUtil.setSharedPreference("steps_by_day", gson.toJson(dayStepEntityList));
    }

    /**
     * 获取本地sp步数
     */
    private List<DayStepEntity> getLocalDaysStepList() {
        Gson gson = new Gson();
        String stepsByDay = PreferenceUtil.getSharedPreference("steps_by_day", "");
        List<DayStepEntity> dayStepEntityList;
        try {
            // Missing or malformed JSON yields an empty list: Gson returns null for empty input,
            // and parse errors are caught.
            dayStepEntityList = gson.fromJson(stepsByDay, new TypeToken<ArrayList<DayStepEntity>>() {
            }.getType());
        } catch (Exception e) {
            dayStepEntityList = new ArrayList<>();
        }
        if (dayStepEntityList == null) {
            dayStepEntityList = new ArrayList<>();
        }
        return dayStepEntityList;
    }


    /**
     * 注册计步监听监听器
     */
    private void registerEventListener(Context context, int maxdelay, int sensorType) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(sensorType);
        mySensorListener = new MySensorListener(context);
        // The registerListener overload with a maximum report latency exists only from API 19, so
        // on older versions nothing is registered and the push leaves no step record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sensorManager.registerListener(mySensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL, maxdelay);
        }
    }

    /**
     * 注销计步监听器场景Listeners
     */
    private void unregisterListeners(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Removes only the instance held in the field, which is the one from the latest
        // registration.
        sensorManager.unregisterListener(mySensorListener);
    }


    class MySensorListener implements SensorEventListener {
        private Context context;

        public MySensorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // 获取自开机至现在的总得步数
                int mCounterSteps = (int) event.values[0];
                String steps = PreferenceUtil.getSharedPreference("stepmsgs", ""); //总数据 用来存本地数据和计算推送发来的步数

                List<PushStepEntity> stepEntityList;
                Gson gson = new Gson();
                try {
                    stepEntityList = gson.fromJson(steps, new TypeToken<ArrayList<PushStepEntity>>() {
                    }.getType());
                } catch (Exception e) {
                    stepEntityList = new ArrayList<>();
                }
                if (stepEntityList == null) {
                    stepEntityList = new ArrayList<>();
                }

                PushStepEntity pushStepEntity = new PushStepEntity();
                pushStepEntity.setStepCount(mCounterSteps);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                String time = sdf1.format(calendar.getTime());
                String day = sdf2.format(calendar.getTime());
                pushStepEntity.setTime(time);
                // If today's first entry is absent, the stored readings come from an earlier day
                // and are dropped, so this reading becomes day-1 and the list holds one day only.
                if (!hasFirstMsg(stepEntityList, day)) {
                    stepEntityList.clear();
                }
                pushStepEntity.setLocalMsgId(day + "-" + (stepEntityList.size() + 1));
                stepEntityList.add(pushStepEntity);
                // Saved before summing, so the next push sees this reading as its previous value.
                PreferenceUtil.setSharedPreference("stepmsgs", gson.toJson(stepEntityList));
                // 步数累计，每一次推送为一天中的一段时间
                getCurRelSteps(stepEntityList, day);
                Log.i("SensorEventListener", "" + mCounterSteps);
                // Unregistering after the first step event gives one reading per registration.
                unregisterListeners(context);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }


    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }

    Handler mmhandelr = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The default of true lets navigation proceed even when the flag was never written.
            goMain = PreferenceUtil.getSharedPreference("push_gomain", true);
            if (goMain) {
                toActivity(mContext);
                goMain = false;
            }
        }
    };

}
