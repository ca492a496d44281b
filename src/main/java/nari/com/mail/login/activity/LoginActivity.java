/*
 * Lets the user sign in to a mail account, then routes to the inbox or, when started with message
 * extras, to the compose screen. init reads the extras, pre-fills the user name and skips straight
 * to the inbox if a user name and password are already saved in preferences. Pressing login
 * validates both fields, hides the title text and button, shows a loading dialog and connects on a
 * background thread. On success it updates the dialog, stores the user in the database and after
 * 500 ms runs task, which saves the credentials and starts the next screen. On failure it restores
 * the form and opens the error screen.
 */
package nari.com.mail.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import javax.mail.Store;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Constant;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.baselibrary.utils.AESUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.Constants;
import nari.com.mail.Inbox.activity.InBoxActivity;
import nari.com.mail.MailTools;
import nari.com.mail.R;
import nari.com.mail.db.DBManager;
import nari.com.mail.login.dialog.LoadingDialog;
import nari.com.mail.login.dialog.LoginSuccessDialog;
import nari.com.mail.sendingbox.activity.SendActivity;
import nari.com.mail.view.ClearEditText;

public class LoginActivity extends BaseActivity {


    TitleBarView titleBarView;
    TextView activity_login_tv_wwyxdl;
    EditText activity_login_et_un;
    ClearEditText activity_login_et_pwd;
    CheckBox activity_login_tg_pwd;
    Button activity_login_bt_login;

    LoadingDialog loadingDialog;
    LoginSuccessDialog loginSuccessDialog;

    /**
     * Message body passed in through the "sms_body" extra and forwarded to the compose screen
     * after login.
     */
    String mailContent;
    /**
     * Recipient passed in through the "email" extra and forwarded alongside the body.
     */
    String sjString;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        // initView runs before the extras are read and before the saved-login check, so the
        // dialogs and listeners exist even when this screen finishes right away.
        initView();
        mailContent=getIntent().getStringExtra("sms_body");
        sjString=getIntent().getStringExtra("email");
        // The current user's address is pre-filled only when it ends with the mail domain; an
        // address from another domain leaves the field empty.
        if (Constant.CURRENT_USER_EAMIL!=null&&!Constant.CURRENT_USER_EAMIL.equals("")&&Constant.CURRENT_USER_EAMIL.endsWith(Constants.MAIL_DOMAIN_NAME)){
            activity_login_et_un.setText(Constant.CURRENT_USER_EAMIL);
        }
        // Both saved values must be non-empty for this shortcut. The saved password is not checked
        // against the server here.
        if (!PreferenceUtil.getSharedPreference("un","").equals("")&&!PreferenceUtil.getSharedPreference("pwd","").equals("")){
            Intent intent=new Intent();
            intent.setClass(this, InBoxActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void initView() {
        initTitleBar();
        loadingDialog = new LoadingDialog(this);
        loginSuccessDialog = new LoginSuccessDialog(this);
        // The callback is registered before the views below are looked up. It only runs later,
        // when the dialog invokes it, and it brings back the title text and button that were
        // hidden for the login.
        loadingDialog.setDialogCallback(new LoadingDialog.Dialogcallback() {
            @Override
            public void dialogdo() {
                activity_login_tv_wwyxdl.setVisibility(View.VISIBLE);
                activity_login_bt_login.setVisibility(View.VISIBLE);
            }
        });
        activity_login_tv_wwyxdl = (TextView) findViewById(R.id.activity_login_tv_wwyxdl);
        activity_login_et_un = (EditText) findViewById(R.id.activity_login_et_un);
        activity_login_et_pwd = (ClearEditText) findViewById(R.id.activity_login_et_pwd);
        activity_login_tg_pwd = (CheckBox) findViewById(R.id.activity_login_tg_pwd);
        activity_login_bt_login = (Button) findViewById(R.id.activity_login_bt_login);
        //给控件监听事件
        activity_login_et_un.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // When the user name field loses focus, the domain is appended if it is missing.
                // Typing "abc" becomes "abc" followed by the domain, while an empty field, or one
                // already containing the domain, is left alone.
                if (!hasFocus) {
                    if (!activity_login_et_un.getText().toString().equalsIgnoreCase("") && !activity_login_et_un.getText().toString().contains(Constants.MAIL_DOMAIN_NAME)) {
                        activity_login_et_un.setText(activity_login_et_un.getText().append(Constants.MAIL_DOMAIN_NAME));
                    }
                }
            }
        });
        activity_login_bt_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activity_login_et_un.getText().toString().equalsIgnoreCase("")) {
                    ShowToast(R.string.mail_bt_login_et_name_not_empty);

                } else if (activity_login_et_pwd.getText().toString().equalsIgnoreCase("")) {
                    ShowToast(R.string.mail_bt_login_et_pwd_not_empty);
                } else {
                    activity_login_tv_wwyxdl.setVisibility(View.INVISIBLE);
                    activity_login_bt_login.setVisibility(View.INVISIBLE);
                    loadingDialog.show();
                    // The connection goes over the network, so it runs off the main thread; every
                    // change to views is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // A null store, or one that is not connected, counts as a failed
                            // login.
                            final Store store = MailTools.getInstance(LoginActivity.this).connect(activity_login_et_un.getText().toString(), activity_login_et_pwd.getText().toString());

                            if (null != store && store.isConnected()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.i("LoginActivity","邮箱登陆成功");
                                        loadingDialog.AniDraw.stop();
                                        loadingDialog.activity_login_loading_image.setBackgroundResource(R.drawable.icon_login_success);
                                        loadingDialog.activity_login_loading_tx.setText(R.string.mail_login_success);
                                        loadingDialog.cancleLogin.setVisibility(View.GONE);
                                        loadingDialog.activity_login_bt_cancle_alpha_login.setVisibility(View.VISIBLE);
                                    }
                                });
                                // The Timer fires task once after 500 ms, giving the success state
                                // in the dialog time to show before the screen changes.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    public void run() {
                                        task.run();
                                    }
                                }, 500);

                                // Runs on the background thread right after scheduling, so the
                                // database insert and the delayed task proceed independently.
                                DBManager.getInstance(LoginActivity.this).insertUser(activity_login_et_un.getText().toString(), activity_login_et_pwd.getText().toString());

                            } else {
                                Log.e("LoginActivity","邮箱登陆失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        activity_login_tv_wwyxdl.setVisibility(View.VISIBLE);
                                        activity_login_bt_login.setVisibility(View.VISIBLE);
                                        // The form is restored before the error screen opens, so
                                        // it is usable again when the user comes back.
                                        startActivity(new Intent(LoginActivity.this, LoginErrorActivity.class));
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });
        activity_login_tg_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked masks the password; unchecked switches to the visible password
                // variation.
                if (isChecked) {
                    activity_login_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    activity_login_et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

    }


    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(R.id.activity_login_bar);
        titleBarView.setTvCenterText(R.string.mail_bar_up_setting);
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 登陆成功后保存登陆信息并跳转
     */
    TimerTask task = new TimerTask() {
        // Runs on the Timer's thread and hops to the UI thread, because it reads the input fields,
        // touches the dialog and starts activities.
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //保存登陆状态
                    PreferenceUtil.setSharedPreference("un",activity_login_et_un.getText().toString());
                    String pwd = activity_login_et_pwd.getText().toString();
                    // The password is stored encrypted with the application's key, while the user
                    // name is stored as entered. These two preferences are what init checks for
                    // the saved-login shortcut.
                    PreferenceUtil.setSharedPreference("pwd", AESUtils.encrypt(pwd,BaseApplication.getInstance().key));
                    loadingDialog.dismiss();
                    activity_login_tv_wwyxdl.setVisibility(View.VISIBLE);
                    activity_login_bt_login.setVisibility(View.VISIBLE);
                    // The compose screen is chosen when either extra is non-empty. Both extras are
                    // forwarded even if one of them is null or empty.
                    if (!(mailContent==null||mailContent.equals(""))||!(sjString==null||sjString.equals(""))){
                        Intent intent=new Intent();
                        intent.setClass(LoginActivity.this,SendActivity.class);
                        intent.putExtra("sms_body", mailContent);
                        intent.putExtra("email",sjString);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent=new Intent();
                        intent.setClass(LoginActivity.this,InBoxActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handling runs first and its result is returned unchanged. The back key also
        // brings back the title text and login button, which the login flow may have hidden.
        boolean onKeyDown =super.onKeyDown(keyCode, event);
        if (keyCode==KeyEvent.KEYCODE_BACK){
            activity_login_tv_wwyxdl.setVisibility(View.VISIBLE);
            activity_login_bt_login.setVisibility(View.VISIBLE);
        }
        return onKeyDown;
    }
}
