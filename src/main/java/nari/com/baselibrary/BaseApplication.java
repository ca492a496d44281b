package nari.com.baselibrary;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.InputStream;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.ImageFidLoader;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.ScreenUtil;

/**
 * The application every part reaches statically: getInstance() and mContext for a Context, the
 * log switches read by utils.Log, and the key that stored mail passwords are encrypted with.
 */
public class BaseApplication extends Application {
    /** Log switches read by utils.Log: debug, error, info (and warning). */
    public static boolean DEBUG = true;
    public static boolean ERROR = true;
    public static boolean INFO = true;
    /** Key for the locally stored mail password (utils.AESUtils). */
    public static String key = "nari.com.baselibrary.mail";

    public static Context mContext;
    /** Screen size class, read by ScreenUtil.getGalleryColumns. */
    public ScreenUtil.ScreenTypes screenTypes;
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    static {
        // the adapters keep their holders in the views' own tag; Glide keeps its request under this id
        // (once per process: Glide refuses a second setting)
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        PreferenceUtil.context = mContext;
        screenTypes = ScreenUtil.getLevel();
        // Glide loads ImageFid models (an avatar by user JSON, or a URL) through this loader.
        Glide.get(this).register(ImageFid.class, InputStream.class, new ImageFidLoader.Factory());
    }
}
