/*
 * A screen that only sets the same layout as the main bus tab activity.
 */
package nari.app.realtimebus.activity;

import android.os.Bundle;

import nari.app.realtimebus.R;
import nari.com.baselibrary.BaseActivity;

public class SiteSearch_MainActivity extends BaseActivity {


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real_time_bus__main);

    }
}
