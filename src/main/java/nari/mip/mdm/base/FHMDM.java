/*
 * Implements MDM by handing the work to an external engine reached through MAEngineManager and
 * MdmAgent. init gives the engine the server host, port and organization id from the current
 * DefaultSettingsManager settings. register and login build a UserInfo and forward it, then turn
 * the engine's integer status into the boolean MDMLisener callback. start and stop use MdmAgent's
 * managed state to decide whether to ask the user for activation or to stop management.
 */
package nari.mip.mdm.base;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.welmerex.mobiark.mdm.MDMAdminReceiver;
import com.welmerex.mobileark.export.MAEngineManager;
import com.welmerex.mobileark.export.MdmAgent;
import com.welmerex.mobileark.export.SettingInfo;
import com.welmerex.mobileark.export.UserInfo;
import com.welmerex.mobileark.export.util.CreateAccountStatusListener;
import com.welmerex.mobileark.export.util.LoginStatusListener;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;

public class FHMDM extends MDM {
    @Override
    public void init(Context context) {
        SettingInfo msettingInfo = new SettingInfo();
        msettingInfo.setIp(DefaultSettingsManager.getCurrent().getServerHost());
        msettingInfo.setPort(DefaultSettingsManager.getCurrent().getServerPort());
        msettingInfo.setOrganization(DefaultSettingsManager.getCurrent().getServerOrgId());
        MAEngineManager.getInstance().init(context, msettingInfo);
    }

    @Override
    public void start(Activity activity) {
        //判断当前设备是否已激活
        if(!MdmAgent.getInstance().isDeviceManaged()){
            // Activation targets the engine's MDMAdminReceiver, not this module's DeviceReceiver,
            // and the answer returns to onActivityResult with MDM_START_REQUEST; if the device is
            // already managed, nothing happens.
            ComponentName cn = new ComponentName(activity,MDMAdminReceiver.class);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,cn);
            activity.startActivityForResult(intent, MDM_START_REQUEST);
        }
    }

    @Override
    public void stop(Context context) {
        // stopMDM is called only while the device is reported as managed, so stop does nothing on
        // an unmanaged device.
        if (MdmAgent.getInstance().isDeviceManaged()) {
            MdmAgent.getInstance().stopMDM();
        }
    }

    @Override
    public void register(String username, String password, final MDM.MDMLisener registerLisener) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(username);
        userInfo.setPassword(password);
        MAEngineManager.getInstance().createAccount(userInfo, new CreateAccountStatusListener() {
            @Override
            public void finishCallBack(int flag, String msg) {
                // A flag of 0 reports success, and every other value reports failure; in both
                // cases the engine's message is passed through unchanged.
                if (flag == 0) {
                    registerLisener.callback(true, msg);
                } else {
                    registerLisener.callback(false, msg);
                }
            }

        });
    }

    /**
     * Accepts no commands: every cmd is ignored by this implementation.
     */
    @Override
    public void doCmd(Context context, String cmd) {

    }

    @Override
    public void login(String username, String password, boolean useValidateCode, String validateCode, String deviceId, final MDMLisener loginLisener) {
        try {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserName(username);
            userInfo.setPassword(password);
            userInfo.setUseValidateCode(useValidateCode);
            userInfo.setValidateCode(validateCode);
            userInfo.setDeviceId(deviceId);
            userInfo.setClientId(Platform.getCurrent().getEnvironment().getPlatformAppID());
            MAEngineManager.getInstance().login(userInfo, new LoginStatusListener() {
                @Override
                public void finishCallBack(int flag, String message, String sessionid) {
                    if (flag == 0) {
                        loginLisener.callback(true,message);
                    } else{
                        loginLisener.callback(false,message);
                    }
                }

            });
        }catch (Exception e){
            // Any exception while building the request or starting the login is only printed, and
            // loginLisener is then never called.
            e.printStackTrace();
        }
    }
}
