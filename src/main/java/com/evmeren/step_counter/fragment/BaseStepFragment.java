/*
 * Reads the step counter sensor once, turns the reading into today's step total, keeps a short
 * day-by-day history in shared preferences and uploads the last seven days to the server.
 * registerEventListener starts the flow; the listener stores the new reading, unregisters itself,
 * has getCurRelSteps compute the total into realSteps, and then calls initWeekData, which builds
 * the weekly payload for uploadSteps. Readings are kept under "stepmsgs" and daily totals under
 * "steps_by_day". Subclasses implement uploadFinish, which runs after a successful upload, or at
 * once when the device has no step sensor.
 */
package com.evmeren.step_counter.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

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
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseStepFragment extends Fragment {

    protected MySensorListener mySensorListener;
    private Sensor sensor;
    private int curSteps;
    /**
     * Today's computed step total, written by the sensor listener and read by initWeekData as the
     * first day's value; it stays 0 until a reading has been processed.
     */
    protected int realSteps;

    protected String getJsonFormObject(Object entity) {
        Gson gon = new Gson();
        return gon.toJson(entity);
    }

    //注册步数监听
    protected Sensor registerEventListener(Context context, int maxdelay, int sensorType) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(sensorType); // 获取相应的步数传感器
        mySensorListener = new MySensorListener(context);
        if (sensor != null) {
            // On older API levels a present sensor is never registered, so no reading and no
            // upload follow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //带最大延迟的注册需要 KITKAT 及以上
                sensorManager.registerListener(mySensorListener, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL, maxdelay);
            }
        } else {
            //如果手机不支持
            initWeekData();
        }
        return sensor;
    }

    //解除注册
    protected void unregisterListeners(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(mySensorListener);
    }

    //步数监听
    class MySensorListener implements SensorEventListener {

        private Context context;

        public MySensorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // A step counter value is the cumulative count since the device last booted, not a
            // per-day count.
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                int curSteps = (int) event.values[0];
                String steps = PreferenceUtil.getSharedPreference("stepmsgs", "");

                // Unregistering on the first event means each registration yields exactly one
                // stored reading.
                unregisterListeners(context);

                Gson gson = new Gson();

                List<PushStepEntity> stepEntityList;

                // A missing preference or invalid JSON leaves an empty list, so the first reading
                // simply starts a new day.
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
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
                String time1 = format.format(calendar.getTime());
                String time = format1.format(calendar.getTime());
                pushStepEntity.setTime(time1);

                //判断是否是今日第一条数据
                if (!hasFirstMsg(stepEntityList, time)) {
                    stepEntityList.clear();
                }
                pushStepEntity.setLocalMsgId(time + "-" + (stepEntityList.size() + 1));
                stepEntityList.add(pushStepEntity);

                //记录到本地
                PreferenceUtil.setSharedPreference("stepmsgs", gson.toJson(stepEntityList));

                //计算真实步数，只保存到15天数据
                realSteps = getCurRelSteps(stepEntityList, time);

                //进行网络步数上传
                initWeekData();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * 获取本地保存历史步数
     *
     * @return List<DayStepEntity>
     */
    private List<DayStepEntity> getLocalDaysStepList() {
        Gson gson = new Gson();
        String stepsByDay = PreferenceUtil.getSharedPreference("steps_by_day", "");
        List<DayStepEntity> dayStepEntityList;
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
     * 获取当日真实步数
     *
     * @param stepEntityList List<PushStepEntity> 当日所有步数点
     * @param today          String 当前日期
     * @return int 当日所有步数
     */
    protected int getCurRelSteps(List<PushStepEntity> stepEntityList, String today) {
        List<DayStepEntity> dayStepEntityList = getLocalDaysStepList();

        int allSteps;
        if (hasFirstMsg(stepEntityList, today) && stepEntityList.size() > 1) {
            allSteps = 0;
            for (int i = 0; i < stepEntityList.size() - 1; i++) {
                if (stepEntityList.get(i).getStepCount() > stepEntityList.get(i + 1).getStepCount()) {
                    allSteps = allSteps + stepEntityList.get(i + 1).getStepCount();
                } else {
                    allSteps = allSteps + stepEntityList.get(i + 1).getStepCount() - stepEntityList.get(i).getStepCount();
                }
            }
            addStepByCurDay(dayStepEntityList, today, allSteps);
        } else {
            // With only one reading, or none of today's readings, there is no interval yet, so
            // today is stored and returned as 0.
            addStepByCurDay(dayStepEntityList, today, 0);
            allSteps = 0;
        }
        return allSteps;
    }

    /**
     * 保存当日步数到本地
     *
     * @param dayStepEntityList List<DayStepEntity>
     * @param today             String 当前日期
     * @param steps             int 当日步数
     */
    private void addStepByCurDay(List<DayStepEntity> dayStepEntityList, String today, int steps) {
        if (dayStepEntityList == null) {
            dayStepEntityList = new ArrayList<>();
        }
        int i;
        for (i = 0; i < dayStepEntityList.size(); i++) {
            if (dayStepEntityList.get(i).getDay().equals(today)) {
                dayStepEntityList.remove(dayStepEntityList.get(i));
            }
        }

        Gson gson = new Gson();

        DayStepEntity dayStepEntity = new DayStepEntity();
        dayStepEntity.setStepCount(steps);
        dayStepEntity.setDay(today);
        dayStepEntityList.add(dayStepEntity);

        // Trims the list when it holds more than 15 day entries, removing by index from the front
        // of the list.
        if (dayStepEntityList.size() > 15) {
            int size = dayStepEntityList.size();
            for (i = 0; i < size - 15; i++) {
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
     * 判断是否是今日第一条数据点
     *
     * @param stepEntityList List<PushStepEntity>
     * @param time           String 当前日期
     * @return boolean
     */
    private boolean hasFirstMsg(List<PushStepEntity> stepEntityList, String time) {
        if (stepEntityList != null) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                if (stepEntityList.get(i).getLocalMsgId().equals(time + "-" + 1)) return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 上传步数
     *
     * @param params String
     */
    protected void uploadSteps(String params) {
        if (sensor == null) {
            uploadFinish();
        } else {
            try {
                OkHttpUtils
                        .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.COLLECT_WEEK_STEP)
                        .postJson(params)
                        .execute(new StringCallback() {
                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                            }

                            @Override
                            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                super.onResponse(isFromCache, t, request, response);
                                // Non-successful HTTP responses show nothing and do not call
                                // uploadFinish.
                                if (response.isSuccessful()) {
                                    Gson gson = new Gson();
                                    BaseEntity result;
                                    try {
                                        result = gson.fromJson(t, BaseEntity.class);
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), "服务器返回数据异常");
                                        return;
                                    }
                                    if (result == null) {
                                        Toast.makeText(getActivity(), "服务器返回数据异常");
                                        return;
                                    }

                                    // Only the server's own success flag counts; otherwise its
                                    // hint text is shown and uploadFinish is not called.
                                    if (result.isSuccessful()) {
                                        uploadFinish();
                                    } else {
                                        Toast.makeText(getActivity(), result.getResultHint());
                                    }
                                }
                            }
                        });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Called after the weekly data has been accepted by the server, or directly when there is no
     * step sensor.
     */
    protected abstract void uploadFinish();

    /**
     * 根据日期查询步数
     *
     * @param date String
     * @return int 当日步数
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
     * Builds seven entries from today backwards, one day per iteration. Today uses realSteps and
     * the six earlier days come from local history, with 0 for days not stored. The result is
     * tagged with the current user id and sent to uploadSteps.
     */
    private void initWeekData() {
        //获取最近七天的步数
        WeekStepEntity weekStepEntity = new WeekStepEntity();
        weekStepEntity.setUserId(BaseActivity.WorkID);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

        List<SingleDayStepEntity> singleDayStepEntities = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            String time = format.format(calendar.getTime());

            SingleDayStepEntity singleDayStepEntity = new SingleDayStepEntity();
            if (i == 0) {
                //当天，主界面计步数值
                singleDayStepEntity.setStepCount(realSteps);
            } else {
                //历史，本地保存的步数值
                singleDayStepEntity.setStepCount(getHistoryStepsByDate(time));
            }
            singleDayStepEntity.setStepTime(time);

            singleDayStepEntities.add(singleDayStepEntity);
        }
        weekStepEntity.setStepsVO(singleDayStepEntities);

        uploadSteps(getJsonFormObject(weekStepEntity));
    }
}
