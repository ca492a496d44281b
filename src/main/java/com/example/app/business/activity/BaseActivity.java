/*
 * A base screen that, on creation, removes the window title bar and then shows one fixed layout.
 */
package com.example.app.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.example.app.business.R;

/**
 * @FileName: com.example.app.business.activity
 * @Description: 公共类
 */

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题栏
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This must stay after requestWindowFeature, because Android rejects window-feature
        // requests once content is set.
        setContentView(R.layout.business_clbx_danjushenpi);
    }
}
