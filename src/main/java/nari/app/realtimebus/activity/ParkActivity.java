/*
 * Shows a shuttle parking image. On start it shows a spinner dialog and requests an image address
 * from the bus server, whose base is built from the stored IP and PORT preferences. When the JSON
 * reply has successful set to true, it loads the resultValue URL into the image view with Glide.
 * The callback closes the dialog on both error and response. A tap on the ss layout opens
 * ActivitySearchByBd, and the back layout finishes the activity. Separately, showContactPhoto
 * keeps picture files under the app's external Pictures/Contact_Photo folder and displays them
 * from there.
 */
package nari.app.realtimebus.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;

import nari.app.realtimebus.R;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ParkActivity extends BaseActivity {

    private LinearLayout layBack;
    private TextView tvTitle;
    private ProgressDialog mProgressDialog;
    private ImageView image;
    private RelativeLayout ss;
    /**
     * Image URL from the last successful reply; the callback writes it and passes it to Glide.
     */
    private String resultValue;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.park_activity);
        image = (ImageView) findViewById(R.id.img_user_photo);
        ss = (RelativeLayout) findViewById(R.id.ss);
        ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ParkActivity.this, ActivitySearchByBd.class);
                // Extra read by ActivitySearchByBd; this screen always passes 1.
                intent.putExtra("fromType", 1);
                startActivity(intent);
            }
        });
        // Runs after setContentView, because both the action bar setup and the request callback
        // look up views in the layout.
        initActionBar();
        initData();
    }
    private void initData() {
        // A new dialog is built on each call because closeProgress sets the field to null after
        // dismissing it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        // The URL is the IP preference, then the PORT preference, then BUS_GET_URL, then the
        // query. The IP default ends with a colon and the port is appended with no separator, so a
        // stored IP needs the same trailing colon.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.BUS_GET_URL + "?fileId=shuttle_park")
                .execute(new ListHttpsCallBack());
    }
    /**
     * Calling this again does nothing, because the field is nulled after the first dismiss.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    private void initActionBar() {
        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParkActivity.this.finish();
            }
        });
    }


    /**
     * Inner (non-static) class, so it can reach the activity's dialog, image view and resultValue
     * field.
     */
    class ListHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            try {
                Log.i("获得图片地址", result);
                // The dialog is closed before parsing, so it goes away even when the body is not
                // valid JSON.
                closeProgress();
                JSONObject responseJson = JSONObject.parseObject(result);
                // fastjson's getBoolean returns a Boolean, so a missing successful key fails on
                // unboxing and the catch below logs it.
                boolean successful = responseJson.getBoolean("successful");
                if (successful) {
                    resultValue = responseJson.getString("resultValue");
                    // When successful is false, nothing is loaded and the view keeps the image set
                    // by the layout.
                    Glide.with(ParkActivity.this).load(resultValue).into(image);
                }
            } catch (Exception e) {
                Log.e("获得图片地址-catch", e.toString());
            }
        }
    }
    /**
     * Looks for a cached copy named after the last path segment of imageUrl. If it exists, that
     * copy is shown directly; otherwise the file is downloaded into the cache folder and shown
     * when the download finishes. A null or empty URL does nothing beyond creating the folder.
     */
    public void showContactPhoto(final Context context, String imageUrl, final ImageView contactImage) {
        File destDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "Contact_Photo");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        try {
            if (null != imageUrl && !"".equals(imageUrl)) {

                final File photo_file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "Contact_Photo", getFileName(imageUrl));

                if (photo_file.exists()) {
                    showLocalContactPhoto(context, imageUrl, contactImage);
                } else {
                    // A URL without "http" is treated as a server path and gets the preference
                    // base put in front, e.g. "/img/a.png" becomes base + "/img/a.png".
                    if (!imageUrl.contains("http")) {
                        imageUrl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + imageUrl;
                    }

                    // Final copy for the anonymous callback, since imageUrl may be reassigned
                    // above.
                    final String finaUrl = imageUrl;
                    OkHttpUtils.get(imageUrl)
                            .tag(this)
                            .execute(new FileCallback(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo", getFileName(imageUrl)) {
                                @Override
                                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                    super.onError(isFromCache, call, response, e);
                                    Log.e("图片加载异常onError：", String.valueOf(e));
                                }

                                @Override
                                public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                                    // Reached once FileCallback has written the file, so the local
                                    // copy read next now exists.
                                    showLocalContactPhoto(context, finaUrl, contactImage);
                                }
                            });
                }
            }

        } catch (Exception e) {
            Log.e("图片加载异常catch：", e.toString());
        }
    }

    /**
     * 加载本地图片
     */
    private void showLocalContactPhoto(Context context, String imageUrl, ImageView contactImage) {
        try {
            String localImageFileUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo";
            // Sets the file's modified time to now each time it is shown, marking it as recently
            // used.
            updateFileTime(localImageFileUrl, getFileName(imageUrl));
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.ssbc_bctk_bctksyt)
                    .showImageOnFail(R.drawable.ssbc_bctk_bctksyt)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.ssbc_bctk_bctksyt).cacheInMemory(true)
                    .cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(300)).imageScaleType(ImageScaleType.EXACTLY).build();
            ImageLoader.getInstance().displayImage("file://" + localImageFileUrl + File.separator + getFileName(imageUrl), image, options);
        } catch (Exception e) {
            Log.e("加载本地图片Exception", e.toString());
        }
    }

    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            return pathandname.substring(start + 1, pathandname.length());
        }

        return pathandname;
    }

    private void updateFileTime(String dir, String fileName) {
        File file = new File(dir, fileName);
        long newModifiedTime = System.currentTimeMillis();
        // The boolean result of setLastModified is ignored, so a missing file passes silently.
        file.setLastModified(newModifiedTime);
    }

}
