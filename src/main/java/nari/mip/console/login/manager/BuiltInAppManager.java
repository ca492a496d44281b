/*
 * Tracks built-in apps and whether each one is open, keeping that state in two places: the isOpen
 * flag on each BuiltInApp object and a "true"/"false" string in the default platform settings
 * keyed by the app's id. A lazily created singleton holds two lists supplied from outside: the
 * openable apps and the bottom bar apps. Counting and filtering read only the in-memory flags of
 * the first list. openApp and closeApp write the setting, commit it and then update the flag,
 * while checkAppOpen and setAppOpen read the stored setting instead of the flag.
 */
package nari.mip.console.login.manager;

import java.util.ArrayList;
import java.util.List;

import nari.mip.console.login.bean.BuiltInApp;
import nari.mip.core.configuration.base.DefaultSettingsManager;

/**
 * 内置应用管理
 */
public class BuiltInAppManager {

	// 单例对象
	private static BuiltInAppManager singleton;
	
	/**
	 * 可被打开的应用集
	 */
	private List<BuiltInApp> apps;
	
	/**
	 * 底栏应用集
	 */
	private List<BuiltInApp> bottomApps;

	/**
	 * 身份Id申明内置应用
	 */
	public final static String NEWS_APP_ID = "builtinapp_news";
	/**
	 * Each id doubles as the settings key under which openApp and closeApp record the open state,
	 * so changing a value separates an app from its saved state.
	 */
	public final static String MESSAGE_APP_ID = "builtinapp_message";
	public final static String SPORT_STEP_ID = "builtinapp_sportstep";
	public final static String MONITOR_APP_ID = "builtinapp_monitor";
	public final static String BUSINESS_APP_ID = "builtinapp_business";
	public final static String OPERATE_APP_ID = "builtinapp_yunyingjiance";
	public final static String REGULAR_APP_ID = "builtinapp_guizhangzhidu";
	public final static String WORKFLOW_APP_ID = "builtinapp_workflow";
	public final static String test_APP_ID = "builtinapp_test";
	public final static String IT_SERVICE_APP_ID = "builtinapp_it_service";
	public final static String LOGISTICS_MANAGEMENT_APP_ID = "builtinapp_logistics_management ";
	public final static String KQDK_APP_ID = "builtinapp_kaoqindaoka";
	public final static String CLBX_APP_ID = "builtinapp_clbx";
	public final static String XMGL_APP_ID = "builtinapp_xiangmuguanli";
	public final static String EMAIL_APP_ID = "builtinapp_waiwangyouxiang";
	public final static String EMAIL_LOGIN_APP_ID = "builtinapp_waiwangyouxiang_login";
	public final static String SCHEDULE_APP_ID = "builtinapp_schedule";
	public final static String LOGISTICS_REPAIR_APP_ID = "builtinapp_repair_management ";
	public final static String SHUTTLE_BUS_APP_ID = "builtinapp_shuttle_bus";
	public final static String BUSINESS_ACTIVITY_ID = "builtinapp_activity";
	public final static String VOTE_APP_ID = "builtinapp_vote_management";
	public final static String BUILTINAPP_jiudianyuding = "builtinapp_jiudianyuding";
	public final static String BUILTINAPP_SHOPPING_MALL = "builtinapp_shopping_mall";
	public final static String BUILTINAPP_lianjiefengxian = "builtinapp_lianjiefengxian";
	public final static String BUILTINAPP_gongchengfuwu = "builtinapp_gongchengfuwu";
	public final static String BUILTINAPP_shichangxiansuo = "builtinapp_shichangxiansuo";
	public final static String BUILTINAPP_kehufuwu = "builtinapp_kehufuwu";

	/**
	 * 私有构造
	 */
	private BuiltInAppManager() {
	}

	/**
	 * 返回当前单例对象
	 * 
	 * @return
	 */
	public static BuiltInAppManager getSingleton() {
		// Created on the first call with no locking; apps and bottomApps start null until their
		// setters run.
		if (singleton == null)
			singleton = new BuiltInAppManager();
		return singleton;
	}

	/**
	 * 应用集
	 * 
	 * @return
	 */
	public List<BuiltInApp> getApps() {
		return apps;
	}

	public void setApps(List<BuiltInApp> apps) {
		this.apps = apps;
	}
	
	/**
	 * 底栏应用集
	 * 
	 * @return
	 */
	public List<BuiltInApp> getbottomApps() {
		return bottomApps;
	}

	public void setbottomApps(List<BuiltInApp> bottomApps) {
		this.bottomApps = bottomApps;
	}

	/**
	 * 已打开应用集合
	 * 
	 * @return
	 */
	public List<BuiltInApp> getOpenedApps() {
		// Returns null, not an empty list, when apps is null, empty or has no open entry, because
		// the list is only built when getOpenedAppCount is above zero; for example, three apps
		// with one open yield a one-element list.
		List<BuiltInApp> openedApps = null;
		if (this.getOpenedAppCount() > 0) {
			openedApps = new ArrayList<BuiltInApp>();
			for (BuiltInApp item : apps) {
				if (item.getIsOpen()) {

					openedApps.add(item);
				}
			}
		}
		return openedApps;
	}

	/**
	 * 已打开应用的数量
	 * 
	 * @return
	 */
	public int getOpenedAppCount() {
		int count = 0;
		// Treats a missing or empty list as zero open apps, so callers may ask before setApps has
		// been called.
		if (apps == null || apps.size() == 0) {
			return 0;
		}
		for (BuiltInApp item : apps) {
			if (item.getIsOpen())
				count++;
		}
		return count;
	}

	/**
	 * 打开应用
	 * 
	 * @param p_app
	 */
	public void openApp(BuiltInApp p_app) {
		DefaultSettingsManager.getCurrent().getDefaultPlatformSettings()
				.setValue(p_app.getId(), "true");
		// acceptChanges commits the value set just before it; the in-memory flag is updated only
		// after both settings calls return.
		DefaultSettingsManager.getCurrent().getDefaultPlatformSettings()
				.acceptChanges();
		p_app.setIsOpen(true);
	}

	/**
	 * 关闭应用
	 * 
	 * @param p_app
	 */
	public void closeApp(BuiltInApp p_app) {
		DefaultSettingsManager.getCurrent().getDefaultPlatformSettings()
				.setValue(p_app.getId(), "false");
		DefaultSettingsManager.getCurrent().getDefaultPlatformSettings()
				.acceptChanges();
		p_app.setIsOpen(false);
	}

	/**
	 * 检查应用是否打开
	 * 
	 * @param p_app
	 * @return
	 */
	public boolean checkAppOpen(BuiltInApp p_app) {
		String str = DefaultSettingsManager.getCurrent()
				.getDefaultPlatformSettings().getValue(p_app.getId());
		// Only the exact string "true" counts as open; null, "false" or any other text, including
		// "TRUE", gives false.
		return str == null ? false : "true".equals(str) ? true : false;
	}

	/**
	 * 设置应用状态，如果已打开将不变，如果未打开则变为已打开状态，状态在底层setting读取
	 * 
	 * @param p_app
	 */
	public void setAppOpen(BuiltInApp p_app) {
		// 检查应用状态
		boolean isOpen = this.checkAppOpen(p_app);

		// 如果未打开则打开
		if (!isOpen) {
			// When the setting already says "true" nothing is written, and p_app's own isOpen flag
			// is left as it was.
			this.openApp(p_app);
		}
	}

}
