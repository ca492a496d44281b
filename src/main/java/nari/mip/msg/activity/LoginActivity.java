/*
 * Shows the login screen: fills the username, password and remember box from the stored login
 * configuration, then hands that configuration to the shared XMPP connection manager and
 * initialises its connection as soon as the screen is built. Pressing login checks the inputs and
 * the network, copies the fields back into the same configuration object and passes it to an
 * asynchronous login task. The options menu lets the user change the XMPP host, which updates the
 * shared configuration, re-initialises the connection and saves it. Exit and back both go through
 * the inherited exit confirmation.
 */
package nari.mip.msg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import nari.mip.msg.R;
import nari.mip.msg.manager.XmppConnectionManager;
import nari.mip.msg.model.LoginConfig;
import nari.mip.msg.task.LoginTask;
import nari.mip.msg.util.StringUtil;
import nari.mip.msg.util.ValidateUtil;

public class LoginActivity extends ActivitySupport {

	private EditText edt_username;
	private EditText edt_pwd;

	private CheckBox rememberCb;
	private LoginConfig loginConfig;
	
	private Button btn_login = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);
		
		// 初始化加载默认数据
		this._init();
	}
	
	/**
	 * 初始化并加载默认登录配置
	 */
	private void _init(){
		// This one instance is shared by the connection manager, the login task and the host
		// dialog, so an edit made through any of them is seen by the others.
		this.loginConfig = this.getLoginConfig();
		
		// 页面控件初始化
		this.edt_username = (EditText) this.findViewById(R.id.ui_username_input);
		this.edt_pwd = (EditText) this.findViewById(R.id.ui_password_input);
		this.rememberCb = (CheckBox) this.findViewById(R.id.remember);
		
		this.btn_login = (Button) this.findViewById(R.id.ui_login_btn);

		// 数据加载
		this.edt_username.setText(this.loginConfig.getUsername());
		this.edt_pwd.setText(this.loginConfig.getPassword());
		this.rememberCb.setChecked(this.loginConfig.isRemember());

		// 消息实例初始化,全局共享消息实例
		XmppConnectionManager.getInstance().setLoginConfig(this.loginConfig);
		// The connection is set up before any login attempt, using whatever host the stored
		// configuration holds.
		XmppConnectionManager.getInstance().initConnection();
		
		// 登录按钮点击事件处理
		this.btn_login.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {

				// _checkData runs first, so the network check is skipped when a field is empty.
				if (_checkData() && validateInternet()) {
					String username = edt_username.getText().toString();
					String password = edt_pwd.getText().toString();

					// The typed values go into the shared configuration before the task is built,
					// so the task sees the current fields and remember choice.
					loginConfig.setPassword(password);
					loginConfig.setUsername(username);
					loginConfig.setRemember(rememberCb.isChecked());

					//执行异步登录任务
					LoginTask loginTask = new LoginTask(LoginActivity.this, loginConfig);
					loginTask.execute();
				}
			}
		});

	}

	/**
	 * 输入数据校验
	 */
	private boolean _checkData() {
		// Short-circuits: if the username is empty the password is not checked, so at most one
		// empty field goes through ValidateUtil. The method returns true only when neither field
		// is empty.
		boolean result = ValidateUtil.isEmpty(edt_username, "登录名")
				|| ValidateUtil.isEmpty(edt_pwd, "密码");
		return !result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.login_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A fresh edit box, prefilled with the current host, is built on every menu selection,
		// including exit.
		final EditText xmppHostText = new EditText(this.context);
		xmppHostText.setText(this.loginConfig.getXmppHost());
			
		if (item.getItemId() == R.id.menu_login_set) {
			AlertDialog dialog = new AlertDialog.Builder(this.context)
			.setTitle("服务器设置").setIcon(android.R.drawable.ic_dialog_info)
			.setView(xmppHostText)
			.setMessage("请设置服务器IP地址")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					String xmppHost = StringUtil.doEmpty(xmppHostText.getText().toString());
					// The connection is re-initialised with the new host before the configuration
					// is saved.
					loginConfig.setXmppHost(xmppHost);//设置服务器IP
					XmppConnectionManager.getInstance().setLoginConfig(loginConfig);
					XmppConnectionManager.getInstance().initConnection();
					saveLoginConfig(loginConfig);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			}).create();

			dialog.show();

		} else if (item.getItemId() == R.id.menu_exit) {
			this.confirmExit();
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		this.confirmExit();
	}
}
