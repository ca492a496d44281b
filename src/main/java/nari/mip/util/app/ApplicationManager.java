/*
 * Launches another installed application's entry activity described by an AppUrl. The string
 * overload of execute parses the address and then delegates to the AppUrl overload. That overload
 * first calls exists, which asks the package manager for the target package's activities and
 * compares their names. On a match it starts an explicit intent that carries the arguments;
 * otherwise it throws.
 */
package nari.mip.util.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import nari.mip.core.Platform;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 应用程序管理器。
 */
public class ApplicationManager {
	private ApplicationManager() {
	}
	
	/**
	 * The holder class is initialized on the first getCurrent call, and class initialization
	 * creates the single instance exactly once.
	 */
	private static class Holder {
		public static final ApplicationManager instance = new ApplicationManager();
	}
	
	/**
	 * 获取应用程序管理器实例。
	 */
	public static ApplicationManager getCurrent() {
		return Holder.instance;
	}
	
	/**
	 * 启动指定地址的应用程序。
	 * @param p_appUrl		类型：String。
	 * 									应用地址。
	 * 									格式： app://“应用名(包名)/子目录1/子目录2...”。
	 * 									示例：
	 *										1>app://org.test.demo/list					-->	程序“org.test.demo”导航到“org.test.demo.list.EntryActivity”
	 *										2>app://org.test.demo/activity/list	-->	程序“org.test.demo”导航到“org.test.demo.activity.list.EntryActivity”
	 *										3>app://org.test.demo						-->	程序“org.test.demo”导航到“org.test.demo.EntryActivity”
	 * @param p_args		类型：String[]。
	 * 								要传递给目标入口模块的参数列表。
	 * 								以 Intent 附加数据“args”传递。
	 */
	public void execute(String p_appUrl, String...p_args) {
		this.execute(AppUrl.parse(p_appUrl), p_args);
	}
	
	/**
	 * 启动指定地址的应用程序。
	 * @param p_appUrl		类型：AppUrl。
	 * 									应用地址对象。
	 * @param p_args		类型：String[]。
	 * 								要传递给目标入口模块的参数列表。
	 * 								以 Intent 附加数据“args”传递。
	 */
	public void execute(AppUrl p_appUrl, String...p_args) {
		if (this.exists(p_appUrl)) {
			Intent intent = new Intent();
			// The activity is started from the application context rather than an activity, which
			// needs the new-task flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The arguments travel as a String array under the key "args"; with no varargs this is
			// an empty array.
			intent.putExtra("args", p_args);
			intent.setComponent(new ComponentName(p_appUrl.getPackageName(), p_appUrl.getEntryActivityFullName()));
			Platform.getCurrent().getAppContext().startActivity(intent);
		} else {
			// The message uses the AppUrl's toString, i.e. the entry activity's full name.
			throw new ApplicationRuntimeException("没有在本地查找到应用“" + p_appUrl + "”");
		}
	}
	
	/**
	 * 本地是否存在指定地址的应用程序。
	 * @param p_appUrl		类型：AppUrl。
	 * 									应用地址对象。
	 * @return 本地存在指定应用地址则返回 true，否则返回 false。
	 */
	public boolean exists(AppUrl p_appUrl) {
		boolean result = false;
		boolean inputVerified = StringUtil.notNullOrEmpty(p_appUrl);
		if (inputVerified) {
			try {
				// GET_ACTIVITIES is required for pkgInfo.activities to be filled in.
				PackageInfo pkgInfo = Platform.getCurrent().getAppContext().getPackageManager().getPackageInfo(p_appUrl.getPackageName(), PackageManager.GET_ACTIVITIES);
				for (ActivityInfo act_info : pkgInfo.activities) {
					if (StringUtil.isEqual(act_info.name, p_appUrl.getEntryActivityFullName())) {
						result = true;
						break;
					}
				}
			} catch (Exception ex) {}
		}
		
		return result;
	}
}
