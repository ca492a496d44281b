/*
 * Runs the app's login screen. It configures the server and secure-gateway endpoints from saved
 * preferences, binds the SSO service, and then drives a chain of asynchronous steps that ends in a
 * service login. Once the service connects, a delayed task connects the gateway, and the result
 * comes back through MyHandler; either that result or the non-VPN path calls login(). login() asks
 * the server whether the worker is registered (IsCallBack), which may go on to validate the
 * credentials through iscLogin() (HttpsCallBack); on success the encrypted credentials are saved
 * and the SSO service's login method runs. A ViewFlipper switches between a status page and the
 * login form, and most failures return to the form with the login button enabled again.
 */
package nari.mip.console.login.activity;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSONObject;
import com.welmerex.mobileark.export.MdmAgent;
import com.welmerex.mobileark.export.util.Globalforlogin;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.RemoteMethod;
import nari.mip.core.Platform;
import nari.mip.core.PlatformConfig;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.service.ISSOService;
import nari.mip.securegate.SecureGateFactory;
import nari.mip.securegate.SgConnectListener;
import nari.mip.sso.SSOService;
import nari.mip.util.aes.EncryptUtil;
import nari.mobile.core.util.AESUtil;
import nari.pi3000.mobile.core.util.JsonUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PlatformEntryActivity extends BaseActivity {

    /**
     * Also used as the OkHttp request tag, so onDestroy cancels the ISC and attendance requests
     * that carry it.
     */
    private String TAG = "PlatformEntryActivity";
    /**
     * Set to the ISC-encrypted password after a successful ISC validation; being static, it
     * outlives this activity instance.
     */
    public static String Password;
    /**
     * When true, HttpsCallBack replaces the password and user name with those held by
     * RegisterPwdActivity and encrypts them again before saving.
     */
    public static Boolean REGISTER_FLAG = false;    //是否注册 false:否,true:是
    /**
     * When true, onResume shows the form and fills the user field from
     * RegisterCodeActivity.backusername.
     */
    public static Boolean isback = false;    //判断是否从登陆界面返回

    /**
     * Child 0 is the status page, child 1 is the login form, and child 2 is the page
     * isInConfigView tests for.
     */
    private ViewFlipper _viewFlipper = null;

    private EditText _spinnerUserName = null;
    private EditText _txtPassword = null;
    private Button _btnLogin = null;
    private TextView _txtStatus = null;
    private String username = "";
    private String password = "";
    private String uName = "";
    private String uPass = "";
    private Map<String, String> uParams = new HashMap<>();
    private String p_login_isc;//aes加密后的密码，用于ISC登陆
    private String p_login_mip;//mip使用的加密方式p_login_mip
    private CheckBox cb_zidongdenglu;
    /**
     * Read once in init() from the saved preference and passed to login() on every automatic
     * attempt; when it is false, those attempts only show the form.
     */
    private boolean spcb_zidongdenglu;//记录登陆界面点击的全局变量
    private TextView tv_wangjimima, tv_kuaisuzhuce;
    private ImageView login_name_clean;
    public long iscLoginStart;

    private MyHandler handler;
    private TextView nari_2, nari_platform;

    /**
     * Built by IsCallBack the first time it is needed and reused after that, so repeated
     * registration checks only show the same dialog again.
     */
    private AlertDialog updateDialog;

    /**
     * Created in init(), so it handles messages on that thread's looper; the gateway listener
     * posts its result here, which keeps the view changes on that thread.
     */
    class MyHandler extends Handler {
        public static final int START_MDM = 13107;
        public static final int GET_VALIDATECODE_FAIL = 13109;
        public static final int SECUREGATE_CONN = 13110;

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // START_MDM, sent by startMdm(), only ends the activity through goMainActivity().
                case START_MDM:
                    goMainActivity();
                    break;
                case SECUREGATE_CONN:
                    boolean flag = msg.getData().getBoolean("status");
                    int type = msg.getData().getInt("type");
                    String message = msg.getData().getString("msg");
                    SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
                    Log.e("PlatformEntryActivity", "vpn返回码: type = " + type);
                    // Only status true together with type code 17 counts as a working gateway;
                    // status true with any other type reaches the empty branch below and does
                    // nothing.
                    if (flag && type == 17) {
                        //安全网关初始化成功
                        isLogin = true;
                        Log.e("PlatformEntryActivity", "vpn登陆成功");

                        //----------------vpn通过以后，进入登陆界面
                        if (PreferenceUtil.getSharedPreference("is_vpn", false)) {
                            switchToLoginView();
                            try {
                                login(sp.getString("username", ""), sp.getString("p_login_isc", ""), sp.getString("p_login_mip", ""), spcb_zidongdenglu);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // The failure toast appears only when the gateway reported status false in
                        // VPN mode; without VPN mode the gateway outcome is not acted on here.
                        if (flag || !PreferenceUtil.getSharedPreference("is_vpn", false)) {
                        } else {
                            Toast.makeText(PlatformEntryActivity.this, "初始化VPN失败", Toast.LENGTH_LONG).show();
                            switchToLoginView();
                        }

                    }
                    break;
            }

        }
    }


    /**
     * Guards loginControl() so checkServerConfig runs once per activity instance, even if the
     * service connects again.
     */
    private boolean checkFlag = false;
    /**
     * Accepts dotted four-part numbers with each part from 0 to 255: a part of 250 matches through
     * 25[0-5] and 199 through [01]?\d\d?, while 256 fails every alternative.
     */
    private Pattern IP_ADDRESS = Pattern.compile("^((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)$");


    /**
     * Read only when validate codes are enabled in PlatformConfig; init() sets that option to
     * false.
     */
    private EditText validataCodeEditText = null;
    private TextView imgValidateCode = null;

    /**
     * The order matters: init() creates the handler and finds the views that initLoginView() and
     * applySavedSettings() use next. If an SSO service is already set in Platform, login is tried
     * at once with the saved encrypted credentials. Otherwise the status page is shown and the
     * service is bound, and the flow continues in start().
     */
    @Override
    public void init(Bundle p_savedInstanceState) {
        setContentView(R.layout.login);

        init();
        initLoginView();
        applySavedSettings();

        if (Platform.getCurrent().getSSOService() != null) {
            SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);

            try {
                // username here is the saved name that initLoginView() just loaded, and the
                // remembered flag decides whether any request is sent at all.
                login(username, sp.getString("p_login_isc", ""), sp.getString("p_login_mip", ""), spcb_zidongdenglu);
            } catch (Exception e) {
            }
        } else {
            _switchToStatusView("正在加载初始配置...");
            Log.e("启动SSOService");
            start();
        }
    }

    /**
     * 对存储的参数进行处理
     */
    public void applySavedSettings() {
        // 开启安全网关
        PlatformConfig.getSingleton().setUseSecureGate(true);
        // The gateway is always enabled with the VPN type; the is_vpn preference only decides SSL
        // and which login path follows the gateway connect.
        PlatformConfig.getSingleton().setSecureGateType(SecureGateFactory.TYPE_VPN);

        String host = PreferenceUtil.getSharedPreference("_txtServiceIP", "203.0.113.10");

        // SSL is switched on only when VPN mode is off.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            PlatformConfig.getSingleton().setUseSsl(true);
        }

        String port = PreferenceUtil.getSharedPreference("_txtServicePort", "7001");
        // A stored port that is not a number throws NumberFormatException here, which is not
        // caught and aborts init().
        int sPort = Integer.parseInt(port);
        // The same host and port go to Globalforlogin as well as to the settings manager, so both
        // read the same server.
        Globalforlogin.mArkIp = host;
        Globalforlogin.mArkPort = String.valueOf(sPort);
        DefaultSettingsManager.getCurrent().initServer(host, sPort, "/", "default");

        // 安全网关
        String sgip = txtSecureGateIp;
        int sgport = Integer.parseInt(txtSecureGatePort);
        DefaultSettingsManager.getCurrent().initSecureGate(sgip, "" + sgport);

        // checkServerConfig's delayed task does its connection work only while this flag is true.
        isFirstInitConfig = true;

        //注册广播
        registerBroadcastReceiver();
    }

    /**
     * 启动SSOservice
     */
    private void start() {
        // The callback runs once the bind completes. It stores the binder in Platform, sends the
        // server settings to the service, caches the system managers and then continues with
        // loginControl(). IsCallBack.onError also calls this method.
        startService(new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the service makes a later init() bind again instead of logging in
                // directly.
                Platform.getCurrent().setSSOService(null);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Platform.getCurrent().setSSOService(ISSOService.Stub.asInterface(service));
                initSSOService();
                initSysManager();
                System.out.println("----------------------onCreate  start");
                loginControl();
            }
        });
    }

    private ServiceConnection conn = null;

    /**
     * Starts the service as well as binding it, so it is not stopped when this activity unbinds.
     * The connection is kept for onDestroy; if an exception occurs first, it is only printed, conn
     * stays null and the status page keeps showing.
     */
    public void startService(ServiceConnection p_connection) {
        try {
            Intent intent = new Intent(this, SSOService.class);
            this.startService(intent);
            this.bindService(intent, p_connection, Context.BIND_AUTO_CREATE);
            conn = p_connection;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 对界面组件初始化
     */
    private void init() {

        Platform.getCurrent().setPlatformContext(getApplicationContext());

        // 设置是否使用验证码，默认为不使用
        PlatformConfig.getSingleton().setUseValidateCode(false);
        handler = new MyHandler();

        _viewFlipper = (ViewFlipper) findViewById(R.id.login_viewFlipper);

        //获得上次选中的复选框的状态
        spcb_zidongdenglu = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE).getBoolean("cb_zidongdenglu", false);
        if (!spcb_zidongdenglu) {
            _viewFlipper.setDisplayedChild(1);
        }

        cb_zidongdenglu = (CheckBox) findViewById(R.id.cb_zidongdenglu);
        tv_wangjimima = (TextView) findViewById(R.id.tv_wangjimima);
        tv_kuaisuzhuce = (TextView) findViewById(R.id.tv_kuaisuzhuce);

        //点击叉号，清空输入框的文字
        login_name_clean = (ImageView) findViewById(R.id.login_name_clean);
        login_name_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides this icon, through the watcher below.
                _spinnerUserName.setText("");
            }
        });

        // The forgot-password and quick-register links both open RegisterCodeActivity and differ
        // only in the isKszc extra; onResume restores the form when isback is set on return.
        tv_wangjimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _switchToStatusView("正在验证用户信息...");
                Intent intent = new Intent(PlatformEntryActivity.this, RegisterCodeActivity.class);
                intent.putExtra("isKszc", false);
                startActivity(intent);
            }
        });

        tv_kuaisuzhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _switchToStatusView("正在验证用户信息...");
                Intent intent = new Intent(PlatformEntryActivity.this, RegisterCodeActivity.class);
                intent.putExtra("isKszc", true);
                startActivity(intent);
            }
        });

        _spinnerUserName = (EditText) findViewById(R.id.login_username_spinner);

        //检测用户名输入框的内容
        _spinnerUserName.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before,
                                                                              int count) { }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text; the isShown() check skips
                // the call when the icon is already on screen.
                String editText = _spinnerUserName.getText() + "";
                if (TextUtils.isEmpty(editText)) {
                    login_name_clean.setVisibility(View.GONE);
                } else {
                    if (!login_name_clean.isShown()) {
                        login_name_clean.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        _txtPassword = (EditText) findViewById(R.id.login_password_editTxt);

        //密码框获得焦点时，不足8位的用户名补齐为"46"加8位工号
        _txtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            public void onFocusChange(View v, boolean hasFocus){
                if (hasFocus) {
                    // Only names of 1 to 8 characters are padded: "46" is followed by 8 minus
                    // length zeros and then the name, so 1234 becomes 4600001234. The result has
                    // 10 characters, so focusing the field again does not pad it twice.
                    if (_spinnerUserName.getText().toString() != null && _spinnerUserName.getText().toString().length() > 0 && _spinnerUserName.getText().toString().length() < 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("46");
                        int i = 0;
                        for (i = 0; i < 8 - _spinnerUserName.getText().toString().length(); i++) {
                            sb.append("0");
                        }
                        sb.append(_spinnerUserName.getText().toString());
                        _spinnerUserName.setText(sb.toString());
                    }
                }
            }
        });

        _btnLogin = (Button) findViewById(R.id.login_btn);
        _txtStatus = (TextView) findViewById(R.id.login_status_txtView);
        ((RelativeLayout) findViewById(R.id.validatecode_rl)).setVisibility(View.GONE);
    }

    /**
     * 初始化SSOService，参数为主机的appJson参数，如ip、端口号、orgid
     */
    private void initSSOService() {
        // Sends the configured host, port and org id to the bound service. It is called both on
        // connect and from checkServerConfig's delayed task; a RemoteException is only printed.
        String serviceIp = DefaultSettingsManager.getCurrent().getServerHost();
        String servicePort = DefaultSettingsManager.getCurrent().getServerPort();
        String orgid = DefaultSettingsManager.getCurrent().getServerOrgId();

        Map<String, String> params = new HashMap<String, String>();
        params.put("host", serviceIp);
        params.put("port", servicePort);
        params.put("orgId", orgid);
        try {
            Platform.getCurrent().getSSOService().execute(Platform.METHOD_SSO_SERVICE_INIT, params);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only failures reported on the action_login_state broadcast are logged; success broadcasts
     * are ignored.
     */
    private BroadcastReceiver loginStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean flag = intent.getExtras().getBoolean("success");
            if (!flag) {
                String message = intent.getExtras().getString("message");
                Log.i("SSOService", "登录结果" + message);
            }
        }
    };

    private void registerBroadcastReceiver() {
        // Paired with unRegisterBroadcastReceiver in onDestroy.
        registerReceiver(loginStateBroadcastReceiver, new IntentFilter("action_login_state"));
    }

    private void unRegisterBroadcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so onDestroy depends on applySavedSettings having run first.
        unregisterReceiver(loginStateBroadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measures how long the resume work takes and prints it.
        long onResume = System.currentTimeMillis();
        if (isback) {
            switchToLoginView();
            // The name is used once: clearing backusername stops a later resume from filling it
            // again.
            _spinnerUserName.setText(RegisterCodeActivity.backusername);
            RegisterCodeActivity.backusername = "";
        }
        System.out.println("----------------------onResume  执行结束");
        System.out.println("onResume执行时间：" + String.valueOf(System.currentTimeMillis() - onResume));
    }

    /**
     * Filled when the SSO service connects; before that they hold null.
     */
    public static KeyguardManager keyguardManager = null;
    public static PowerManager powerManager = null;

    private void initSysManager() {
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    }

    private void loginControl() {

        if (!checkFlag) {
            System.out.println("-------------------------checkServerConfig");
            this.checkServerConfig();
            checkFlag = true;
        }
    }

    private void startPush() {
    }

    /**
     * Does nothing while the settings manager has no console service URL. Otherwise it waits 1.2 s
     * on the handler's thread, then sends the settings to the service again and connects the
     * gateway, whose outcome arrives as SECUREGATE_CONN. In VPN mode the status page waits for
     * that message; otherwise the form is set up and the stored credentials are submitted straight
     * away.
     */
    private void checkServerConfig() {

        if (DefaultSettingsManager.getCurrent().getConsoleServiceUrl() != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFirstInitConfig) {
                        initSSOService();
                        // 安全网关
                        int sgport = Integer.parseInt(DefaultSettingsManager.getCurrent().getSecureGatePort());

                        Log.e("PlatformEntryActivity", "vpn执行逻辑 step=14" + "sgport" + "33333" + " : "+ sgport + "    type = "+PlatformConfig.getSingleton().getSecureGateType());
                        SecureGateFactory
                                .getSingleton()
                                .getSecureGate(
                                        PlatformConfig.getSingleton()
                                                .getSecureGateType())
                                .connect(PlatformEntryActivity.this,
                                        DefaultSettingsManager.getCurrent()
                                                .getSecureGateHost(), sgport, new SgConnectListener() {
                                            @Override
                                            public void callback(boolean status,
                                                                 String message, int type) {
                                                // The listener may be called on another thread, so
                                                // its values are packed into a Message for
                                                // MyHandler.
                                                Message msg = Message.obtain(handler, MyHandler.SECUREGATE_CONN);
                                                Bundle bundle = new Bundle();
                                                bundle.putBoolean("status", status);
                                                bundle.putString("msg", message);
                                                bundle.putInt("type", type);
                                                msg.setData(bundle);
                                                msg.sendToTarget();
                                            }
                                        });
                        if (PreferenceUtil.getSharedPreference("is_vpn", false)) {
                            _switchToStatusView("正在初始化安全网络连接...");
                        } else {
                            // Re-reads the saved user name and attaches the click listener before
                            // the automatic attempt.
                            initLoginView();
                            SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
                            login(sp.getString("username", ""), sp.getString("p_login_isc", ""), sp.getString("p_login_mip", ""), spcb_zidongdenglu);

                        }
                    }
                }
            }, 1200);
        }
    }

    /**
     * Each call overwrites whatever is typed in the user field with the saved name, and sets the
     * button listener again.
     */
    private void initLoginView() {
        username = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE).getString("username", "");
        _spinnerUserName.setText(username);
        _btnLogin.setOnClickListener(btnLogin_OnClickListener);
    }

    public void changeServerAddress(View view) {
        switchToConfigView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu p_menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.login_menu, p_menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu p_menu) {
        // The reset item is visible only while the login form (child 1) is displayed.
        p_menu.findItem(R.id.reset_mobile_service_address).setVisible(
                this._isInLoginView());
        return super.onPrepareOptionsMenu(p_menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem p_item) {
        boolean flag = true;
        if (p_item.getItemId() == R.id.reset_mobile_service_address) {
            this.switchToConfigView();
        } else if (p_item.getItemId() == R.id.show_device_ID) {
            // Shows the platform device ID; the negative button copies it to the clipboard and
            // closes the dialog.
            AlertDialog dialog = new AlertDialog.Builder(PlatformEntryActivity.this).setTitle("设备码").setMessage(Platform.getCurrent().getDevice().getDeviceID()).setNegativeButton("复制", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // This is the older android.text.ClipboardManager, whose setText replaces the
                    // clipboard's current text.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(Platform.getCurrent().getDevice().getDeviceID());
                    Toast.makeText(PlatformEntryActivity.this.getApplicationContext(), "设备码已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }).create();
            dialog.show();
        } else {
            // Returning false tells the menu system that this activity did not consume the item.
            flag = false;
        }

        return flag;
    }

    private String _lastUserNameKey = null;

    /**
     * Built on first use from the platform app ID plus ".lastUserName" and cached, so later
     * changes to the app ID are not picked up.
     */
    public String getLastUserNameKey() {
        if (_lastUserNameKey == null) {
            _lastUserNameKey = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".lastUserName";
        }
        return _lastUserNameKey;
    }

    protected boolean _isInLoginView() {
        return _viewFlipper.getDisplayedChild() == 1;
    }

    protected boolean isInConfigView() {
        return _viewFlipper.getDisplayedChild() == 2;
    }

    /**
     * initLoginView() runs only when the form was not already shown, but the login button is
     * enabled in every case; this is how failure paths undo the disabling done in the click
     * listener.
     */
    protected void switchToLoginView() {
        if (!_isInLoginView()) {
            _viewFlipper.setDisplayedChild(1);
            initLoginView();
        }
        _btnLogin.setEnabled(true);
    }

    /**
     * Shows child 1, the same page as the login form, unless child 2 is already displayed.
     */
    protected void switchToConfigView() {
        if (!isInConfigView()) {
            _viewFlipper.setDisplayedChild(1);
        }
    }

    /**
     * 切换到状态界面
     *
     * @param p_status
     */
    protected void _switchToStatusView(String p_status) {
        if (_viewFlipper.getDisplayedChild() != 0) {
            _viewFlipper.setDisplayedChild(0);
        }

        _updateStatus(p_status);
    }

    /**
     * 显示登录状态提示
     *
     * @param p_status
     */
    protected void _updateStatus(String p_status) {
        _txtStatus.setText(p_status);
    }

    /**
     * Finishing the activity is the only step; both START_MDM and onActivityResult end here.
     */
    protected void goMainActivity() {
        finish();
    }

    protected void preGoMainActivity() {

    }

    /**
     * Posts through the handler, so goMainActivity runs on the handler's thread and not on the
     * caller's.
     */
    protected void startMdm() {

        Message msg = Message.obtain(handler, MyHandler.START_MDM);
        msg.sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the agent together with 1000 and the base context, and the
        // activity then finishes whatever the request code was.
        MdmAgent.getInstance().doMdmSelectAction(requestCode,
                1000, this.getBaseContext());

        if (requestCode == 1000) {
            if (MdmAgent.getInstance().isDeviceManaged()) {
            }
        }
        goMainActivity();
    }

    @Override
    protected void onDestroy() {
        // Undoes what applySavedSettings and startService set up; after that, pending ISC and
        // attendance requests tagged with TAG are cancelled.
        unRegisterBroadcastReceiver();
        if (conn != null) {
            unbindService(conn);
        }
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    /**
     *  按钮中的登录点击事件
     */
    private View.OnClickListener btnLogin_OnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // The button stays disabled for the whole attempt; failure paths enable it again
            // directly or through switchToLoginView().
            _btnLogin.setEnabled(false);

            username = _spinnerUserName.getText().toString();
            password = _txtPassword.getText().toString();

            // An empty name or password stops here with the button enabled again and no request
            // sent.
            if (username == null || "".equals(username) || password == null || "".equals(password)) {
                _btnLogin.setEnabled(true);
                Toast.makeText(PlatformEntryActivity.this, "用户名或者密码不能为空", Toast.LENGTH_LONG).show();
                return;
            }

            boolean isUseValidateCode = false;
            boolean useValidateCode = PlatformConfig.getSingleton().getUseValidateCode();

            if (useValidateCode) {
                isUseValidateCode = true;
            }

            if (isUseValidateCode) {
                String validateCode = validataCodeEditText.getText().toString();
                if (validateCode == null || "".equals(validateCode)) {
                    _btnLogin.setEnabled(true);
                    Toast.makeText(PlatformEntryActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // init() sets the validate-code option to false, so with that setting this branch
                // is never entered.
                RemoteMethod.resetValidateCode(validateCode);
            }

                    _switchToStatusView("正在验证用户信息...");

                    if (Platform.getCurrent().getSSOService() != null) {
                        try {
                            // The password is encrypted in two ways: the AES form goes to the ISC
                            // validation, and the other form goes into the SSO login parameters.
                            p_login_isc = AESUtil.encrypt(password);
                            p_login_mip = EncryptUtil.encrypt(password);

                            // Passing true always sends typed credentials through the registration
                            // check, whatever the checkbox says; the checkbox only matters when
                            // HttpsCallBack saves the credentials.
                            login(username, p_login_isc, p_login_mip, true);

                        } catch (Exception e) {
                            switchToLoginView();
                        }

                    } else {
                        // Without a bound SSO service the attempt is dropped and the form returns.
                        switchToLoginView();
                    }
                }
            };

    /**
     * Set true in MyHandler when the gateway reports success with type 17.
     */
    boolean isLogin = false;
    private String txtSecureGateIp = "203.0.113.10";
    private String txtSecureGatePort = "443";
    private boolean isFirstInitConfig = true;


    /**
     * When the remember flag is false, nothing is sent and the form is shown. Otherwise it builds
     * the parameter map that HttpsCallBack later passes to the SSO login method, and then posts
     * {"params":{"workerID":name}} to the registration check; IsCallBack continues from the reply.
     * The ISC password travels separately in the callback, not in the map.
     */
    private void login(String username, String p_login_isc, String p_login_mip, boolean cb_zidongdenglu) {

        if (cb_zidongdenglu) {
            Log.i("PlatformEntryActivity", "自动登陆");
            _switchToStatusView("正在验证用户信息...");
            Map<String, String> params = new HashMap<>();
            params.put("username", username);

            try {
                params.put("password", p_login_mip);
                params.put("uservalidatecode", "false");
                params.put("deviceid", Platform.getCurrent().getDevice().getDeviceID());
                params.put("validatecode", "");
                // The literal trueagain is sent here, not the checkbox state.
                params.put("cb_zidongdenglu", "trueagain");
                JSONObject param = new JSONObject();
                JSONObject jsparams = new JSONObject();
                param.put("workerID", username);
                jsparams.put("params", param);
                // This request carries no tag, so cancelTag in onDestroy does not stop it.
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPDATE_checkIsRegister).postJson(JsonUtils.jsonObjToString(jsparams)).execute(new IsCallBack(username, p_login_isc, params));
            } catch (Exception e) {
                Log.e(HttpAPI.UPDATE_checkIsRegister + "请求失败：" + e.toString());
                switchToLoginView();
            }
        } else {
            switchToLoginView();
        }


    }

    /**
     * Posts {"params":{"userName":workid,"password":p_login_isc}} to the ISC validation address;
     * HttpsCallBack receives the SSO parameter map so it can finish the login on success.
     */
    private void iscLogin(String workid, String p_login_isc, Map<String, String> params) {

        Log.i("PlatformEntryActivity", "开始进行isc登陆，访问地址为：" + HttpAPI.LOGIN_VALIDATE);
        JSONObject iscparams = new JSONObject();
        iscparams.put("userName", workid);
        iscparams.put("password", p_login_isc);
        JSONObject param = new JSONObject();
        param.put("params", iscparams);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LOGIN_VALIDATE).postJson(JsonUtils.jsonObjToString(param)).tag(TAG).execute(new HttpsCallBack(workid, p_login_isc, params));
    }

    /**
     * Posts the same userName/password body as iscLogin to the attendance login address;
     * AttendLoginCallBack only logs the outcome.
     */
    public void attendLogin(String workid, String p_login_isc) {
        Log.i("PlatformEntryActivity", "开始进行考勤（请假出差）登录，访问地址为：" + HttpAPI.LOGIN_ATTEND);
        JSONObject iscparams = new JSONObject();
        iscparams.put("userName", workid);
        iscparams.put("password", p_login_isc);
        JSONObject param = new JSONObject();
        param.put("params", iscparams);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LOGIN_ATTEND).postJson(JsonUtils.jsonObjToString(param)).tag(TAG).execute(new AttendLoginCallBack());
    }

    /**
     * 异常信息上传
     *
     * @param errorMsg
     */
    private void uploadExceptionMsg(String errorMsg) {
        // Builds a device and network report around errorMsg and posts it without a tag. Both
        // callbacks only call the base class, so a failed upload is not shown to the user.
        JSONObject param = new JSONObject();
        TelephonyManager tm = (TelephonyManager) this.getSystemService(PlatformEntryActivity.this.TELEPHONY_SERVICE);
        String phoneId = tm.getDeviceId();
        // When the telephony ID is null or contains eight zeros, a UUID is built instead. The
        // Android ID hash forms the high 64 bits, and the device-ID hash shifted left by 32 and
        // ORed with the SIM serial hash forms the low 64 bits. String concatenation turns a null
        // value into the text "null" before hashing.
        if (phoneId == null || phoneId.contains("00000000")) {
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }
        param.put("userId", WorkID);
        param.put("phoneId", phoneId);
        param.put("phoneBrand", android.os.Build.MANUFACTURER);
        param.put("phoneVersion", android.os.Build.MODEL);
        param.put("osType", "android");
        param.put("osVersion", android.os.Build.VERSION.RELEASE);
        // If the version lookup fails, placeholder text is sent instead; clientIp is null and
        // netType is empty when no network is connected.
        param.put("appVersion", getVersion());
        param.put("clientIp", getIPAddress(this));
        param.put("netType", getNetWorkType(this));
        param.put("appException", errorMsg);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APPEXCEPTION).postJson(JsonUtils.jsonObjToString(param)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public String getVersion() {
        // Returns this package's versionName; any failure in the lookup returns the placeholder
        // text.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "暂无版本信息";
        }
    }

    /**
     * Returns null when no network is connected, when the connection is neither mobile nor Wi-Fi,
     * or when the interface scan finds nothing or throws.
     */
    public String getIPAddress(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile data, the first non-loopback IPv4 address of any interface is used, in the
            // order the interfaces are listed.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // On Wi-Fi, the address comes as an int from WifiManager and is formatted by
                // intIP2StringIP.
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return intIP2StringIP(ipAddress);
            }
        }
        return null;
    }

    /**
     * Maps the active connection to "data" or "wifi"; any other type, or no connection, gives an
     * empty string.
     */
    public String getNetWorkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                return "data";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                return "wifi";
            }
        }
        return "";
    }

    /**
     * The lowest byte becomes the first part, so 0x04030201 gives 1.2.3.4. The & 0xFF after >> 24
     * removes the sign bits that the arithmetic shift copies in.
     */
    public String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * ISCLogin的CallBack
     */
    class HttpsCallBack extends StringCallback {
        /**
         * workid is the user name sent to ISC, mPassword is its ISC-encrypted password, and params
         * is the SSO login map built by login().
         */
        private String workid;
        private String mPassword;
        private Map<String, String> params;

        public HttpsCallBack(String workid, String password, Map<String, String> params) {
            this.workid = workid;
            this.params = params;
            this.mPassword = password;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Any network failure shows the toast and the form, then uploads the exception twice:
            // once as its full text and once as its message.
            super.onError(isFromCache, call, response, e);
            ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
            Log.e("PlatformEntryActivity", "isc登陆失败，失败原因为：" + e);
            PlatformEntryActivity.this.switchToLoginView();
            if (e != null) {
                uploadExceptionMsg(e.toString());
                if (e.getMessage() != null) {
                    uploadExceptionMsg(e.getMessage());
                }
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, t, request, response);
            Log.i("PlatformEntryActivity", "isc登陆成功");
            boolean isok = true;
            try {
                // A missing successful key throws NullPointerException, which the catch below
                // handles like a parse error.
                Map<String, Object> resultMap = JsonUtil.parseMap(t);
                if (!"true".equals(resultMap.get("successful").toString())) {
                    // String concatenation turns a missing hint into the text "null", which is
                    // then uploaded as the error.
                    String fail_msg = resultMap.get("resultHint") + "";
                    if (fail_msg != null) {
                        uploadExceptionMsg(fail_msg);
                    }
                    // The password hint is shown only for the three known authentication-failure
                    // texts; other failures return to the form without it.
                    if (fail_msg.contains("用户验证失败") || fail_msg.contains("用户认证失败") || fail_msg.contains("用户名或密码不正确")) {
                        ShowToast("用户名或密码错误。如您忘记内网门户密码，可点击“忘记密码”进行密码重置", 6000);
                    }
                    isok = false;
                }
                if (!isok) {
                    switchToLoginView();
                } else {
                    // The ISC user id is read from resultValue.id; a missing resultValue throws
                    // and ends in the catch below.
                    BaseActivity.isc_Login_Id = JSONObject.parseObject(t).getJSONObject("resultValue").getString("id");
                    WorkID = workid;
                    Password = mPassword;
                    _switchToStatusView("正在验证用户信息...");
                    // With the registration flag set, the password and user name come from
                    // RegisterPwdActivity and are encrypted again, and its remember choice sets
                    // the checkbox, which is then reset to false.
                    if (REGISTER_FLAG) {
                        password = RegisterPwdActivity.password;
                        if (RegisterPwdActivity.isRememberPassword) {
                            cb_zidongdenglu.setChecked(true);
                            RegisterPwdActivity.isRememberPassword = false;
                        } else {
                            cb_zidongdenglu.setChecked(false);
                            RegisterPwdActivity.isRememberPassword = false;
                        }
                        try {
                            p_login_isc = AESUtil.encrypt(password);
                            p_login_mip = EncryptUtil.encrypt(password);

                            username = RegisterPwdActivity.username;
                        } catch (Exception e) {
                            Log.e("加密EncryptUtil.encrypt(password)异常", e.toString());
                        }
                    }
                    _btnLogin.setEnabled(true);

                    // When checked, nothing is committed unless the password field is non-empty.
                    // On the automatic path that field is still empty unless the button or the
                    // registration branch set it, so the stored credentials stay as they were.
                    // When unchecked, the current values are written with the flag false.
                    if (cb_zidongdenglu.isChecked()) {
                        SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("cb_zidongdenglu", true);
                        if (!"".equals(password)) {
                            editor.putString("username", username);
                            editor.putString("p_login_isc", p_login_isc);
                            editor.putString("p_login_mip", p_login_mip);
                            editor.commit();
                        }
                    } else {
                        SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("cb_zidongdenglu", false);
                        editor.putString("username", username);
                        editor.putString("p_login_isc", p_login_isc);
                        editor.putString("p_login_mip", p_login_mip);

                        editor.commit();
                    }
                    preGoMainActivity();
                    // Passes the map built by login() to the SSO service's login method; a
                    // RemoteException here is handled by the catch below like any other failure.
                    Platform.getCurrent().getSSOService().execute(Platform.METHOD_LOGIN, params);
                }
            } catch (Exception e) {
                Log.e("PlatformEntryActivity", "isc解析数据失败，失败原因：" + e.toString());
                ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                PlatformEntryActivity.this.switchToLoginView();
                if (e != null) {
                    uploadExceptionMsg(e.toString());
                    if (e.getMessage() != null) {
                        uploadExceptionMsg(e.getMessage());
                    }
                }
            }

        }
    }

    /**
     * Only logs the attendance login outcome; nothing on screen changes.
     */
    class AttendLoginCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Log.e("PlatformEntryActivity", "考勤（请假出差)登录失败，失败原因为：" + e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, t, request, response);
            Log.i("PlatformEntryActivity", "考勤（请假出差)登录成功");
            boolean isok = response.isSuccessful();
            try {
                // 仅校验返回数据能否解析
                "true".equals(JsonUtil.parseMap(t).get("successful").toString());
            } catch (Exception e) {
                Log.e("PlatformEntryActivity", "考勤（请假出差)登录数据解析失败，失败原因：" + e.toString());
            }
        }
    }

    /**
     * Handles the registration check. A false successful value shows a toast. An oprst of "0"
     * whose data.msg equals the fixed password-changed text continues to iscLogin; any other msg
     * opens the registration prompt. Any other oprst shows errmsg.
     */
    class IsCallBack extends StringCallback {
        private String workid;
        private Map<String, String> params;
        private String p_login_isc;

        public IsCallBack(String workid, String p_login_isc, Map<String, String> params) {
            this.workid = workid;
            this.params = params;
            this.p_login_isc = p_login_isc;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A failed check binds the SSO service again through start() before returning to the
            // form.
            start();
            ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
            switchToLoginView();
            Log.e("UPDATE_checkIsRegister请求失败：", String.valueOf(e));
            if (e != null) {
                uploadExceptionMsg(e.toString());
                if (e.getMessage() != null) {
                    uploadExceptionMsg(e.getMessage());
                }
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                JSONObject jsonObj = JSONObject.parseObject(t);
                boolean isok = jsonObj.getBoolean("successful");
                if (!isok) {
                    switchToLoginView();
                    _btnLogin.setEnabled(true);
                    ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                } else {
                    // fastjson's JSONObject is a Map, so the cast works for an object value; a
                    // missing resultValue makes val null, and the next line throws into the catch.
                    Map<String, Object> val = (Map<String, Object>) jsonObj.get("resultValue");
                    if ("0".equals(val.get("oprst").toString())) {
                        if ("用户密码已修改".equals(((JSONObject) val.get("data")).getString("msg"))) {
                            iscLogin(workid, p_login_isc, params);//这里开始登陆isc
                        } else {
                            if (updateDialog == null) {
                                View view = LayoutInflater.from(PlatformEntryActivity.this).inflate(R.layout.dialog_tishizhuce_layout, null);
                                updateDialog = new AlertDialog.Builder(PlatformEntryActivity.this).create();
                                updateDialog.show();
                                WindowManager.LayoutParams param = updateDialog.getWindow().getAttributes();
                                Button btnOk = (Button) view.findViewById(R.id.btn_zc_dialog_ok);
                                Button btnCancel = (Button) view.findViewById(R.id.btn_zc_dialog_cancel);

                                param.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                // The dialog is sized to three quarters of windowWidth and one
                                // third of windowHeight; setContentView after show() replaces the
                                // default dialog content with the inflated layout.
                                updateDialog.getWindow().setLayout(windowWidth * 3 / 4, windowHeight * 1 / 3);
                                updateDialog.getWindow().setContentView(view);
                                // Not cancelable, so only its two buttons close it.
                                updateDialog.setCancelable(false);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The OK button closes the prompt and returns to the form.
                                        updateDialog.dismiss();
                                        switchToLoginView();
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The cancel button opens the quick-register flow, with
                                        // the same extra as the quick-register link.
                                        Intent intent = new Intent(PlatformEntryActivity.this, RegisterCodeActivity.class);
                                        intent.putExtra("isKszc", true);
                                        startActivity(intent);
                                        updateDialog.dismiss();
                                    }
                                });
                            } else {
                                if (!updateDialog.isShowing()) {
                                    updateDialog.show();
                                }
                            }
                        }
                    } else {
                        switchToLoginView();
                        ShowToast(val.get("errmsg") + "", 6000);
                    }
                }
            } catch (Exception e) {
                // Any parse or cast failure enables the button again and shows the form, without a
                // toast or upload.
                _btnLogin.setEnabled(true);
                switchToLoginView();
                Log.e("TAG", e.toString());
            }
        }
    }


}
