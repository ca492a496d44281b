/*
 * An activity that is its own click listener; init and onClick are both empty, so it sets up and
 * handles nothing.
 */
package nari.mip.console.login.activity;

import android.os.Bundle;
import android.view.View;

import nari.com.baselibrary.BaseActivity;

public class ActivitySearchStation extends BaseActivity implements View.OnClickListener {
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }
}
