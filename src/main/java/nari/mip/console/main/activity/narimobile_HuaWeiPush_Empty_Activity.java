/*
 * Opened for a push message, this activity shows nothing and only routes onward. It clears the
 * "push_gomain" preference, then reads the running tasks to tell whether the app is in front,
 * alive in the background, or not running. In front or in the background it opens MainActivity
 * with the push extras; otherwise it opens LaucherActivity flagged with "JPush". It then finishes
 * itself.
 */
package nari.mip.console.main.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.LaucherActivity;

public class narimobile_HuaWeiPush_Empty_Activity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        // The preference is cleared before routing, so it is false whichever activity is started
        // next.
        PreferenceUtil.setSharedPreference("push_gomain",false);
        toActivity(this);
    }

    /**
     * Any exception, such as an empty task list at get(0), is only logged; then no activity is
     * started and finish is not reached, so this activity stays open.
     */
    private void toActivity(Context context) {
        try {
            /**
             * 本应用的包名
             */
            String MY_PKG_NAME = "nari.mip.console";
            Log.e("MY_PKG_NAME", "nari.mip.console");
            boolean isFrontAppRuning = false;//判断前端app是否运行
            boolean isBgAppRuning = false;//判断后台程序是否运行
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is read; the app counts as in front only when that task's top
            // activity is in this package and the task holds more than one activity.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;//获取在前端获取到的界面
            int numActivities = am.getRunningTasks(1).get(0).numActivities;
            Log.e("numActivities", numActivities+"=================");
            String currentPackageName = cn.getPackageName();
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                Log.e("currentPackageName", currentPackageName);
                Log.e("context.getPackageName()", context.getPackageName());
                if (numActivities>1) {
                    isFrontAppRuning = true;
                }
            }

            // Checks up to 100 tasks for one whose top and base activities both belong to the
            // fixed package name and that holds more than one activity; the first match stops the
            // loop.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(MY_PKG_NAME) && info.baseActivity.getPackageName().equals(MY_PKG_NAME) && info.numActivities > 1) {
                    isBgAppRuning = true;
                    break;
                }
            }
            Intent intent ;
            // In front or in the background both lead to MainActivity with isPushMsg true and
            // tag_page 1; only when neither check passed does it open LaucherActivity with JPush
            // true.
            if(!isFrontAppRuning) {
                if (isBgAppRuning) {//App在后台但未死掉
                    intent = new Intent(context,MainActivity.class);
                    intent.putExtra("isPushMsg", true);
                    intent.putExtra("tag_page",1);
                    Log.e("isBgAppRuning=========================true");
                } else {//App已经死掉
                    intent=new Intent(context,LaucherActivity.class);
                    intent.putExtra("JPush",true);
                    Log.e("isBgAppRuning=========================false");
                }
            }else{
                intent = new Intent(context,MainActivity.class);
                intent.putExtra("isPushMsg", true);
                intent.putExtra("tag_page",1);
                Log.e("isFrontAppRuning=========================true");
            }
            // setFlags replaces any earlier flags; NEW_TASK is set so the start is accepted from
            // the context passed in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Finishing right after the start keeps this empty activity out of the back stack.
            finish();

        } catch (Exception e) {
            Log.e("Exception=========================", e.toString());
        }
    }
}
