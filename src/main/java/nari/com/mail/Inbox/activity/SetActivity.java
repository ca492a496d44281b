/*
 * Shows a settings screen without a window title and sets up a shared title bar from onCreate.
 * initTitleBar sets the centre text, colours and icons, and wires click handlers: the left area
 * and the second right image both close the screen.
 */
package nari.com.mail.Inbox.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.mail.R;

public class SetActivity extends AppCompatActivity {

    TitleBarView titleBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; once content is set, asking for a
        // window feature throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set);
        initTitleBar();
    }


    private void initTitleBar() {
        // The bar is looked up in the activity_set layout, so initTitleBar has to follow
        // setContentView, or findViewById returns null and the setters below throw.
        titleBarView = (TitleBarView) findViewById(R.id.activity_inbox_bar);
        titleBarView.setTvCenterText(R.string.mail_bar_up_set);
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setTvCenterTextColor(R.color.color_ffffff);
        titleBarView.setImgRightTwoResource(R.drawable.wwyx_cd);
        titleBarView.setImgRightOneResource(R.drawable.wwyx_tjyj);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetActivity.this.finish();
            }
        });
        titleBarView.setImgRightTwoOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetActivity.this.finish();
            }
        });
        titleBarView.setImgRightOneOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }
}
