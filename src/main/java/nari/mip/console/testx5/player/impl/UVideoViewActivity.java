/*
 * Plays the stream named by the "uri" extra in a full-screen UVideoView. init sets the window to
 * no title and full screen before inflating the layout, then passes the player a profile with
 * start-on-prepared and live-streaming set, a media controller and the path. The lifecycle methods
 * forward resume, pause and destroy to the view.
 */
package nari.mip.console.testx5.player.impl;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ucloud.uvod.UMediaProfile;
import com.ucloud.uvod.widget.UVideoView;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.testx5.player.ui.AndroidMediaController;

/**
 * Full-screen player for an activity's video stream (the intent's "uri"), opened when the vote
 * page is turned sideways.
 */
public class UVideoViewActivity extends BaseActivity {

    private UVideoView videoView;

    @Override
    public void init(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_uvideo_view);
        videoView = (UVideoView) findViewById(R.id.video_view);
        UMediaProfile profile = new UMediaProfile();
        profile.setInteger("start-on-prepared", 1);
        // Unlike the easy player, this profile also sets live-streaming.
        profile.setInteger("live-streaming", 1);
        videoView.setMediaPorfile(profile);
        videoView.setMediaController(new AndroidMediaController(this, false));
        videoView.setVideoPath(getIntent().getStringExtra("uri"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the video view after the activity's own callbacks.
        videoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's onDestroy runs after super.onDestroy.
        videoView.onDestroy();
    }
}
