/*
 * Implements MDM on the module's own DeviceReceiver admin through the shared MDMManager. start
 * asks for activation only when the admin is inactive, stop removes it only when it is active, and
 * doCmd forwards commands, where only "lock" acts. init, register and login are empty, so
 * listeners passed to them are never called.
 */
package nari.mip.mdm.base;

import android.app.Activity;
import android.content.Context;

import nari.mip.mdm.MDMManager;

public class MyMDM extends MDM {
    @Override
    public void init(Context context) {

    }

    @Override
    public void register(String username, String pwd, MDMLisener registerLisener) {

    }

    @Override
    public void login(String username, String pwd, boolean needcode, String code, String appid, MDMLisener loginLisener) {
    }

    @Override
    public void start(Activity activity) {
        if (!MDMManager.getSingleton().isMDMActive(activity)) {
            MDMManager.getSingleton().activeMDM(activity, MDM_START_REQUEST);
        }
    }

    @Override
    public void stop(Context context) {
        if (MDMManager.getSingleton().isMDMActive(context)) {
            MDMManager.getSingleton().unActiveMDM(context);
        }
    }

    @Override
    public void doCmd(Context context, String cmd) {
        MDMManager.getSingleton().doCmd(context, cmd);
    }

}
