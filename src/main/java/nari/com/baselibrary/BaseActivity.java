package nari.com.baselibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

/**
 * Base of the app's screens: onCreate hands over to init(Bundle). The static fields hold the
 * logged-in user and the roles that login fills and every part reads.
 */
public abstract class BaseActivity extends FragmentActivity {
    public final String TAG = getClass().getSimpleName();

    /** The logged-in user. */
    public static String WorkID = "";
    public static String isc_Login_Id = "";
    public static String userName = "";
    public static String personMobile = "";
    public static String personOffice = "";
    public static String personMail = "";
    public static String personTitle = "";
    public static int personShowtree;
    public static String depId = "";
    public static String depName = "";
    public static String depFull = "";
    public static String depLinkId = "";
    public static String comId = "";
    public static String comName = "";
    public static String comLinkId = "";

    /** Roles granted by the server's module list. */
    public static boolean Roles_Notification;
    public static boolean Roles_Do_the_task;
    public static boolean Roles_Contacts;
    public static boolean Roles_BusAd;
    public static boolean Roles_Visitor;
    public static boolean Roles_Hotel_QianTai;
    public static boolean Roles_KQDK;
    public static boolean Roles_GCFW;
    public static boolean Roles_QJCC;
    public static boolean Roles_CGGL;
    public static boolean isChaiLvBaoXiaoRole;
    public static boolean LDRC_ISEdit;
    public static boolean HAS_BQ;
    public static boolean repair_weixiugong;
    public static String Engineering_userRole = "";

    /** Screen size in pixels, taken when a screen opens. */
    public static int windowWidth;
    public static int windowHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        windowWidth = dm.widthPixels;
        windowHeight = dm.heightPixels;
        init(savedInstanceState);
    }

    /** Builds the screen; called from onCreate. */
    public abstract void init(Bundle savedInstanceState);

    /** Closes this screen. */
    public void finishActivity() {
        finish();
    }

    public void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void ShowToast(int resId) {
        ShowToast(getString(resId));
    }

    public void ShowToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /** A progress dialog of the given style (ProgressDialog.STYLE_*) with the message; not shown yet. */
    public ProgressDialog initProgressDialog(Context context, int style, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(style);
        dialog.setIndeterminate(true);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
