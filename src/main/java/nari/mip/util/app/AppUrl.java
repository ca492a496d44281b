package nari.mip.util.app;

import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 应用地址。
 * 格式： app://“应用名(包名)/子目录1/子目录2”。
 * 说明：1>应用名称对应应用包名，如：org.test.demo。
 *		2>子目录对应具体入口模块的相对于包根目录的相对路径，如：activity/list。
 *		3>入口模块名称为“EntryActivity”。
 * 示例：
 *		1>app://org.test.demo/list					-->	程序“org.test.demo”导航到“org.test.demo.list.EntryActivity”
 *		2>app://org.test.demo/activity/list	-->	程序“org.test.demo”导航到“org.test.demo.activity.list.EntryActivity”
 *		3>app://org.test.demo						-->	程序“org.test.demo”导航到“org.test.demo.EntryActivity”
 */
public class AppUrl {
	private static final String ENTRY_ACTIVITY_NAME = "EntryActivity";
	
	private String _packageName = null;
	private String _entryActivityFullName = null;

	/**
	 * 创建实例。
	 * @param p_packageName		类型：String。
	 * 									程序包名，如：“org.test.demo”。
	 * @param p_entryActivityFullName		类型：String。
	 * 											唯一的入口活动名称，真实类名全称，如：“org.test.demo.activity.EntryActivity”。 
	 */
	public AppUrl(String p_packageName, String p_entryActivityFullName) {
		this._packageName = p_packageName;
		this._entryActivityFullName = p_entryActivityFullName;
	}

	/**
	 * 获取应用包名，如：org.test.demo。
	 */
	public String getPackageName() {
		return this._packageName;
	}
	
	/**
	 * 获取入口模块名称，如：org.test.demo.activity.ActivityA。
	 */
	public String getEntryActivityFullName() {
		return this._entryActivityFullName;
	}

	/**
	 * 解析模块地址。
	 * @param p_urlString		类型：String。
	 * 									模块地址字符串。
	 * 									示例：
	 *										1>app://org.test.demo/list					-->	程序“org.test.demo”导航到“org.test.demo.list.EntryActivity”
	 *										2>app://org.test.demo/activity/list	-->	程序“org.test.demo”导航到“org.test.demo.activity.list.EntryActivity”
	 *										3>app://org.test.demo						-->	程序“org.test.demo”导航到“org.test.demo.EntryActivity”
	 */
	public static AppUrl parse(String p_urlString) {
		// 检测参数。
		if (StringUtil.isNullOrEmpty(p_urlString)) {
			throw new IllegalArgumentException("参数“p_urlString”不能为 null 或空字符串。");
		}
		// The prefix check ignores case, and the substring(6) below relies on the prefix being
		// exactly six characters long.
		if (!p_urlString.toLowerCase().startsWith("app://")) {
			throw new ApplicationRuntimeException("参数“p_urlString”不是一个有效的 AppUrl 地址。必须以“app://”开头。");
		}
		
		String whole_url = p_urlString.replace('\\', '/');
		while (whole_url.endsWith("/")) {
			whole_url = whole_url.substring(0, whole_url.length() - 1);
		}
		
		String path = null;
		String package_name = whole_url.substring(6);
		int i = package_name.indexOf('/');
		if (i != -1) {
			path = package_name.substring(i + 1).replace("///", "/").replace("//", "/");
			package_name = package_name.substring(0, i);
		}
		
		String entry_activity = null;
		if (path != null) {
			// Example: path "activity/list" becomes "org.test.demo.activity.list.EntryActivity";
			// with no path the result is "org.test.demo.EntryActivity".
			entry_activity = package_name + "." + path.replace("/", ".") + "." + ENTRY_ACTIVITY_NAME;
		} else {
			entry_activity = package_name + "." + ENTRY_ACTIVITY_NAME;
		}
		return new AppUrl(package_name, entry_activity);
	}

	/**
	 * 返回对象状态字符串。
	 */
	public String toString() {
		return this._entryActivityFullName;
	}
}
