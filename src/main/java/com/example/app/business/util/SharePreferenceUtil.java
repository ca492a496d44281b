/*
 * Returns the user name from BaseActivity's static WorkID and ignores the context. It also keeps a
 * password string in the private "leave_business" preferences under the key "password".
 */
package com.example.app.business.util;

import android.content.Context;
import android.content.SharedPreferences;

import nari.com.baselibrary.BaseActivity;

public class SharePreferenceUtil {
    public static String getUserName(Context context) {
    	String name = BaseActivity.WorkID;
        return name;
    }
    
  //存入密码
    public static void setPassword(Context context, String name) {
    	
    	SharedPreferences settings = context.getSharedPreferences("leave_business", Context.MODE_PRIVATE);  
  	    SharedPreferences.Editor localEditor = settings.edit();  
  	    localEditor.putString("password", name);  
  	    // commit writes synchronously; its boolean success result is not checked here.
  	    localEditor.commit(); 
    }
    
    public static String getPassword(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences("leave_business", Context.MODE_PRIVATE);
    	// A fixed fallback string is returned when nothing has been saved yet.
    	String name = prefs.getString("password", "1234567890");
        return name;
    }
}
