/*
 * Responds to device-admin lifecycle and password callbacks by driving the shared MobiDMAgent. On
 * activation it either asks the agent to reload the configuration from a stored download URL, or
 * reports "configInstall" as "0" and applies the hardware policy; in one branch it starts Samsung
 * license activation instead of applying that policy. Deactivation sets a flag and asks the agent
 * to remove the configuration. The password callbacks only show a toast or write a log.
 */
package com.welmerex.mobiark.mdm;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.LogMDM;
import com.welmerex.mobiark.mdm.util.Utils;

public class MDMAdminReceiver extends DeviceAdminReceiver {
    
    /**
     * Set in onDisabled and cleared by the next onEnabled on the same instance, once the camera
     * setting from the loaded config has been applied again.
     */
    private  boolean flag = false;

 // 激活设备管理器
    @Override
    public void onEnabled(Context context, Intent intent) {
        
		if(flag){
			MobiDMAgent.getMobiDMAgent(context.getApplicationContext()).setCameraDisabled(Global.config_.camera);
			flag = false; 
		}
		
		MobiDMAgent mdm = MobiDMAgent.getMobiDMAgent(context);
		// No configuration is in memory yet, so the agent reloads it from the URL saved under
		// "configdownloadurl", with an empty string when none was saved.
		if(Global.config_ == null){
			String downurl = Utils.getPreference(context, "configdownloadurl", "");
			mdm.mobiReloadconf("configInstall",downurl);
		}else{
			//判断安全子卡是否可用
			if(Utils.isSafeAvailable(context)){
				// Success is reported and the first-login flag is stored before any hardware
				// policy is applied.
				mdm.mobiUploadResult("configInstall","0");
				Utils.savePreference(context, "is_firstlogin", "true");
				//要判断安全子卡状态  是否使用安全子卡
				if(Utils.getPreference(context, "is_safeused", "false").equalsIgnoreCase("true")){
					mdm.setHardWareByConfig();
				}else{
					// Comes from the same factory call as mdm and is used only to start Samsung
					// license activation, which replaces the setHardWareByConfig call in this
					// branch.
					MobiDMAgent samsungMdm = MobiDMAgent.getMobiDMAgent(context);
					samsungMdm.activeSamSungLicenseFirst();
				}
			}else{
				// Without the safe sub-card the order is reversed: the hardware policy is applied
				// first and success is reported afterwards.
				mdm.setHardWareByConfig();
				mdm.mobiUploadResult("configInstall", "0");
			}
			
		}
        showToast(context, "启用了设备管理员策略");
    }

 // 停用设备管理器
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        showToast(context, "试图停用策略");
        // Returning null gives the system no warning text to show the user when disabling is
        // requested.
        return null;
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        flag = true;
        MobiDMAgent.getMobiDMAgent(context).mobiRemoveconf("mdm_removeconf");
        showToast(context, "停用了设备管理员策略");     
    }
    
    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        LogMDM.d("改变了密码");
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        showToast(context, "密码尝试失败");
    }
  
    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
         showToast(context, "密码尝试成功");
    }

    @Override
    public void onPasswordExpiring(Context context, Intent intent) {
         showToast(context, "密码过期");
    }
    void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
