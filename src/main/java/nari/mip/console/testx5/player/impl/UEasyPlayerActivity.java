/*
 * Plays the video named by the "uri" extra in the bound UEasyPlayer. init binds the views, gives
 * the player a profile and a platform media controller, then sets the path, which starts the load.
 * The lifecycle methods forward resume, pause and destroy to the player, and onDestroy releases
 * the binding last.
 */
package nari.mip.console.testx5.player.impl;

import android.os.Bundle;
import android.widget.TableLayout;

import com.ucloud.uvod.UMediaProfile;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.testx5.player.ui.AndroidMediaController;
import nari.mip.console.testx5.player.ui.UEasyPlayer;

/**
 * Player for a video (the intent's "uri") with its information table under it; views bound by
 * UEasyPlayerActivity_ViewBinding.
 */
public class UEasyPlayerActivity extends BaseActivity {

    /**
     * Stays null until ButterKnife.bind in init fills it; it must not be used before that call.
     */
    UEasyPlayer mEasyPlayer;

    TableLayout mHudView;

    private Unbinder unbinder;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ueasy_player);
        // Must follow setContentView, since binding looks the views up in the layout just set, and
        // must come before mEasyPlayer is used.
        unbinder = ButterKnife.bind(this);
        UMediaProfile profile = new UMediaProfile();
        // The profile is set before the video path, so the option applies to this load.
        profile.setInteger("start-on-prepared", 1);
        mEasyPlayer.setMediaPorfile(profile);
        mEasyPlayer.setMediaController(new AndroidMediaController(this, false));
        // A missing "uri" extra passes null to the player.
        mEasyPlayer.setVideoPath(getIntent().getStringExtra("uri"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEasyPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEasyPlayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEasyPlayer.onDestroy();
        // After unbind, the bound fields must no longer be used, so this stays the last step.
        unbinder.unbind();
    }
}
