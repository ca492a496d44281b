/*
 * Returns the current user's work ID from BaseActivity's static field, and saves or loads the
 * search history string in a private preferences file.
 */
package com.evmeren.shoppingmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;

import nari.com.baselibrary.BaseActivity;

/**
 * Description:SharePreference
 */

public class ShoppingMallSharePreference {
    
    /**
     * 返回当前用户工号
     * 
     * @param context
     * @return
     */
    public static String getUserName(Context context){

        // The context is ignored; the value is whatever BaseActivity.WorkID holds at call time.
        return BaseActivity.WorkID;

    }

    /**
     * 缓存搜索历史关键字
     * 
     * @param context
     */
    public static void setHistorySearchsKey(Context context,String jsonStr) {
    	SharedPreferences settings = context.getSharedPreferences("shopping_mall_history_key", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putString("historyKey", jsonStr);
        editor.commit();
	}
    public static String getHistorySearchKey(Context context) {
    	SharedPreferences settings = context.getSharedPreferences("shopping_mall_history_key", Context.MODE_PRIVATE);
        // When nothing has been saved yet, this returns the text of an empty JSON array, "[]".
        return settings.getString("historyKey", new JSONArray().toString());
	}
}
