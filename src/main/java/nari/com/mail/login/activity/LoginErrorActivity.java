/*
 * Shows a login failure screen whose only actions close it. Both the confirm button and the title
 * bar's back area call finish, returning to the screen that started it.
 */
package nari.com.mail.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.mail.R;

public class LoginErrorActivity extends BaseActivity {

    Button activity_login_error_bt_know;
    TitleBarView activity_login_error_bar;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_error);
        activity_login_error_bt_know = (Button) findViewById(R.id.activity_login_error_bt_know);
        activity_login_error_bar = (TitleBarView) findViewById(R.id.activity_login_error_bar);

        activity_login_error_bt_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // The title bar is set up only after its view has been looked up above, since initTitleBar
        // uses the field directly.
        initTitleBar();
    }

    /**
     * Uses the same title text, colour and back icon as the login screen's title bar.
     */
    private void initTitleBar() {
        activity_login_error_bar.setTvCenterText(R.string.mail_bar_up_setting);
        activity_login_error_bar.setTitleBackgroundResource(R.color.color_009afc);
        activity_login_error_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
        activity_login_error_bar.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
