/*
 * Runs the verification-code step of employee registration: the user enters an employee number,
 * requests an SMS code, then enters the code. The code button first pads the number, starts a
 * 60-second countdown and asks the server whether the number is registered; IsCallBack then either
 * requests the SMS through requestYzm or ends the screen, depending on that answer and the isKszc
 * mode. The next button either hands the number and code to RegisterPwdActivity or, in
 * quick-registration mode, registers directly through doZhuCe. The Timer, the ITimeTask and the
 * Handler's update runnable share the code button's label and clickability.
 */
package nari.mip.console.login.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.commonActivity.NoCode_Activity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Md5Utils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("NewApi")
public class RegisterCodeActivity extends BaseActivity 
{
    /**
     * Replaced by a new Timer on each code request; ITimeTask and update cancel whichever timer is
     * current.
     */
    private Timer timer; 
    private EditText register_code,register_username;
    private TextView txtVerifiCode;
    private RelativeLayout Laytitle;
    private Button btn_next;
    private TextView regist_code_tv_shoubudao,regist_code_tv_zhuangtai;
	private TextView tvBack;
	private ImageView ivBack;
	/**
	 * Read once from the launch intent; it selects between the quick-registration path and the
	 * path through RegisterPwdActivity.
	 */
	private boolean isKszc;
	/**
	 * Set to true once the SMS request succeeds.
	 */
	private boolean isSuccess = false;//验证码是否发送成功
	private ITimeTask task;
    public static final int INTERVAL_TIME = 60; //时间间隔 	
    private String TAG = "RegisterCodeActivity";
    private AlertDialog updateDialog;
    /**
     * Static so the login screen can read it after this activity finishes; it holds the employee
     * number only after a successful quick registration.
     */
    public static String backusername="";
    
	@Override
	public void init(Bundle savedInstanceState)
	{
		setContentView(R.layout.register_code);
		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		isKszc=getIntent().getExtras().getBoolean("isKszc");
		btn_next=(Button) findViewById(R.id.btn_next);
		register_code=(EditText) findViewById(R.id.register_code);
		// The listener runs only on later focus changes, after register_username has been assigned
		// below, so the field is never null when it reads it.
		register_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// Numbers of 1 to 8 characters are padded to 10: "46", then zeros up to 8
					// digits, then the number. For example, "123" becomes "46"+"00000"+"123" =
					// "4600000123". The result is longer than 8 characters, so padding never runs
					// twice.
					if(register_username.getText().toString()!=null&&register_username.getText().toString().length()>0&&register_username.getText().toString().length()<9){
						StringBuilder sb=new StringBuilder();
						sb.append("46");
						for(int i=0;i<8-(register_username.getText().toString().length());i++){
							sb.append("0");
						}
						sb.append(register_username.getText().toString());
						register_username.setText(sb.toString());
					}
				}
			}
		});
		register_username=(EditText) findViewById(R.id.register_username);
		txtVerifiCode=(TextView) findViewById(R.id.tv_yanzhengma);
		regist_code_tv_zhuangtai=(TextView) findViewById(R.id.regist_code_tv_zhuangtai);
		regist_code_tv_shoubudao=(TextView) findViewById(R.id.regist_code_tv_shoubudao);
		if(isKszc){
			((LinearLayout)findViewById(R.id.regist_lv_wxts)).setVisibility(View.INVISIBLE);//隐藏文字提示
			btn_next.setText("注册");
		}
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String smsCode=register_code.getText().toString();
				String workid=register_username.getText().toString();
				// Empty strings are rejected, but whitespace-only input passes this check.
				if(!"".equals(smsCode)&&!"".equals(workid)){
					// The normal path collects the password on the next screen, so the number, the
					// code and the mode flag are forwarded and this screen closes.
					if(!isKszc){
						Intent intent=new Intent(RegisterCodeActivity.this,RegisterPwdActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("smsCode", smsCode);
						bundle.putString("workid", workid);
						intent.putExtra("isKszc", isKszc);
						intent.putExtras(bundle);
						startActivity(intent);
						finish();
					}else{//快速注册直接调注册接口
						doZhuCe(workid,smsCode);
					}
				}else{
					ShowToast("填写信息不能为空",6000);
				}
			}
		});
		// Starts the whole code request: pad the number, clear the status line, start the
		// countdown, then ask the server whether the number is already registered.
		txtVerifiCode.setOnClickListener(new View.OnClickListener() {		 		
			@Override
			public void onClick(View v) {
				try 
				{
					if(!TextUtils.isEmpty(register_username.getText().toString()) && !register_username.getText().toString().equals("")) 
					{  		
						// Padding comes before the number is read into workid, so the server sees
						// the 10-character form.
						doUserName(txtVerifiCode); 
						regist_code_tv_zhuangtai.setText("");
						regist_code_tv_shoubudao.setVisibility(View.INVISIBLE);
				    		// The countdown starts before any response arrives, so the button is
				    		// locked even while the registration check is pending.
				    		task = new ITimeTask();
							timer = new Timer();
							timer.schedule(task, 0, 1000);
				    		String workid = register_username.getText().toString();
							JSONObject param = new JSONObject(); 							
				            JSONObject params = new JSONObject(); 
				            param.put("workerID",workid); 					
				            params.put("params", param);
						    // The base URL is built from the stored IP and PORT preferences, with
						    // defaults. This request has no TAG, so onDestroy does not cancel it.
						    OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.UPDATE_checkIsRegister)
							.postJson(JsonUtils.jsonObjToString(params))
							.execute(new IsCallBack(workid));					

				    } else {  
				    	 ShowToast("请输入员工编号",6000);
				    }	
				} catch (Exception e) {
					e.printStackTrace();
				}				  
			}
		});
	 	initActionBar();
	}
	/**
	 * Holds the employee number that was checked, so the follow-up SMS request uses the same value
	 * even if the field changes.
	 */
	class IsCallBack extends StringCallback{
    	private String workid = "";
    	public IsCallBack(String workid){
    		this.workid = workid;
    	}

		@Override
	    public void onError(boolean isFromCache,Call call, @Nullable Response response, @Nullable Exception e){
	    	super.onError(isFromCache,call, response, e);
	    	Log.e("TAG",e.toString());
			ShowToast("网络请求异常，请稍后再试或联系APP运维专线",6000);
	    }	    

		@Override
    	public void onResponse(boolean isFromCache,String t,Request request, Response response){
			super.onResponse(isFromCache,t,request, response);
			JSONObject jsonObj = JSONObject.parseObject(t.toString());
	        try {
	            // "successful" reports transport-level success. Within it, "oprst" of "0" means
	            // the check ran; any other value shows the server's errmsg.
	            if (jsonObj.getBoolean("successful")) {
	            	Map<String,Object> val = (Map<String, Object>) jsonObj.get("resultValue"); 
	            	// Reads the same flag as the isKszc field, straight from the intent.
	            	boolean isKszc=getIntent().getExtras().getBoolean("isKszc");
	            	if("0".equals(val.get("oprst").toString())){	            	
		            	// A verify value of "1" is treated as not registered. Quick registration
		            	// then sends the code; the normal path tells the user to register first
		            	// and closes.
		            	if("1".equals(((JSONObject)val.get("data")).getString("verify"))){
		            		if(isKszc){
		            			requestYzm(workid);
		            		}else{
		            			PlatformEntryActivity.isback=true;
		            			ShowToast("您尚未注册，请先点击快速注册",6000);
		            			finish();
		            		}
		            	}else{
		            		// The number is already registered, so quick registration is refused.
		            		if(isKszc){//已注册用户点击快速注册提示
		            			PlatformEntryActivity.isback=true;
		            			ShowToast("对不起，您前期已经完成注册。\n如您忘记密码，请点击下方“忘记密码”按钮进行密码重置",6000);
		            			// Runs update on the main thread, which stops the countdown and
		            			// restores the code button.
		            			handler.post(update);
		            			finish();
		            		}else{
		            			requestYzm(workid);//获取验证码
		            		}
		            	}
	            	}else{
	            		ShowToast(""+val.get("errmsg"),6000);
	            	}             	
	            } else {
					ShowToast(jsonObj.getString("resultHint"),6000);
	            }
	        } catch (Exception e) {
	            Log.e("TAG", e.toString());	    	
	        }
		}
    }
	 private void doUserName(View v){	    	     
	    	// Same padding rule as the focus listener, so a number entered without leaving the
	    	// field is still expanded before use.
	    	if(register_username.getText().toString()!=null&&register_username.getText().toString().length()>0&&register_username.getText().toString().length()<9){
				StringBuilder sb=new StringBuilder();
				sb.append("46");
				for(int i=0;i<8-(register_username.getText().toString().length());i++){
					sb.append("0");
				}
				sb.append(register_username.getText().toString());
				register_username.setText(sb.toString());
			}
	 }	   
	    
	private void doZhuCe(final String workid,String smsCode) {	
		// Blocks repeat submissions until either callback re-enables the button.
		btn_next.setClickable(false);
		JSONObject params = new JSONObject();
		params.put("workerID", workid);
        params.put("busType", "dycode_regist");
        params.put("passWord", "");
        // The server receives the MD5 of the entered code with a fixed suffix appended, not the
        // code itself, and the password is sent empty.
        params.put("smsCode", Md5Utils.get32MD5Str(smsCode+"SMS_CODE_SALT_PLACEHOLDER"));
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("params", params);
        PostRequest postRequest =  OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.REGISTER_LOGIN)
		.postJson(JsonUtils.jsonObjToString(jsonObj))
		.tag(TAG);	
        // Tagged with TAG, so leaving the screen cancels it through onDestroy.
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache,Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache,call, response, e);
                btn_next.setClickable(true);
                Log.e("注册请求",HttpAPI.REGISTER_LOGIN+e.toString());
    			ShowToast("网络请求异常，请稍后再试或联系APP运维专线",6000);
            }

            @Override
            public void onResponse(boolean isFromCache,String t,Request request, @Nullable Response response) {
                super.onResponse(isFromCache,t,request, response);
                btn_next.setClickable(true);
                try {
                    JSONObject jObject = JSONObject.parseObject(t);
                    if (jObject.getBoolean("successful")) {
                        // The success dialog is shown only when the result text contains the
                        // success phrase. A successful response without it produces no feedback.
                        if(jObject.getString("resultValue").contains("恭喜您，注册成功")){
                            //调提示框
                   		    	ZhuCeTiShi(workid);     
                        }
                    } else {
                        ShowToast((jObject.getString("resultHint")),6000);
                    }
                } catch (Exception e) {
                    Log.e("TAG", HttpAPI.REGISTER_LOGIN+e.toString());
        			ShowToast("网络请求异常，请稍后再试或联系APP运维专线",6000);
                }
            }
        });
	}

	//注册成功提示框
	private void ZhuCeTiShi(final String workid) {
		// The custom view is set on the dialog window after show(). The window is sized to three
		// quarters of the width and one third of the height, using the inherited windowWidth and
		// windowHeight.
		View view = getLayoutInflater().inflate(R.layout.dialog_tishizhuce_layout,
				null);
		updateDialog = new AlertDialog.Builder(this).create();
		updateDialog.show();
		TextView content =(TextView) view.findViewById(R.id.progress_tip);
		content.setText("恭喜您，注册成功！\n请在首页输入员工号和内网门户密码登录");
		Button btnOk = (Button) view.findViewById(R.id.btn_zc_dialog_ok);
		btnOk.setText("确定");
		Button btnCancel = (Button) view.findViewById(R.id.btn_zc_dialog_cancel);
		btnCancel.setVisibility(View.GONE);
		updateDialog.getWindow().setLayout(windowWidth*3/4, windowHeight*1/3);
		updateDialog.getWindow().setContentView(view);
		// Back and outside taps cannot close the dialog, so OK is the only way out, and it always
		// sets isback and backusername.
		updateDialog.setCancelable(false);
		// Button监听事件
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateDialog.dismiss();
				PlatformEntryActivity.isback=true;//为注册成功自动回到登录界面
				backusername=workid;
				finish();

			}
		});
	}
	/**
	 * Sends the SMS request with the same busType that doZhuCe uses. Callers reach it only from
	 * IsCallBack, after the registration check.
	 */
	public void requestYzm(String workid) throws Exception { 
		JSONObject params=new JSONObject();       
		params.put("workerID", workid);
        params.put("busType","dycode_regist");
        JSONObject jsonObj=new JSONObject();
        jsonObj.put("params", params);
		PostRequest postRequest =  OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.SMS_sendDyCodeSMS)
		.postJson(JsonUtils.jsonObjToString(jsonObj))
		.tag(TAG);	
		postRequest.execute(new StringCallback(){
            @Override
            public void onError(boolean isFromCache,Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache,call, response, e);
                // On a network error the label and click state are reset here, while the running
                // timer keeps its own count.
                txtVerifiCode.setText("重新获取");
				txtVerifiCode.setClickable(true);
                Log.e("TAG", e.toString());
    			ShowToast("网络请求异常，请稍后再试或联系APP运维专线",6000);
            }

            @Override
            public void onResponse(boolean isFromCache,String t,Request request, @Nullable Response response) {
                super.onResponse(isFromCache,t,request, response);
                try {
                    JSONObject jObject = JSONObject.parseObject(t);
                    if (jObject.getBoolean("successful")) {
                    	isSuccess = true;
                    	// The status line shows the server's resultValue text. The "not received"
                    	// link becomes visible and opens NoCode_Activity.
                    	regist_code_tv_zhuangtai.setText(jObject.getString("resultValue"));
                    	regist_code_tv_shoubudao.setVisibility(View.VISIBLE);
                    	regist_code_tv_shoubudao.setOnClickListener(new View.OnClickListener() {							
							@Override
							public void onClick(View v) {
								startActivity(new Intent(RegisterCodeActivity.this,NoCode_Activity.class));	
							}
						});                   	
                    } else {
            			Log.e(HttpAPI.SMS_sendDyCodeSMS, ""+jObject.getString("resultHint"));
        				ShowToast(jObject.getString("resultHint"),6000);
                    }
                } catch (Exception e) {
                    Log.e("TAG", HttpAPI.SMS_sendDyCodeSMS+e.toString());
    				ShowToast("网络请求异常，请稍后再试或联系APP运维专线",6000);
                }
            }
        });
	}

	 /**
	  * Both the back icon and the title text set isback and close the screen.
	  */
	 private void initActionBar() { 
		  	Laytitle= (RelativeLayout) findViewById(R.id.register_title_layout);
		  	ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_register_title_iv); 
		    tvBack = (TextView) findViewById(R.id.actionbar_register_title_back);
	  	    tvBack.setText("验证码");
	        ivBack.setOnClickListener(new View.OnClickListener() {		 		
				@Override
				public void onClick(View v) {
					PlatformEntryActivity.isback=true;
					finish();
				}
			});	        
	        tvBack.setOnClickListener(new View.OnClickListener() {		 		
				@Override
				public void onClick(View v) {
					PlatformEntryActivity.isback=true;
					finish();
				}
			});
	  }
	    //获取验证码倒计时
	    private class ITimeTask extends TimerTask {
	    	 /**
	    	  * Counts down from INTERVAL_TIME. Each tick on the UI thread decrements before
	    	  * displaying, so the label shows 59 down to 0. On the 61st tick, about 60 seconds
	    	  * after the first, interval reaches -1, the timer is cancelled and the button is
	    	  * unlocked.
	    	  */
	    	 private int interval = 0;	 
	         public ITimeTask() {
	        	 this.interval = INTERVAL_TIME;
	         }	 
	        @Override
	        public void run() {
	            // Timer threads cannot touch views, so every label change is posted to the UI
	            // thread.
	            runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    interval--;
	                    txtVerifiCode.setText(""+interval); 
	                    txtVerifiCode.setClickable(false);
		                // The label is set to the number and then replaced in the same pass, so
		                // "-1" is never seen.
		                if (interval < 0) {
		                	timer.cancel();
		                    txtVerifiCode.setText("重新获取");
		                    txtVerifiCode.setClickable(true);  
		                }
	                }
	            });
	        }
	    }

		@Override
		public void onBackPressed() {
			super.onBackPressed();
			// Set after the default back handling, which finishes the activity, so the login
			// screen knows it was reached by returning.
			PlatformEntryActivity.isback=true;
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cancels the tagged registration and SMS requests, so their callbacks do not touch
			// this screen's views after it is gone.
			OkHttpUtils.getInstance().cancelTag(TAG);
		}
		/**
		 * Created on the main thread during construction, so posted runnables such as update run
		 * on the UI thread.
		 */
		Handler handler = new Handler();
	    Runnable update = new Runnable() {
	        @Override
	        public void run() {
	        	timer.cancel();
	            txtVerifiCode.setText("重新获取");
				txtVerifiCode.setClickable(true);
	        }
	    };
}
