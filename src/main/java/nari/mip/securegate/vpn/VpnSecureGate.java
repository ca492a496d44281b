/*
 * Adapts the VPN client SDK to the SecureGate interface. connect starts a VpnThread on a new
 * thread only while the SDK reports no connection, and otherwise tells the listener at once with
 * code 17. stop shuts the client down with the app path that VpnThread.run stores in
 * SystemCommands.
 */
package nari.mip.securegate.vpn;

import android.content.Context;

import nari.mip.securegate.SecureGate;
import nari.mip.securegate.SgConnectListener;
import nari.mip.vpnsdk.VpnSdkToClient;

public class VpnSecureGate implements SecureGate{
	
	@Override
	public boolean getStatus(){
		return VpnSdkToClient.getConnectStatus();
	}
	
	@Override
    public void connect(Context context, String ip, int port, SgConnectListener listener){
		if(!getStatus()){
	       Runnable vpnThread = new VpnThread(context, ip, port, listener);
	       Thread vpnClientThread = new Thread(vpnThread);
	       vpnClientThread.start(); //启动vpn客户端线程，不要直接在主线程中操作
		}else{
			listener.callback(true, "安全接入网关已连接!", 17);
		}
	}
	
	@Override
	public void stop() {
		int currenapiVersion = android.os.Build.VERSION.SDK_INT;
		String packPath = SystemCommands.getAppPath();
		VpnSdkToClient.stopVpnClient(packPath, currenapiVersion);
	}
	
	@Override
	public int getLocalPort(String host, int port){
       // No mapping is done here: ports and URLs pass through unchanged and the local IP is
       // loopback.
       return port;
	}
	
	@Override
	public String getLocalIp(){
       return "127.0.0.1";
	}
	
	@Override
	public String getLocalUrl(String url){
       return url;
	}
	
	@Override
	public void setUserName(String userName,String passWord){
		
	}
	
	@Override
	public void logout(SgConnectListener listener){
		
	}
}
