/*
 * Runs the VPN client start-up off the main thread. It records the app's data directory in
 * SystemCommands, copies the client files from assets and stops any running client. It then
 * initialises the client against the given host and port and reports the outcome to the listener.
 */
package nari.mip.securegate.vpn;

import android.content.Context;
import android.content.res.AssetManager;

import nari.mip.securegate.SgConnectListener;
import nari.mip.vpnsdk.VpnSdkToClient;

public class VpnThread  implements Runnable {
	private Context context;
	private String host;
	private int port;
	private SgConnectListener listener;

	
	public VpnThread(Context context,String host,int port,SgConnectListener listener){
       this.context = context;
       this.host = host;
       this.port = port;
       this.listener = listener;
	}

	@Override
	public void run() {
		int currenapiVersion = android.os.Build.VERSION.SDK_INT; //获取手机系统的版本号
		//应用本地路径，用于拷贝assets中的文件
		SystemCommands.setAppPath(context.getCacheDir().getParent().toString()); 
		String packPath =  SystemCommands.getAppPath();

		// Splitting an absolute path yields an empty first element, so packs[3] is the fourth
		// part; a path with fewer than three slashes throws on the print below.
		String[] packs = packPath.split("/");

		System.out.println(currenapiVersion);
		System.out.println(packPath);
		System.out.println(packs[3]);
		AssetManager assetMgr = context.getAssets(); 	
		SystemCommands.copyFilesFromAssets(assetMgr, currenapiVersion);

		VpnSdkToClient.stopVpnClient(packPath, currenapiVersion); //初始化前，关闭客户端
		boolean res = VpnSdkToClient.doInit(host, port+"", packPath, currenapiVersion);
		
		String msg;
		if(res){
			msg = "建立VPN安全连接成功:"+VpnSdkToClient.getConnectFailedStatus(currenapiVersion);
		}else{
			msg = "建立VPN安全连接失败:"+VpnSdkToClient.getConnectFailedStatus(currenapiVersion);
		}
		// The code is 0 on both success and failure; the SDK's status text is appended to the
		// message either way.
		listener.callback(res, msg, 0);
	}

}
