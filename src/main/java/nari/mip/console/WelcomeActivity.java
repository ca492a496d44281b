/*
 * Splash screen that registers itself with AppApplication and fades in its container. Through two
 * nested Handler posts, it then colours and sets the app name and opens MipEntryActivity with a
 * fade transition before finishing. Both delays are 0, so each step runs on a later pass of the
 * main loop rather than after a visible pause.
 */
package nari.mip.console;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.core.AppApplication;

public class WelcomeActivity extends Activity {

    private final int DELAY = 0;
    private final int DELAY2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        AppApplication.getApp().addActivity(this);  //添加Activity
        final TextView tv = (TextView) findViewById(R.id.tv_app_name);
        findViewById(R.id.welcome_container).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_long));
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs after onCreate returns, once the main looper handles the first post.
                tv.setTextColor(getResources().getColor(R.color.color_00ccff));
                tv.setText(getResources().getString(R.string.app_name));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), MipEntryActivity.class);
                        startActivity(intent);
                        // The check makes sure overridePendingTransition is available on the
                        // running API level before it is called.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR) {
                            overridePendingTransition(R.anim.fade_in_normal, R.anim.fade_out_normal);
                        }
                        // Finishing keeps Back on the entry screen from returning to this splash.
                        finish();
                    }
                }, DELAY);
            }
        }, DELAY2);
    }

}
