/*
 * Shows the contacts title bar and a search entry; this screen loads no contact data itself.
 * Tapping the search bar slides the root layout 100 px up and then opens ContactSearchActivity for
 * result 1000. When that activity returns, onActivityResult slides the layout back down. The field
 * y carries the offset from the first animation to the second.
 */
package nari.mip.console.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;

public class ContactFirstSearchActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lay_root;
    private LinearLayout lay_search;
    private ListView lv;
    private TextView tv_title;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_first_search);
        findViews();
    }

    private void findViews() {
        lay_search = (LinearLayout) findViewById(R.id.lay_search);
        lay_root = (LinearLayout) findViewById(R.id.lay_root);
        lv = (ListView) findViewById(R.id.lv);
        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("通讯录");

        lay_search.setOnClickListener(this);
    }

    /**
     * Pixel offset set when the search opens and read again to animate back.
     */
    int y;

    public boolean ToAnotherSeach() {
        y = 100;

        // A 200 ms slide up, with fillAfter keeping the layout shifted while the search screen is
        // on top.
        TranslateAnimation animation = new TranslateAnimation(0,0,0,-y);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the search only in onAnimationEnd lets the slide finish before the
                // screen changes.
                Intent i = new Intent(ContactFirstSearchActivity.this, ContactSearchActivity.class);
                startActivityForResult(i, 1000);
                overridePendingTransition(R.anim.into_activity, R.anim.out_activity);
            }
        });
        lay_root.startAnimation(animation);

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the one used when opening the search; the resultCode and data
        // are ignored.
        if(requestCode==1000){
            TranslateAnimation animation = new TranslateAnimation(0,0,-y,0);
            animation.setDuration(520);
            animation.setFillAfter(true);
            lay_root.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is bound to this listener, so other ids fall through without action.
        switch (v.getId()){
            case R.id.lay_search:
                ToAnotherSeach();
                break;
        }
    }
}
