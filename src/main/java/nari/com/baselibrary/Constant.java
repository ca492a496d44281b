package nari.com.baselibrary;

import android.os.Environment;

import java.io.File;

/** Names shared by the parts: the preference file, the app folder on storage, the user's mail. */
public class Constant {
    /** SharedPreferences file of utils.PreferenceUtil. */
    public static final String PREFS_NAME = "nari_mip_prefs";
    /** The app's folder on external storage. */
    public static final String APP_SD_FILE_NAME = Environment.getExternalStorageDirectory().getPath() + File.separator + "mip";
    /** Mail address of the logged-in user, set at login. */
    public static String CURRENT_USER_EAMIL = "";
}
