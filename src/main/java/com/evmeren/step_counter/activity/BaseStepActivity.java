/*
 * Reads the device step counter once, turns today's cumulative readings into a day's step total,
 * keeps a short per-day history in shared preferences, and posts the last seven days to the
 * server. After a subclass calls registerEventListener, the first step-counter event unregisters
 * the listener, appends the reading through getTodaySteps, sums today's increments in
 * getCurRelSteps (which also writes the day history), then initWeekData builds the week and
 * uploadSteps sends it. Without a sensor the chain jumps straight to initWeekData, and uploadSteps
 * calls uploadFinish without a request.
 */
package com.evmeren.step_counter.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.step_counter.entity.BaseEntity;
import com.evmeren.step_counter.entity.DayStepEntity;
import com.evmeren.step_counter.entity.SingleDayStepEntity;
import com.evmeren.step_counter.entity.WeekStepEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.pushReceiver.PushStepEntity;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseStepActivity extends BaseActivity {

    /**
     * Today's step total, assigned from a reading in onSensorChanged and sent as the first day in
     * initWeekData; until assigned it keeps Java's default 0.
     */
    protected int realSteps;
    /**
     * Kept as a field so unregisterListeners removes the same instance registerEventListener
     * registered.
     */
    protected MySensorListener mySensorListener;
    /**
     * Null when the device lacks the requested sensor; uploadSteps checks this to decide whether
     * to contact the server.
     */
    private Sensor sensor;

    protected String getJsonFormObject(Object entity) {
        Gson gon = new Gson();
        return gon.toJson(entity);
    }

    /**
     * Appends curSteps, stamped with the current minute, to the persisted "stepmsgs" list, saves
     * it and returns it; missing or unparseable JSON starts an empty list.
     */
    protected List<PushStepEntity> getTodaySteps(int curSteps) {
        String steps = PreferenceUtil.getSharedPreference("stepmsgs", "");
        Gson gson = new Gson();
        List<PushStepEntity> stepEntityList = null;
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
        pushStepEntity.setStepCount(curSteps);
        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
        String time1 = sdf1.format(calendar1.getTime());
        String today = sdf2.format(calendar1.getTime());
        pushStepEntity.setTime(time1);
        final boolean hasfirstMsg = hasFirstMsg(stepEntityList, today);
        if (!hasfirstMsg) {//为空或者当天没有第一条消息时清空
            stepEntityList.clear();
        }
        // Ids are numbered from the list length after any clear: an emptied list gives today-1,
        // which hasFirstMsg recognizes on later readings, and two stored entries give today-3.
        pushStepEntity.setLocalMsgId(today + "-" + (stepEntityList.size() + 1));
        stepEntityList.add(pushStepEntity);
        PreferenceUtil.setSharedPreference("stepmsgs", gson.toJson(stepEntityList));
        return stepEntityList;
    }


    /**
     * Registers only on API 19 (KITKAT) or later, passing maxdelay as the maximum report latency
     * in microseconds; below that no event arrives. A missing sensor sends the week at once, and
     * the returned null lets the caller see that path.
     */
    protected Sensor registerEventListener(Context context, int maxdelay, int sensorType) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(sensorType);
        mySensorListener = new MySensorListener(context);
        if (sensor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                sensorManager.registerListener(mySensorListener, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL, maxdelay);
            }
        } else {
            initWeekData();
        }
        return sensor;
    }

    /**
     * Called from the listener's first event, so each registration processes a single reading.
     */
    protected void unregisterListeners(Context context) {
        SensorManager sensorManager = (SensorManager) context
                .getSystemService(SENSOR_SERVICE);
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
                // The step counter reports a running total rather than steps since the last event,
                // which is why getCurRelSteps works on differences.
                int curSteps = (int) event.values[0];
                unregisterListeners(context);
                List<PushStepEntity> stepEntityList = getTodaySteps(curSteps);//记录当前读数并取得当天的步数记录
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                String today = sdf2.format(calendar.getTime());
                realSteps = getCurRelSteps(stepEntityList, today);
                initWeekData();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Missing or unparseable "steps_by_day" JSON yields an empty list, so callers never receive
     * null.
     */
    private List<DayStepEntity> getLocalDaysStepList() {
        Gson gson = new Gson();
        String stepsByDay = PreferenceUtil.getSharedPreference("steps_by_day", "");
        List<DayStepEntity> dayStepEntityList = null;
        try {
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
     * Sums the increases between consecutive readings; when a reading is lower than the previous
     * one, the counter is taken to have restarted and the whole new reading is added. Example:
     * readings 1000, 1500, 200, 450 give 500 + 200 + 250 = 950. The first reading of the day
     * itself adds nothing. The result is also stored for today.
     */
    protected int getCurRelSteps(List<PushStepEntity> stepEntityList, String today) {
        int allSteps = 0;
        List<DayStepEntity> dayStepEntityList = getLocalDaysStepList();
        final boolean hasfirstMsg = hasFirstMsg(stepEntityList, today);
        if (hasfirstMsg && stepEntityList.size() > 1) {//只有一条消息甚至0条消息直接报零
            allSteps = 0;
            for (int i = 0; i < stepEntityList.size() - 1; i++) {
                if (stepEntityList.get(i).getStepCount() > stepEntityList.get(i + 1).getStepCount()) {
                    allSteps += stepEntityList.get(i + 1).getStepCount();
                } else {
                    allSteps += stepEntityList.get(i + 1).getStepCount() - stepEntityList.get(i).getStepCount();
                }
            }
            addStepByCurDay(dayStepEntityList, today, allSteps);
        } else {
            addStepByCurDay(dayStepEntityList, today, 0);
        }
        return allSteps;
    }

    /**
     * Replaces today's entry in the day history with steps, appended at the end, and persists the
     * list.
     */
    private void addStepByCurDay(List<DayStepEntity> dayStepEntityList, String today, int steps) {
        if (dayStepEntityList == null) {
            dayStepEntityList = new ArrayList<>();
        }
        for (int i = 0; i < dayStepEntityList.size(); i++) {
            if (dayStepEntityList.get(i).getDay().equals(today)) {
                dayStepEntityList.remove(dayStepEntityList.get(i));
            }
        }
        Gson gson = new Gson();
        DayStepEntity dayStepEntity = new DayStepEntity();
        dayStepEntity.setStepCount(steps);
        dayStepEntity.setDay(today);
        dayStepEntityList.add(dayStepEntity);
        // When a 16th entry has just been added, the single pass removes index 0, the
        // earliest-added day, leaving 15.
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
        PreferenceUtil.setSharedPreference("steps_by_day", gson.toJson(dayStepEntityList));
    }

    /**
     * Looks for the today-1 id that getTodaySteps gives the first reading of a day; a null list
     * counts as false.
     */
    private boolean hasFirstMsg(List<PushStepEntity> stepEntityList, String today) {
        if (stepEntityList == null) return false;
        for (int i = 0; i < stepEntityList.size(); i++) {
            if (stepEntityList.get(i).getLocalMsgId().equals(today + "-1")) {
                return true;
            }
        }
        return false;
    }


    /**
     * uploadFinish runs only when there is no sensor or when the body parses to a BaseEntity whose
     * isSuccessful is true; network errors are only logged, parse failures and rejected results
     * show a toast, and exceptions while building the request are swallowed.
     */
    protected void uploadSteps(String params) {
        if (sensor == null) {
            //没有步数传感器,不走服务器,直接结束
            uploadFinish();
        } else {
            try {
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.COLLECT_WEEK_STEP)
                        .postJson(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                Log.d(TAG, String.valueOf(e));
                            }

                            @Override
                            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                super.onResponse(isFromCache, t, request, response);
                                if (response.isSuccessful()) {
                                    Gson gson = new Gson();
                                    BaseEntity result = null;
                                    try {
                                        result = gson.fromJson(t, BaseEntity.class);
                                    } catch (Exception e) {
                                        Toast.makeText(BaseStepActivity.this, "服务器返回数据异常");
                                        return;
                                    }
                                    if (result == null) {
                                        Toast.makeText(BaseStepActivity.this, "服务器返回数据异常");
                                        return;
                                    }
                                    if (result.isSuccessful()) {
                                        uploadFinish();
                                    } else {
                                        Toast.makeText(BaseStepActivity.this, result.getResultHint());
                                    }
                                }
                            }
                        });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns the first stored count whose day equals the yyyyMMdd date, or 0 when that day is
     * absent.
     */
    protected int getHistoryStepsByDate(String date) {
        List<DayStepEntity> dayStepEntityList = getLocalDaysStepList();
        for (int i = 0; i < dayStepEntityList.size(); i++) {
            DayStepEntity dayStep = dayStepEntityList.get(i);
            if (dayStep.getDay().equals(date)) {
                return dayStep.getStepCount();
            }
        }
        return 0;
    }

    /**
     * Builds seven entries from today back six days, moving the calendar one day back on every
     * pass after the first. Today takes realSteps directly; earlier days come from the stored
     * history, 0 where missing. The week is tagged with WorkID, serialized and handed to
     * uploadSteps.
     */
    private void initWeekData() {
        WeekStepEntity weekStepEntity = new WeekStepEntity();
        weekStepEntity.setUserId(WorkID);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        List<SingleDayStepEntity> singleDayStepEntities = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String time;
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            time = sdf.format(calendar.getTime());
            SingleDayStepEntity singleDayStepEntity1 = new SingleDayStepEntity();
            if (i == 0) {
                singleDayStepEntity1.setStepCount(realSteps);
            } else {
                singleDayStepEntity1.setStepCount(getHistoryStepsByDate(time));
            }
            singleDayStepEntity1.setStepTime(time);
            singleDayStepEntities.add(singleDayStepEntity1);
        }
        weekStepEntity.setStepsVO(singleDayStepEntities);
        uploadSteps(getJsonFormObject(weekStepEntity));
    }

    /**
     * Reached after a successful upload, or at once when the device has no step sensor.
     */
    protected abstract void uploadFinish();
}
