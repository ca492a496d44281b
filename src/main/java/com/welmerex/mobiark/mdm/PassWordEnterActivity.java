/*
 * Lets the user set a new screen-lock password in a layout whose layout and view ids all come from
 * intent extras. The description line shows the minimum length and the complexity rule from
 * Global.config_. On OK the two entries must match, and MobiDMAgent.judgePassWordRule must return
 * a code other than 0 to 3. setScreenPasswd then applies the password, and the activity closes
 * only if that call succeeds.
 */
package com.welmerex.mobiark.mdm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.Utils;

public class PassWordEnterActivity extends Activity {

	private EditText passWordEditText;
	private EditText passWordEditText2;

	private Button passWordOk;

	private int layoutId;
	private int passWordEditId;
	private int passWordBtId;
	private int passWordDesId;

	private int passWordEditId2;

	private TextView passWordDesText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Screens with a diagonal of at least 7 inches are locked to landscape.
		if (isPad(this))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// -1 marks a missing extra. Without the layout, button, either field or description id, the
		// activity stays open without content.
		layoutId = getIntent().getIntExtra("layoutid", -1);
		passWordEditId = getIntent().getIntExtra("passwordeditid", -1);
		passWordEditId2 = getIntent().getIntExtra("passwordeditid2", -1);
		passWordBtId = getIntent().getIntExtra("passwordbtid", -1);
		passWordDesId = getIntent().getIntExtra("passworddesid", -1);
		if (layoutId == -1 || passWordBtId == -1 || passWordEditId == -1 || passWordEditId2 == -1 || passWordDesId == -1)
			return;

		setContentView(layoutId);
		passWordEditText = (EditText) findViewById(passWordEditId);
		passWordEditText2 = (EditText) findViewById(passWordEditId2);
		passWordDesText = (TextView) findViewById(passWordDesId);
		// Cleared first so the label stays empty when no configuration is loaded.
		passWordDesText.setText("");
		if (Global.config_ != null)
		{
			// The configured length is parsed with 4 passed as the fallback. Complexity "1", "2"
			// and "3" add a rule to the text, and any other value shows the length only.
			int passWordLength = Utils.parseToInt(Global.config_.length, 4);
			if (Global.config_.complexity.equals("1"))
				passWordDesText.setText("密码长度至少为" + passWordLength + ",且必须是数字");
			else if (Global.config_.complexity.equals("2"))
				passWordDesText.setText("密码长度至少为" + passWordLength + ",且必须是数字和字母的组合");
			else if (Global.config_.complexity.equals("3"))
				passWordDesText.setText("密码长度至少为" + passWordLength + ",且必须是复杂密码");
			else
				passWordDesText.setText("密码长度至少为" + passWordLength);
		}

		passWordOk = (Button) findViewById(passWordBtId);
		passWordOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked before the rule check, so a mismatch never reaches the agent.
				if(!passWordEditText.getText().toString().equals(passWordEditText2.getText().toString()))
				{
					Toast.makeText(PassWordEnterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();

					return;
				}
				
				int res = MobiDMAgent.getMobiDMAgent(PassWordEnterActivity.this).judgePassWordRule(passWordEditText.getEditableText().toString());
				// Codes 0 to 3 are rejections for length, digits only, digits and letters, and
				// digits, letters and special characters; any other value is taken as a pass.
				switch(res)
				{
					case 0:
						Toast.makeText(PassWordEnterActivity.this,"密码长度不正确", Toast.LENGTH_SHORT).show();
						
						break;
					case 1:
						Toast.makeText(PassWordEnterActivity.this,"密码必须是数字", Toast.LENGTH_SHORT).show();
						
						break;
					case 2:
						Toast.makeText(PassWordEnterActivity.this,"密码必须是数字和字母的组合", Toast.LENGTH_SHORT).show();
						
						break;
					case 3:
						Toast.makeText(PassWordEnterActivity.this,"密码必须是数字,字母和特殊字符的组合", Toast.LENGTH_SHORT).show();
					
						break;
					default:
						if(MobiDMAgent.getMobiDMAgent(PassWordEnterActivity.this).setScreenPasswd(passWordEditText.getEditableText().toString()))
						{
							InputMethodManager im = (InputMethodManager) getSystemService(
									INPUT_METHOD_SERVICE);
							// The soft keyboard is hidden before finish() is called.
							im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							Toast.makeText(PassWordEnterActivity.this,"密码设置成功", Toast.LENGTH_SHORT).show();
							// Only a successful setScreenPasswd closes the screen; a failure
							// leaves it open for another try.
							finish();
							
						}
						else
							Toast.makeText(PassWordEnterActivity.this,"密码设置不成功", Toast.LENGTH_SHORT).show();
						
						break;
				}				
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Neither branch calls super.onKeyDown, so the Activity's own key handling, including the
		// default back handling, is skipped for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			return false;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	

	boolean isPad(Context c) { // 判断是否为平板电脑
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float screenWidth = display.getWidth();
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);
		// Physical size is pixels divided by dpi. Example: 1200x1920 px at 240 dpi gives 5 and 8
		// inches, and sqrt(25 + 64) ≈ 9.43, which counts as a tablet.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);// 屏幕尺寸
		if (screenInches >= 7.0)
			return true;
		else
			return false;

	}

}
