package com.ucloud.uvod.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ucloud.uvod.IMediaController;
import com.ucloud.uvod.UMediaProfile;
import com.ucloud.uvod.UPlayerStateListener;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

/**
 * Stand-in for the UCloud player view. It decodes and shows nothing (a plain FrameLayout): given a
 * path it goes through preparing and prepared, and starts when the profile's "start-on-prepared"
 * is 1, reporting each state to its listener on the main thread. A stream has no tracks here.
 */
public class UVideoView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMediaProfile profile = new UMediaProfile();
    private IMediaController mediaController;
    private UPlayerStateListener listener;
    private String videoPath;
    private UPlayerStateListener.State state = UPlayerStateListener.State.IDLE;
    private int aspectRatio;

    public UVideoView(Context context) {
        super(context);
    }

    public UVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaPorfile(UMediaProfile profile) {
        this.profile = profile == null ? new UMediaProfile() : profile;
    }

    public void setMediaController(IMediaController controller) {
        this.mediaController = controller;
    }

    public void setOnPlayerStateListener(UPlayerStateListener listener) {
        this.listener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
        moveTo(UPlayerStateListener.State.PREPARING);
        moveTo(UPlayerStateListener.State.PREPARED);
        if (profile.getInteger("start-on-prepared", 0) == 1) {
            moveTo(UPlayerStateListener.State.START);
        }
    }

    public void applyAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    public void selectTrack(int stream) {
    }

    public void deselectTrack(int stream) {
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void onResume() {
        if (state == UPlayerStateListener.State.PAUSE) {
            moveTo(UPlayerStateListener.State.START);
        }
    }

    public void onPause() {
        if (state == UPlayerStateListener.State.START) {
            moveTo(UPlayerStateListener.State.PAUSE);
        }
    }

    public void onDestroy() {
        moveTo(UPlayerStateListener.State.RELEASED);
        listener = null;
    }

    private void moveTo(final UPlayerStateListener.State newState) {
        final int old = state.ordinal();
        state = newState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayerStateChanged(newState, old, null);
                }
            }
        });
    }

    /** What the player shows on the phone's screen: its state and the video it was given. */
    @Override
    public String toString() {
        return state + " " + videoPath;
    }
}
