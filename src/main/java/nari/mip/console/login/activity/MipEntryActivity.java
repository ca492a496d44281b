/*
 * Runs the post-login sequence that takes the user from the entry screen to MainActivity.
 * preGoMainActivity starts a chain of two requests: a theme request, whose callback always stores
 * some theme in MainActivity.appTheme and then sends a roles request. A successful roles reply
 * fills shared user fields and modoleIds. initBuiltInApps then turns modoleIds into role flags and
 * two app lists, and syncUserInfo runs a sync task that ends in startMdm whether it succeeds or
 * fails. Push setup is split: init connects a push client on "sys_emui", and goMainActivity binds
 * an alias on the other systems.
 */
package nari.mip.console.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.elrotia.baidu.KQDK_MainActivity;
import com.evmeren.app.hetongsousuo.activity.YiGuanZhuHeTong_MainActivity;
import com.evmeren.app.honesty_risk_prevention.activity.HonestyRiskPrevention_MainActivity;
import com.evmeren.engineeringservice.activity.Engineering_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_NewBill_MainActivity;
import com.evmeren.logistics_management.repair.activity.RepairService_Record_MainActivity;
import com.evmeren.logisticstransportation.activity.TransActivity;
import com.evmeren.marketleads.activity.MarketLeads_MainActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.step_counter.activity.StepSettingActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import console.nari.mylibrary.activity.FKYYMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nari.app.chailvbaoxiao.activity.MainAct;
import nari.app.huodongguanlis.activity.HDGLMainActivity;
import nari.app.lingdaoricheng.activity.LDRC_All_MainActivity;
import nari.app.newclientservice.activity.MyWorkOrder_MainActivity;
import nari.app.opreatemonitor.activity.OperateMonitorActivity;
import nari.app.opreatemonitor.util.SharePreferenceUtil;
import nari.app.purchasing_management.activity.PurchasingManagement_MainActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;
import nari.app.regulation.activity.RegulationActivity;
import nari.app.restpassword.activity.ResetPassword_Main_Activity;
import nari.app.shangjiguanli.activity.SJGLMainActivity;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Constant;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.SystemTypeUtil;
import nari.com.hotelreservation.activity.HotelReservation_MainActivity;
import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.login.activity.LoginActivity;
import nari.mip.console.R;
import nari.mip.console.jtxw.activity.JiTuanXinWen_MainActivity;
import nari.mip.console.login.bean.AppTheme;
import nari.mip.console.login.bean.BuiltInApp;
import nari.mip.console.login.bean.ModelBean;
import nari.mip.console.login.manager.BuiltInAppManager;
import nari.mip.console.login.tasks.SyncUserAppTask;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.testx5.activity.ActivityListActivity;
import nari.pi3000.mobile.core.event.EventArgs;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskList;
import nari.mip.util.task.TaskManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//登陆入口界面
public class MipEntryActivity extends PlatformEntryActivity implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener,
        HuaweiApiAvailability.OnUpdateListener {
    /**
     * Built only in init, and only when the system type is "sys_emui", so on other systems it
     * stays null. onConnected, which feeds it to getToken and getState, is reached only through
     * the listeners registered on this client.
     */
    public HuaweiApiClient huaweiApiClient;
    /**
     * Pending count copied from the roles reply's messageCount object. It holds zero until a
     * successful reply arrives.
     */
    int daibanCount=0;
    /**
     * Module entries from the roles reply's resultValue array, replaced as a whole on each
     * successful reply. Each entry's moduleId and modulePosition decide the role flags and tile
     * placement in initBuiltInApps. It starts empty, so running initBuiltInApps before any reply
     * yields no tiles and leaves every reset flag false.
     */
    private ArrayList<ModelBean> modoleIds = new ArrayList<>();
    /**
     * Serves both as the log tag and as the OkHttp request tag, so cancelTag in onDestroy reaches
     * both the theme request and the roles request sent from this class.
     */
    private String TAG = "MipEntryActivity";
    /**
     * Runs the parent's init first. Then, only for the exact system value "sys_emui", it builds a
     * client for the push API with this activity as connection and failure listener, switches on
     * normal-message reception and starts connecting. The outcome arrives later in onConnected or
     * onConnectionFailed, not in this method.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if(SystemTypeUtil.getSystem().equals("sys_emui")){
            huaweiApiClient = new HuaweiApiClient.Builder(this)
                    .addApi(HuaweiPush.PUSH_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            setPassByMsg(true);
            huaweiApiClient.connect();
        }
    }

    /**
     * Passes the flag straight to the push API's normal-message switch for huaweiApiClient. init
     * calls it with true just before connect.
     */
    private void setPassByMsg(boolean isout) {
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg
                (huaweiApiClient, isout);
    }


    /**
     * Opens MainActivity, then binds a push identity and finishes. The alias step depends on the
     * system type: "sys_miui" sets both account and alias through MiPushClient, "sys_emui" binds
     * nothing here, and any other value sets a JPush alias. Each binding reads "username" from the
     * "nari.mip.console.sp" preferences and is skipped when that value is empty.
     */
    @Override
    protected void goMainActivity() {

        try {
            Intent intent = new Intent(this, MainActivity.class);
            // Forwards this activity's own "tag_page" int extra. When the launching intent has
            // none, MainActivity receives -1.
            intent.putExtra("tag_page", getIntent().getIntExtra("tag_page", -1));

            startActivity(intent);
            // The fade transition is applied only when SDK_INT is above ECLAIR. Older releases
            // keep the default transition.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                overridePendingTransition(R.anim.fade_in_normal, R.anim.fade_out_normal);
            }
            // Both conditions must fail to match, so JPush covers every system that is neither
            // "sys_miui" nor "sys_emui". The callback ignores its result, so a rejected alias goes
            // unreported.
            if(!SystemTypeUtil.getSystem().equals("sys_miui")&& !SystemTypeUtil.getSystem().equals("sys_emui")){
                //获取本地用户名
                SharedPreferences sharedPreferences = getSharedPreferences("nari.mip.console.sp", MODE_PRIVATE);
                String user_name = sharedPreferences.getString("username", "");
                if (!TextUtils.isEmpty(user_name)){
                    JPushInterface.setAlias(this, user_name,
                            new TagAliasCallback() {
                                @Override
                                public void gotResult(int i, String s, Set<String> set) {
                                }
                            });
                }
            }
            //小米推送绑定账号
            if(SystemTypeUtil.getSystem().equals("sys_miui")) {
                // On "sys_miui" the same stored user name is used as both the user account and the
                // alias, with null as the third argument of each call.
                SharedPreferences sharedPreferences = getSharedPreferences("nari.mip.console.sp", MODE_PRIVATE);
                String user_name = sharedPreferences.getString("username", "");
                if (!TextUtils.isEmpty(user_name)) {
                    MiPushClient.setUserAccount(this, user_name, null);
                    MiPushClient.setAlias(this, user_name, null);
                }
            }

        }catch (Exception ex){

            // Any exception from starting MainActivity or binding push ends up here and is shown
            // as a long toast carrying the exception text.
            Toast.makeText(getApplicationContext(),"无法启动平台主页，"+ex.toString(),Toast.LENGTH_LONG).show();

        }

        // Sits after the try/catch, so the entry activity finishes even when starting MainActivity
        // threw.
        finish();
    }

    /**
     * Starts the network chain. getAppTheme posts the theme request, and its callback always
     * continues into initModel, so the roles request is never sent before the theme outcome is
     * known. Only exceptions thrown while building and sending the request are caught and printed
     * here. Reply handling happens in ThemeCallBack.
     */
    @Override
    protected void preGoMainActivity() {
        try {
           getAppTheme();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Posts an empty JSON body to the roles endpoint. The URL is the stored "IP" value, the stored
     * "PORT" value and HttpAPI.GET_USER_ROLES joined with nothing between them. The IP setting
     * must therefore carry its own scheme and trailing colon, as its default does. The reply goes
     * to HttpsCallBack.
     */
    public void initModel() throws Exception{
        String postBody = "";
        PostRequest request = OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_USER_ROLES
        ).postJson(postBody).tag(TAG);
        request.execute(new HttpsCallBack());
    }

    /**
     * Left empty, so an update failure reported by the availability checker is ignored.
     */
    @Override
    public void onUpdateFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Called once the push client connects. It logs whether the client reports itself connected,
     * then asks for a token and the push state in that order.
     */
    @Override
    public void onConnected() {
        Log.i(TAG, "MIP" + "onConnected, IsConnected: "+ huaweiApiClient.isConnected());
        getToken();
        getState();
    }

    /**
     * Empty: a suspended connection is neither logged nor retried.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Only logs the error code. No retry is made in this class.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i(TAG, "Push" + "onConnectionFailed, ErrorCode: "+ connectionResult.getErrorCode());
    }
    /**
     * Asks for a push token through a PendingResult. The callback does nothing with the
     * TokenResult, so no token value is kept here.
     */
    private void getToken() {
        // 创建一个PendingResult对象
        PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
        tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult result) {
            }
        });
    }
    /**
     * Calls getPushState on a newly started thread instead of the caller's thread. Its return
     * value is not read.
     */
    private void getState() {
        new Thread() {
            @Override
            public void run() {
                HuaweiPush.HuaweiPushApi.getPushState(huaweiApiClient);
            };
        }.start();
    }
    /*
        登陆完成后 启动应用
     */
    private void startPlatform(){
        // initBuiltInApps runs synchronously and publishes the flags and tile lists before
        // syncUserInfo starts its task. Anything reached later through startMdm therefore sees
        // this user's lists.
        initBuiltInApps();
        syncUserInfo();



    }

    /*
        初始化 机构 、公告、 日程 功能
     */
    private void initBuiltInApps(){
        // Two output lists: tiles whose modulePosition is "1" go to apps and "2" to bottomapps. A
        // tile whose position is anything else, or null, is built and then dropped.
        List<BuiltInApp> apps = new ArrayList<>();
        List<BuiltInApp> bottomapps = new ArrayList<>();
        // These flags are reset before the loop so a user whose module list lacks an id ends up
        // without that role. Without the reset, a true left by an earlier run would carry over.
        Roles_Notification = false;
        repair_weixiugong = false;
        Roles_Do_the_task = false;
        Roles_Contacts = false;
        isChaiLvBaoXiaoRole = false;
        LDRC_ISEdit = false;
        HAS_BQ = false;

        Roles_BusAd = false;
        Roles_CGGL = false;
        Roles_GCFW = false;
        Roles_QJCC = false;
        Roles_KQDK = false;
        Roles_Hotel_QianTai=false;

        // Each entry is checked twice. First it goes through independent ifs that only set flags,
        // then through one else-if chain that builds at most one tile. Some ids appear in both:
        // "053" sets HAS_BQ above and Roles_QJCC plus a tile below, and "102" sets
        // repair_weixiugong and adds the record tile. A duplicated entry yields a duplicated tile.
        // Matching calls equalsIgnoreCase on the literal, so a null moduleId matches nothing.
        for (int i=0;i<modoleIds.size();i++){

            /*  系统后台管理  */
            if ("103".equalsIgnoreCase(modoleIds.get(i).getModuleId())){  // 103 系统后台管理
                Roles_BusAd = true;
            }
            /*  酒店前台管理  */
            if ("105".equalsIgnoreCase(modoleIds.get(i).getModuleId())){  // 105 酒店前台管理
                Roles_Hotel_QianTai = true;
            }

            /*   公告通知权限 */
            if ("002".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                Roles_Notification = true;
            }
            /*   来宾预约权限 */
            if ("104".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                Roles_Visitor = true;
            }
            /*  维修工功能 */
            if ("102".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                repair_weixiugong = true;
            }
            /*  移动办事权限 */
            if ("017".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                Roles_Do_the_task = true;
            }
            /*  通讯录 权限 */
            if ("001".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                Roles_Contacts = true;
            }
            /*  差旅报销 权限 */
            if ("004".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                isChaiLvBaoXiaoRole = true;
            }
            /*  领导日程编辑 权限 */
            if ("101".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                LDRC_ISEdit = true;
            }
            /*  便签 权限 */
            if ("053".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                HAS_BQ = true;
            }
            /*  机构集团新闻 */
            if ("003".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Every tile takes its moduleId and its label from the server entry, while the
                // icon and target activity are fixed here per id. Example: entry {moduleId "003",
                // moduleName "X", modulePosition "2"} becomes a tile named "X" that opens
                // JiTuanXinWen_MainActivity and lands in bottomapps.
                BuiltInApp jtxw = new BuiltInApp();
                jtxw.setId("builtinapp_news");
                jtxw.setModoleId(modoleIds.get(i).getModuleId());
                jtxw.setName(modoleIds.get(i).getModuleName());
                jtxw.setResourceId(R.drawable.ic_gzt_jtxw);
                jtxw.setMainActivity(JiTuanXinWen_MainActivity.class);
                jtxw.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(jtxw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(jtxw);
                }
            }
            /*  机构领导日程 */
            else if ("010".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Same pattern for "010", targeting LDRC_All_MainActivity.
                BuiltInApp ldrc = new BuiltInApp();
                ldrc.setId("builtinapp_schedule");
                ldrc.setModoleId(modoleIds.get(i).getModuleId());
                ldrc.setName(modoleIds.get(i).getModuleName());
                ldrc.setResourceId(R.drawable.ic_gzt_ldrc);
                ldrc.setMainActivity(LDRC_All_MainActivity.class);
                ldrc.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(ldrc);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(ldrc);
                }
            }
            /*  运行监测 */
            else if ("007".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp operateMonitor = new BuiltInApp();
                operateMonitor.setId("builtinapp_yunyingjiance");
                operateMonitor.setModoleId(modoleIds.get(i).getModuleId());
                operateMonitor.setName(modoleIds.get(i).getModuleName());
                operateMonitor.setResourceId(R.drawable.ic_gzt_yxjc);
                operateMonitor.setMainActivity(OperateMonitorActivity.class);
                operateMonitor.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(operateMonitor);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(operateMonitor);
                }
            }
            /*  文网邮箱 */
            else if ("051".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp wwyx = new BuiltInApp();
                // This tile and several below get a null id, so id alone does not tell tiles
                // apart. moduleId does.
                wwyx.setId(null);
                wwyx.setModoleId(modoleIds.get(i).getModuleId());
                wwyx.setName(modoleIds.get(i).getModuleName());
                wwyx.setResourceId(R.drawable.ic_gzt_wwyx);
                // The mail tile's target is fixed when the list is built. If either stored "un" or
                // "pwd" is empty it opens LoginActivity, otherwise InBoxActivity. Storing mail
                // credentials later changes the target only when initBuiltInApps runs again.
                if (PreferenceUtil.getSharedPreference("un","").equals("") || PreferenceUtil.getSharedPreference("pwd","").equals("")) {
                    wwyx.setMainActivity(LoginActivity.class);
                }else {
                    wwyx.setMainActivity(InBoxActivity.class);
                }
                wwyx.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(wwyx);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(wwyx);
                }
            }
            /*  打卡 */
            else if ("009".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Roles_KQDK is set in this tile branch rather than in the flag-only ifs. It is
                // true for any "009" entry, even one whose position drops the tile.
                Roles_KQDK = true;
                BuiltInApp kqdk = new BuiltInApp();
                kqdk.setId("builtinapp_kaoqindaoka");
                kqdk.setModoleId(modoleIds.get(i).getModuleId());
                kqdk.setName(modoleIds.get(i).getModuleName());
                kqdk.setResourceId(R.drawable.ic_gzt_kqdk);
                kqdk.setMainActivity(KQDK_MainActivity.class);
                kqdk.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(kqdk);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(kqdk);
                }
            }
            /*  项目管理 */
            else if ("008".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp xiangmuguanli = new BuiltInApp();
                xiangmuguanli.setId("builtinapp_xiangmuguanli");
                xiangmuguanli.setModoleId(modoleIds.get(i).getModuleId());
                xiangmuguanli.setName(modoleIds.get(i).getModuleName());
                xiangmuguanli.setResourceId(R.drawable.ic_gzt_xmgl);
                // The "008" tile opens YiGuanZhuHeTong_MainActivity.
                xiangmuguanli.setMainActivity(YiGuanZhuHeTong_MainActivity.class);
                xiangmuguanli.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(xiangmuguanli);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(xiangmuguanli);
                }
            }
            /*  差旅报销 */
            else if ("004".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Sets the same flag the flag-only ifs already set for "004", so one "004" entry
                // gives the flag and a tile opening MainAct.
                isChaiLvBaoXiaoRole = true;
                BuiltInApp clbx = new BuiltInApp();
                clbx.setId("builtinapp_clbx");
                clbx.setModoleId(modoleIds.get(i).getModuleId());
                clbx.setName(modoleIds.get(i).getModuleName());
                clbx.setResourceId(R.drawable.ic_gzt_clbx);
                clbx.setMainActivity(MainAct.class);
                clbx.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(clbx);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(clbx);
                }
            }
            /*  规章制度 */
            else if ("011".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp regular = new BuiltInApp();
                regular.setId("builtinapp_guizhangzhidu");
                regular.setModoleId(modoleIds.get(i).getModuleId());
                regular.setName(modoleIds.get(i).getModuleName());
                regular.setResourceId(R.drawable.ic_gzt_cygz);
                regular.setMainActivity(RegulationActivity.class);
                regular.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(regular);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(regular);
                }
            }
            /*  商机管理 */
            else if ("005".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp business = new BuiltInApp();
                business.setId("builtinapp_business");
                business.setModoleId(modoleIds.get(i).getModuleId());
                business.setName(modoleIds.get(i).getModuleName());
                business.setResourceId(R.drawable.ic_gzt_sjgl);
                business.setMainActivity(SJGLMainActivity.class);
                business.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(business);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(business);
                }
            }
            /*  活动管理 */
            else if ("006".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp action = new BuiltInApp();
                action.setId("builtinapp_activity");
                action.setModoleId(modoleIds.get(i).getModuleId());
                action.setName(modoleIds.get(i).getModuleName());
                action.setResourceId(R.drawable.ic_gzt_hdgl);
                action.setMainActivity(HDGLMainActivity.class);
                action.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(action);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(action);
                }
            }
            /*  采购管理 */
            else if ("052".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Roles_CGGL is assigned only here, so it is true exactly when a "052" entry
                // exists, whatever that entry's position.
                Roles_CGGL = true;
                BuiltInApp cggl = new BuiltInApp();
                cggl.setId(null);
                cggl.setModoleId(modoleIds.get(i).getModuleId());
                cggl.setName(modoleIds.get(i).getModuleName());
                cggl.setResourceId(R.drawable.ic_gzt_cggl);
                cggl.setMainActivity(PurchasingManagement_MainActivity.class);
                cggl.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(cggl);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(cggl);
                }
            }
            /*  出差申请 */
            else if ("053".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Reached for "053", which the flag-only ifs already matched for HAS_BQ. One such
                // entry sets both flags and adds a tile.
                Roles_QJCC = true;
                BuiltInApp ccsq = new BuiltInApp();
                ccsq.setId(null);
                ccsq.setModoleId(modoleIds.get(i).getModuleId());
                ccsq.setName(modoleIds.get(i).getModuleName());
                ccsq.setResourceId(R.drawable.ic_gzt_ccsq);
                // The fully qualified name selects a MainAct class different from the one imported
                // for "004".
                ccsq.setMainActivity(com.example.app.business.activity.MainAct.class);
                ccsq.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(ccsq);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(ccsq);
                }
            }
            /*  反馈意见 */
            else if ("054".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp fkyy = new BuiltInApp();
                fkyy.setId(null);
                fkyy.setModoleId(modoleIds.get(i).getModuleId());
                fkyy.setName(modoleIds.get(i).getModuleName());
                fkyy.setResourceId(R.drawable.ic_gzt_fkyy);
                fkyy.setMainActivity(FKYYMainActivity.class);
                fkyy.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(fkyy);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(fkyy);
                }
            }
            /*  运动计步 */
            else if ("019".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Reuses the local name fkyy, but this branch builds the "019" tile that opens
                // StepSettingActivity.
                BuiltInApp fkyy = new BuiltInApp();
                fkyy.setId("builtinapp_sportstep");
                fkyy.setModoleId(modoleIds.get(i).getModuleId());
                fkyy.setName(modoleIds.get(i).getModuleName());
                fkyy.setResourceId(R.drawable.ic_gzt_ydjb);
                fkyy.setMainActivity(StepSettingActivity.class);
                fkyy.setIsOpen(true); // 应用打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(fkyy);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(fkyy);
                }
            }
            /*  投票管理 */
            else if ("056".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp vote = new BuiltInApp();
                vote.setId("builtinapp_vote_management");
                vote.setModoleId(modoleIds.get(i).getModuleId());
                vote.setName(modoleIds.get(i).getModuleName());
                vote.setResourceId(R.drawable.ic_gzt_tpgl);
                vote.setMainActivity(ActivityListActivity.class);
                vote.setIsOpen(true); // 投票打开
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(vote);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(vote);
                }
            }
            /*  后勤管理 */
            else if ("012".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp logistics = new BuiltInApp();
                // The "012" tile and the "102" tile share this id string. They differ by moduleId,
                // icon and target.
                logistics.setId("builtinapp_logistics_management ");
                logistics.setModoleId(modoleIds.get(i).getModuleId());
                logistics.setName(modoleIds.get(i).getModuleName());
                logistics.setResourceId(R.drawable.ic_gzt_hqgl);
                logistics.setIsOpen(true); // 后勤打开

                // "012" opens the new-repair-bill screen, while "102" below opens the repair
                // record screen.
                logistics.setMainActivity(RepairService_NewBill_MainActivity.class); // 新建报修单


                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(logistics);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(logistics);
                }
            }
            /*  维修工管理  维修工权限 */
            else if ("102".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Reached for "102" after the flag-only if has already set repair_weixiugong.
                BuiltInApp logistics = new BuiltInApp();
                logistics.setId("builtinapp_logistics_management ");
                logistics.setModoleId(modoleIds.get(i).getModuleId());
                logistics.setName(modoleIds.get(i).getModuleName());
                logistics.setResourceId(R.drawable.xx_wxgl);
                logistics.setIsOpen(true); // 后勤打开

                logistics.setMainActivity(RepairService_Record_MainActivity.class); // 维修工功能


                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(logistics);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(logistics);
                }
            }
            /* it服务 */
            else if ("057".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp itservice = new BuiltInApp();
                itservice.setId("builtinapp_it_service");
                itservice.setModoleId(modoleIds.get(i).getModuleId());
                itservice.setName(modoleIds.get(i).getModuleName());
                itservice.setResourceId(R.drawable.ic_gzt_itfw);
                // The "057" tile is still placed by position, but it has a null activity and is
                // marked closed.
                itservice.setMainActivity(null);
                itservice.setIsOpen(false); // 应用关闭
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(itservice);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(itservice);
                }
            }

            /* 实时巴士 */
            else if ("018".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp shuttlebus = new BuiltInApp();
                shuttlebus.setId("builtinapp_shuttle_bus");
                shuttlebus.setModoleId(modoleIds.get(i).getModuleId());
                shuttlebus.setName(modoleIds.get(i).getModuleName());
                shuttlebus.setResourceId(R.drawable.ic_gzt_ssbc);
                shuttlebus.setMainActivity(RealTimeBus_MainActivity.class);
                shuttlebus.setIsOpen(true); // 实时巴车
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(shuttlebus);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(shuttlebus);
                }
            }
            /* 商城 */
            else if ("020".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp ccsq = new BuiltInApp();
                ccsq.setId("builtinapp_shopping_mall");
                ccsq.setModoleId(modoleIds.get(i).getModuleId());
                ccsq.setName(modoleIds.get(i).getModuleName());
                ccsq.setResourceId(R.drawable.ic_gzt_hnsc);
                ccsq.setMainActivity(Mall_MainActivity.class);
                ccsq.setIsOpen(true); // 商城
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(ccsq);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(ccsq);
                }
            }
            /* 工程服务 */
            else if ("021".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // Roles_GCFW is assigned only in this branch, so it follows the presence of a
                // "021" entry.
                Roles_GCFW = true;
                BuiltInApp gcfw = new BuiltInApp();
                gcfw.setId("builtinapp_gongchengfuwu");
                gcfw.setModoleId(modoleIds.get(i).getModuleId());
                gcfw.setName(modoleIds.get(i).getModuleName());
                gcfw.setResourceId(R.drawable.ic_gzt_gcfw);
                gcfw.setMainActivity(Engineering_MainActivity.class);
                gcfw.setIsOpen(true); // 工程服务
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(gcfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(gcfw);
                }
            }
            /* 市场线索 */
            else if ("022".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                // "022" reuses the local name gcfw for the MarketLeads_MainActivity tile and sets
                // no flag.
                BuiltInApp gcfw = new BuiltInApp();
                gcfw.setId("builtinapp_shichangxiansuo");
                gcfw.setModoleId(modoleIds.get(i).getModuleId());
                gcfw.setName(modoleIds.get(i).getModuleName());
                gcfw.setResourceId(R.drawable.ic_gzt_scxs);
                gcfw.setMainActivity(MarketLeads_MainActivity.class);
                gcfw.setIsOpen(true); // 市场线索
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(gcfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(gcfw);
                }
            }
            /* 廉洁风险防控 */
            else if ("023".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp ljfx = new BuiltInApp();
                ljfx.setId("builtinapp_lianjiefengxian");
                ljfx.setModoleId(modoleIds.get(i).getModuleId());
                ljfx.setName(modoleIds.get(i).getModuleName());
                ljfx.setResourceId(R.drawable.ic_gzt_ljfxfk);
                ljfx.setMainActivity(HonestyRiskPrevention_MainActivity.class);
                ljfx.setIsOpen(true); // 廉洁风险防控
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(ljfx);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(ljfx);
                }
            }
            /*客户服务*/
            else if ("024".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp khfw = new BuiltInApp();
                khfw.setId(null);
                khfw.setModoleId(modoleIds.get(i).getModuleId());
                khfw.setName(modoleIds.get(i).getModuleName());
                khfw.setResourceId(R.drawable.ic_gzt_khfw);
                // "024", "025", "026" and "050" all build tiles with a null id and differ only in
                // icon and target.
                khfw.setMainActivity(MyWorkOrder_MainActivity.class);
                khfw.setIsOpen(true); // 客户服务
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(khfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(khfw);
                }
            }
            /*预约酒店*/
            else if ("025".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp khfw = new BuiltInApp();
                khfw.setId(null);
                khfw.setModoleId(modoleIds.get(i).getModuleId());
                khfw.setName(modoleIds.get(i).getModuleName());
                khfw.setResourceId(R.drawable.ic_gzt_jdyd);
                khfw.setMainActivity(HotelReservation_MainActivity.class);
                khfw.setIsOpen(true); // 预约酒店
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(khfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(khfw);
                }
            }
            /*物流运输*/
            else if ("026".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp khfw = new BuiltInApp();
                khfw.setId(null);
                khfw.setModoleId(modoleIds.get(i).getModuleId());
                khfw.setName(modoleIds.get(i).getModuleName());
                khfw.setResourceId(R.drawable.ic_gzt_wlys);
                khfw.setMainActivity(TransActivity.class);
                khfw.setIsOpen(true); // 物流运输
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(khfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(khfw);
                }
            }
            /*重置密码*/
            else if ("050".equalsIgnoreCase(modoleIds.get(i).getModuleId())){
                BuiltInApp khfw = new BuiltInApp();
                khfw.setId(null);
                khfw.setModoleId(modoleIds.get(i).getModuleId());
                khfw.setName(modoleIds.get(i).getModuleName());
                khfw.setResourceId(R.drawable.ic_gzt_czmm);
                khfw.setMainActivity(ResetPassword_Main_Activity.class);
                khfw.setIsOpen(true); // 重置密码
                if ("1".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    apps.add(khfw);
                }else if ("2".equalsIgnoreCase(modoleIds.get(i).getModulePosition())){
                    bottomapps.add(khfw);
                }
            }


        }
        if (apps != null){
            // Publishes both lists to the BuiltInAppManager singleton. A list is empty when no
            // entry matched its position.
            BuiltInAppManager.getSingleton().setApps(apps);
        }
        if (bottomapps != null){
            BuiltInAppManager.getSingleton().setbottomApps(bottomapps);
        }
    }




    /*
        初始化登陆信息
         并进入主页面
     */
    private void syncUserInfo(){


        // A one-task list: SyncUserAppTask receives this activity and is run by TaskManager.
        TaskList taskList = new TaskList();
        taskList.add(new SyncUserAppTask(this));

        TaskManager taskManager = new TaskManager(taskList);

        // Forwards each status change of the task to _switchToStatusView, so the entry screen's
        // status display follows the sync.
        taskManager.addStatusChangedListener(new Task.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(Object object, StatusChangedEventArgs statusChangedEventArgs) {
                _switchToStatusView(statusChangedEventArgs.getStatus());
            }
        });

        // Completion and failure both call startMdm, so a failed app sync does not block entry.
        // The failure details are not read.
        taskManager.addCompletedListener(new Task.OnCompletedListener() {
            @Override
            public void onCompleted(Object object, EventArgs eventArgs) {
                startMdm();
            }
        });

        taskManager.addFailedListener(new Task.OnFailedListener() {
            @Override
            public void onFailed(Object object, FailedEventArgs failedEventArgs) {
                startMdm();
            }
        });

        // The listeners are attached before execute, so events raised once execution starts reach
        // them.
        taskManager.execute();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Cancels every OkHttp request tagged with TAG, which covers the theme request and the
        // roles request sent from this activity.
        OkHttpUtils.getInstance().cancelTag(TAG);

    }

    /**
     * Sends {"vpn":"2"} when the stored "is_vpn" flag is false or missing, and {"vpn":"1"} when it
     * is true. The target is the theme endpoint built from the stored IP and PORT in the same way
     * as initModel. ThemeCallBack handles the reply.
     */
    public void getAppTheme(){

            JSONObject dataObject=new JSONObject();
        if(!PreferenceUtil.getSharedPreference("is_vpn",false)) {
            dataObject.put("vpn","2");
            }else {
            dataObject.put("vpn", "1");

        }
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETTHEMEINFO)
                    .tag(TAG)
                    .postJson(dataObject.toString()).execute(new ThemeCallBack());



    }


    /**
     * Makes sure MainActivity.appTheme is set before roles are requested. A network error, a reply
     * whose successful flag is false, and a reply that cannot be turned into an AppTheme all
     * produce the same default theme. Each of these paths then calls initModel, so a theme failure
     * never halts login.
     */
    class ThemeCallBack extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // The default theme sets only line color "#dddddd" and an empty icon map, so icon
            // lookups against it find no entries.
            AppTheme appTheme=new AppTheme();
            AppTheme.ResultValueBean resultValueBean=new AppTheme.ResultValueBean();
            resultValueBean.setLineColor("#dddddd");
            Map<String, AppTheme.ResultValueBean.ThemeModuleBean> themeChangeIconConfigMap=new HashMap<>();
            resultValueBean.setThemeChangeIconConfigMap(themeChangeIconConfigMap);
            appTheme.setResultValue(resultValueBean);
            MainActivity.appTheme=appTheme;
            try {
                initModel();
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            Gson gson=new Gson();
            try {
                // For an empty body, Gson returns null, and the isSuccessful call throws into the
                // catch below, which installs the default theme as well.
                AppTheme appTheme=gson.fromJson(t,AppTheme.class);
                if(appTheme.isSuccessful()){
                    MainActivity.appTheme=appTheme;
                }else{
                    AppTheme defaultTheme=new AppTheme();
                    AppTheme.ResultValueBean resultValueBean=new AppTheme.ResultValueBean();
                    resultValueBean.setLineColor("#dddddd");
                    Map<String, AppTheme.ResultValueBean.ThemeModuleBean> themeChangeIconConfigMap=new HashMap<>();
                    resultValueBean.setThemeChangeIconConfigMap(themeChangeIconConfigMap);
                    defaultTheme.setResultValue(resultValueBean);
                    MainActivity.appTheme=defaultTheme;
                }
            }catch (Exception e){
                AppTheme appTheme=new AppTheme();
                AppTheme.ResultValueBean resultValueBean=new AppTheme.ResultValueBean();
                resultValueBean.setLineColor("#dddddd");
                Map<String, AppTheme.ResultValueBean.ThemeModuleBean> themeChangeIconConfigMap=new HashMap<>();
                resultValueBean.setThemeChangeIconConfigMap(themeChangeIconConfigMap);
                appTheme.setResultValue(resultValueBean);
                MainActivity.appTheme=appTheme;
            }
            // Runs after the theme has been settled by any of the three branches above, so the
            // roles request follows every theme reply.
            try {
                initModel();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Handles the roles reply. On success it copies messageCount values into MainActivity's static
     * counters and personInfo strings into BaseActivity's static user fields. It also stores the
     * company name, replaces modoleIds and calls startPlatform. A network error, a false
     * successful flag or any exception shows the same toast and returns to the login view.
     */
    class HttpsCallBack extends StringCallback{

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A network error is treated exactly like a rejected reply: the same toast, then back
            // to the login view.
            ShowToast("获取用户权限失败", 0x1770);
            switchToLoginView();



        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            // Any exception in this block, including a null from a missing "successful",
            // "messageCount" or "personInfo" field or a null count unboxed into daibanCount, is
            // logged and then sends the user back to the login view, as a non-successful reply
            // does.
            super.onResponse(isFromCache, t, request, response);
            try {
                JSONObject jObject = JSONObject.parseObject(t);
                if (jObject.getBoolean("successful")) {
                    JSONObject messageCount = jObject.getJSONObject("messageCount");
                    MainActivity.tzgg_count = messageCount.getInteger("noticeCount");
                    MainActivity.msg_unreadCount = messageCount.getInteger("newsCount");
                    daibanCount=messageCount.getInteger("daibanCount");
                    JSONArray array = jObject.getJSONArray("resultValue");
                    JSONObject personInfo=jObject.getJSONObject("personInfo");
                    // Each personInfo value is concatenated onto an empty string, so a missing
                    // field is stored as the text "null" rather than as a null reference.
                    BaseActivity.userName=""+personInfo.getString("userName");
                    BaseActivity.personMobile=""+personInfo.getString("personMobile");
                    BaseActivity.personOffice=""+personInfo.getString("personOffice");
                    BaseActivity.personMail=""+personInfo.getString("personMail");
                    BaseActivity.personTitle=""+personInfo.getString("personTitle");
                    BaseActivity.depLinkId=""+personInfo.getString("depLinkId");
                    BaseActivity.depFull=""+personInfo.getString("depFull");
                    BaseActivity.comLinkId=""+personInfo.getString("comLinkId");
                    BaseActivity.depId=""+personInfo.getString("depId");
                    BaseActivity.depName=""+personInfo.getString("depName");
                    BaseActivity.comId=""+personInfo.getString("comId");
                    BaseActivity.comName=""+personInfo.getString("comName");
                    // getIntValue yields 0 for a missing personShowtree instead of throwing.
                    BaseActivity.personShowtree = personInfo.getIntValue("personShowtree");

                    // Besides the static field, the company name is written to preferences through
                    // SharePreferenceUtil.
                    SharePreferenceUtil.setComName(MipEntryActivity.this, BaseActivity.comName);

                    Gson gson=new Gson();

                    // The resultValue array is serialised again and parsed by Gson into ModelBean
                    // objects, replacing modoleIds entirely. A null array throws into the catch
                    // below. An empty array leaves no modules, so initBuiltInApps clears its flags
                    // and publishes empty lists.
                    modoleIds= gson.fromJson(array.toString(),new TypeToken<ArrayList<ModelBean>>() {}.getType());
                    // 赋值 私人电子邮箱
                    Constant.CURRENT_USER_EAMIL = BaseActivity.personMail;

                    // Called only after modoleIds and the user fields are assigned, because
                    // initBuiltInApps reads modoleIds.
                    startPlatform();

                } else {
                    ShowToast("获取用户权限失败", 0x1770);
                    switchToLoginView();
                }
            }catch (Exception e){
                // The exception text is logged under this tag before the same failure toast and
                // return to login as a rejected reply.
                nari.com.baselibrary.utils.Log.e("权限列表获取", e.toString());
                ShowToast("获取用户权限失败", 0x1770);
                switchToLoginView();
            }
        }
    }
}
