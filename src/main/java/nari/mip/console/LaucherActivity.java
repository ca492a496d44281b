/*
 * The launch screen, run on every start. It first stores the screen size and sets a default server
 * address if none is saved. It then runs one-time cleanups, each guarded by a preference flag that
 * is cleared right after it runs: deleting mail.db, wiping saved credentials and the DBManager
 * database, deleting the app folder on external storage, and resetting the contact version. If
 * "firstopen" is still set, it shows three guide pages, and the enter button on the last page
 * clears the flag and opens MipEntryActivity. Otherwise it goes straight to MipEntryActivity,
 * passing tag_page 1 when started by a push. Flags live in two stores: the private
 * "nari.mip.console.sp" preferences and PreferenceUtil.
 */
package nari.mip.console;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Constant;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.db.DBManager;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.main.activity.MainActivity;

/**
 * 启动页
 * 1.首先判断是否第一次启动
 * 2.若是，则展示引导页
 * 3.若不是，则直接分发到MipEntryActivity
 */
public class LaucherActivity extends BaseActivity {

    /**
     * Made visible only on the first-open path; otherwise the activity finishes without showing
     * it.
     */
    private ViewPager vp;
    private VPAdapter adapter;
    // 判断应用是否是第一次打开,还是更新后第一次打开
    private boolean firstOpen,firstClear;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.laucher_activity);
        //获取屏幕分辨率
        WindowManager wm = this.getWindowManager();
        windowWidth = wm.getDefaultDisplay().getWidth();
        windowHeight = wm.getDefaultDisplay().getHeight();
        System.currentTimeMillis();
        // "firstopen" defaults to true, so a fresh install shows the guide
        // pages.
        SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
        firstOpen = sp.getBoolean("firstopen", true);
        vp = (ViewPager) findViewById(R.id.pager);
        // Both flags default to true, so on a fresh install both cleanup blocks below run, one
        // after the other.
        boolean update = PreferenceUtil.getSharedPreference("update", true);
        boolean update_1220 = PreferenceUtil.getSharedPreference("update_1220", true);
         // 设置服务器地址
        if(PreferenceUtil.getSharedPreference("IP", "").equals("")){
            // Runs only while no IP is stored, so an address saved earlier is kept; is_vpn is set
            // to true only in this case.
            setServerSetting();
            PreferenceUtil.setSharedPreference("is_vpn",true);
        }

        boolean update_sqlCipher = PreferenceUtil.getSharedPreference("update_sqlCipher", true);
        // The default is true, so mail.db is deleted once; the flag is then set false so later
        // launches skip this.
        if(update_sqlCipher){
            deleteDB(LaucherActivity.this);
            PreferenceUtil.setSharedPreference("update_sqlCipher", false);
        }
        // 清除以前数据库
        if (update) {
            PreferenceUtil.setSharedPreference("un", "");
            PreferenceUtil.setSharedPreference("pwd", "");
            PreferenceUtil.setSharedPreference("is_frist",false);
            DBManager.getInstance(this).deleteDB(this);
            PreferenceUtil.setSharedPreference("update", false);
        }
        // 清除以前数据库
        if (update_1220) {
            PreferenceUtil.setSharedPreference("un", "");
            PreferenceUtil.setSharedPreference("pwd", "");
            PreferenceUtil.setSharedPreference("is_frist",false);
            DBManager.getInstance(this).deleteDB(this);
            PreferenceUtil.setSharedPreference("update_1220", false);
        }
        firstClear = sp.getBoolean("firstClear", true);
        // 首次启动时删除SD卡上的应用文件夹
        if (firstClear) {
            // Deletion runs on a background thread so launch is not blocked; the flag below is
            // committed at once, so a deletion that fails is not retried on a later launch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File contactFile = new File(Constant.APP_SD_FILE_NAME);
                        if (contactFile.exists()) {
                            deleteSDFile(contactFile);
                        }
                    } catch (Exception e) {
                        Log.e("删除contact文件夹异常", e.toString());
                    }
                }
            }).start();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("firstClear", false);
            editor.commit();
        }
        // 通讯录版本和分组ID均置为0
        if (!sp.getBoolean("changecontactdatabase", false)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("contactPerVersion","0");
            editor.putString("newgroupID", "0");
            editor.putBoolean("changecontactdatabase", true);
            editor.commit();
        }
        // 是否由推送消息启动
        boolean HuaWeiPushMsg = getIntent().getBooleanExtra("HuaWeiPushMsg",  false);
        boolean JPush = getIntent().getBooleanExtra("JPush", false);

        // 判断应用是否是第一次打开或是版本更新后第一次打开
        if (firstOpen) {
            // First-open path: the three inflated layouts become the pager's pages, and only the
            // third page carries the enter button.
            vp.setVisibility(View.VISIBLE);
            List<View> list = new LinkedList<View>();
            View v1 = LayoutInflater.from(this).inflate(R.layout.laucher_splash1, null);
            View v2 = LayoutInflater.from(this).inflate(R.layout.laucher_splash2, null);
            View v3 = LayoutInflater.from(this).inflate(R.layout.laucher_splash3, null);
            View enter = v3.findViewById(R.id.enter);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstOpen) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("firstopen", false);
                        editor.commit();
                    }
                    startActivity(new Intent(getApplicationContext(), MipEntryActivity.class));
                    // Finishing means Back from the entry screen does not return to the guide.
                    finish();
                }
            });
            list.add(v1);
            list.add(v2);
            list.add(v3);

            // The adapter keeps these three views for the pager's whole life; pages are reused,
            // never inflated again.
            adapter = new VPAdapter(list);
            vp.setAdapter(adapter);
            vp.setCurrentItem(0);
        } else {
            // A launch from either push source adds tag_page 1 for MipEntryActivity; both branches
            // finish this activity below.
            if (HuaWeiPushMsg == true || JPush == true) {
                Intent startintent = new Intent(this, MipEntryActivity.class);
                startintent.putExtra("tag_page", 1);
                startActivity(startintent);
            } else {
                System.out.println("------------------!firstopen------------------------------");
                startActivity(new Intent(getApplicationContext(), MipEntryActivity.class));
            }
            finish();
        }
    }


    /**
     * 删除旧的mail.db数据库
     */
    private void deleteDB(Context context){
        // getDatabasePath returns the path whether or not the file exists. If it is missing,
        // mkdirs creates it as a directory (with any parents) and delete then removes only that
        // last level.
        try {
            File databaseFile = context.getDatabasePath("mail.db");
            if (databaseFile.exists()) {
                databaseFile.delete();
                android.util.Log.e("databaseFile", "---databaseFile---");
            } else {
                databaseFile.mkdirs();
                databaseFile.delete();
            }
        }catch (Exception e){
            // Errors are logged and swallowed so the launch carries on.
            Log.e("sql-Del",e.toString());
        }
    }

    /**
     * 收到推送时判断当前应用是和状态来跳转相应的页面
     */
    private void toActivity(Context context){
        String MY_PKG_NAME = "nari.mip.console";
        boolean isFrontAppRuning = false;
        boolean isBgAppRuning = false;
        // 判断当前在前台运行的包名
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The package of the top activity in the most recent task decides whether the app is in
        // the foreground.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            isFrontAppRuning = true;
        }
        // 判断当前后台运行的包名
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        // Scans up to 100 tasks; the app counts as running in the background if any task has both
        // its top and base activity in this package.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) && info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isBgAppRuning = true;
                break;
            }
        }
        Intent intent;
        // If the app is in the foreground or the background, it opens MainActivity with isPushMsg
        // and tag_page 1. If it is not running, it opens this launcher with JPush true, and init
        // then forwards to MipEntryActivity with tag_page 1 unless the guide is still pending.
        if (!isFrontAppRuning) {
            if (isBgAppRuning) {
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("isPushMsg", true);
                intent.putExtra("tag_page", 1);
            } else {
                intent = new Intent(context, LaucherActivity.class);
                intent.putExtra("JPush", true);
            }
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("isPushMsg", true);
            intent.putExtra("tag_page", 1);
        }
        // NEW_TASK is needed because the given context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        finish();
    }
    /**
     * 设置默认的服务器地址
     */
    private void setServerSetting(){

            if("81".equals("58")){
                PreferenceUtil.setSharedPreference("IP", "http://172.28.2.58:");
                PreferenceUtil.setSharedPreference("PORT", "7002");
                PreferenceUtil.setSharedPreference("_txtServiceIP","172.28.5.36");
                PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
            }else  if("81".equals("32")){
                PreferenceUtil.setSharedPreference("IP", "http://172.28.5.32:");
                PreferenceUtil.setSharedPreference("PORT", "7002");
                PreferenceUtil.setSharedPreference("_txtServiceIP","172.28.5.36");
                PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
            }else if("81".equals("35")){
                PreferenceUtil.setSharedPreference("IP", "http://172.28.5.35:");
                PreferenceUtil.setSharedPreference("PORT", "17003");
                PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
                PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
            }else  if("81".equals("31")){
                PreferenceUtil.setSharedPreference("IP", "http://172.28.5.31:");
                PreferenceUtil.setSharedPreference("PORT", "17001");
                PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
                PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
            }else  if("81".equals("36")){
                PreferenceUtil.setSharedPreference("IP", "http://172.28.5.36:");
                PreferenceUtil.setSharedPreference("PORT", "17005");
                PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.5.36");
                PreferenceUtil.setSharedPreference("_txtServicePort", "9101");
            }else {
                // Each branch stores IP ending in a colon and PORT separately, plus a second host
                // and port pair under the _txtService keys.
                PreferenceUtil.setSharedPreference("IP", "http://172.28.2.81:");
                PreferenceUtil.setSharedPreference("PORT", "8081");
                PreferenceUtil.setSharedPreference("_txtServiceIP", "172.28.2.81");
                PreferenceUtil.setSharedPreference("_txtServicePort", "7001");
            }

    }

    /**
     * 删除文件
     * @throws Exception
     */
    public boolean deleteSDFile(File file)throws Exception{

        // Walks depth first: a directory's contents are removed before the directory itself.
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                // Children go first because File.delete fails on a directory that is not empty.
                for (File f:files) { // 遍历目录下所有的文件
                    deleteSDFile(f); // 把每个文件用这个方法进行迭代
                }
            }
            // Reached for directories after their contents are gone; for a plain file, which is
            // already deleted, this second call just returns false.
            file.delete(); // 删除文件夹
        }
        // Returns true whatever the individual delete calls returned.
        return true;

    }

    /**
     * Pager adapter over a fixed list of prebuilt views; the page count is the list size.
     */
    class VPAdapter extends PagerAdapter {

        List<View> list;

        public VPAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Works because instantiateItem returns the view itself as the page key.
            return view == obj;
        }

        /**
         * Only detaches the view; it stays in the list, so the pager can add it back later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Adds the prebuilt view at this position and returns it as its own key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(list.get(position));
            return list.get(position);
        }
    }

}
