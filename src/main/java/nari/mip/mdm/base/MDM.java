/*
 * Contract for interchangeable device-management back ends handed out by MDMFactory: setup,
 * account register and login with results delivered through MDMLisener, start and stop of device
 * management, and a text command entry point.
 */
package nari.mip.mdm.base;

import android.app.Activity;
import android.content.Context;

public abstract class MDM {
    /**
     * Both implementations' start pass this code to startActivityForResult, so onActivityResult
     * can match the activation answer against 1000.
     */
    public static final int MDM_START_REQUEST = 1000;

    public abstract void init(Context context);

    public abstract void register(String username, String pwd, MDMLisener registerLisener);

    public abstract void login(String username, String pwd, boolean needcode, String code, String appid, MDMLisener loginLisener);

    public abstract void start(Activity activity);

    public abstract void stop(Context context);

    public abstract void doCmd(Context context, String cmd);

    public interface MDMLisener {
        public void callback(boolean success, String msg);
    }

}
