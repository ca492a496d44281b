/*
 * Screen for publishing a new bus notice, hosting a CreateNoticeFragment declared in its layout.
 * The title bar shows the new-notice title and a visible publish text button. Tapping publish
 * calls the fragment's preSendAd, and the back area closes the screen.
 */
package nari.app.realtimebus.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nari.app.realtimebus.R;
import nari.app.realtimebus.fragment.CreateNoticeFragment;
import nari.com.baselibrary.BaseActivity;

public class CreatNotice_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView title;
    private TextView tv_right;
    private CreateNoticeFragment createNoticeFragment;

    @Override
    public void init( Bundle savedInstanceState) {
        setContentView(R.layout.activity_creat_notice_);
        back = (LinearLayout) findViewById(R.id.lv_Back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("新建班车公告");
        // INVISIBLE hides the right icon but keeps its layout space, and the text button takes
        // over the right-hand action.
        findViewById(R.id.titlebar_iv_right).setVisibility(View.INVISIBLE);

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        tv_right.setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is found by id because it is declared in the layout inflated by
        // setContentView above.
        createNoticeFragment = (CreateNoticeFragment) fm.findFragmentById(R.id.creat_notice_fragment);

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        }else if( v==tv_right){
            createNoticeFragment.preSendAd();
        }
    }
}
