/*
 * Plays a video and downloads it first if no local copy exists. init builds the full address from
 * the stored IP and PORT preferences plus the relative videourl extra, then derives a file name
 * from it and looks for that file under external storage. A hit plays at once. A miss shows the
 * progress overlay, fetches the file through OkHttpUtils and plays it in the callback. The request
 * carries TAG, and onDestroy uses that tag to cancel it.
 */
package nari.mip.console.testx5.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.core.util.FileUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VideoActivity extends BaseActivity {
    private VideoView videoView;

    private View progressRlayout;

    private ProgressBar pb;

    private TextView pbTv;
    /**
     * Used as the download request tag so onDestroy can cancel the request by it.
     */
    private String TAG = VideoActivity.class.getSimpleName();
    private ImageView backIv;

    @Override
    public void init(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this step must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.x5wv);
        progressRlayout = findViewById(R.id.progress_rlayout);
        pb = (ProgressBar) findViewById(R.id.pb);
        pbTv = (TextView) findViewById(R.id.progress_tv);
        backIv = (ImageView)findViewById(R.id.back_iv);
        String videourl = getIntent().getStringExtra("videourl");
        videourl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") + videourl;
        // Outside VPN mode the scheme is raised to https. String.replace swaps every "http" in the
        // string, not only the leading one.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false) && !videourl.contains("https")) {
            videourl = videourl.replace("http", "https");
        }

        // The same name is used for the cache lookup and is passed to FileCallback for the
        // download. If "fileName=" is absent, lastIndexOf gives -1 and the +1 makes the substring
        // start at 0, so the whole address becomes the name.
        String videoName = videourl.substring(videourl.lastIndexOf("fileName=") + 1);
        File videoFile = new File(Environment.getExternalStorageDirectory() + FileCallback.DM_TARGET_FOLDER, videoName);
        // A file left by an earlier download is played directly, with no network request.
        if (videoFile.exists()) {
            progressRlayout.setVisibility(View.GONE);
            Uri uri = Uri.parse(videoFile.getAbsolutePath());
            videoView.setMediaController(new MediaController(VideoActivity.this));
            videoView.setVideoURI(uri);
            videoView.start();
            videoView.performClick();
        } else {
            progressRlayout.setVisibility(View.VISIBLE);
            try {
                OkHttpUtils.get(videourl).tag(TAG).execute(new FileCallback(videoName) {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }

                    // Plays only if the returned file really exists on disk. Otherwise it warns
                    // the user and removes whatever is left at that path.
                    @Override
                    public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                        if (FileUtil.exists(file.getPath())) {
                            progressRlayout.setVisibility(View.GONE);
                            Uri uri = Uri.parse(file.getAbsolutePath());
                            videoView.setMediaController(new MediaController(VideoActivity.this));
                            videoView.setVideoURI(uri);
                            videoView.start();
                            videoView.performClick();
                        } else {
                            Toast.makeText(VideoActivity.this, "下载失败", 3000).show();
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The lookup above checks only whether the file exists. Deleting the
                        // expected cache file keeps a partial download from being taken as a
                        // finished one the next time this screen opens.
                        super.onError(isFromCache, call, response, e);
                        try {
                            videoFile.delete();
                        } catch (Exception errorE) {
                            errorE.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception thrown while starting the request closes the screen.
                finish();
            }
        }

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.this.finish();
            }
        });
    }

    private void enableX5FullscreenFunc() {
    }

    @Override
    public void onDestroy() {
        // Cancels any download still running under TAG when the screen goes away.
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
