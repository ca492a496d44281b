/*
 * Reads the MS_APP state of the current platform app and returns true only when it equals
 * AppBase.STATE_TO_BE_UPDATE. No row, any other state or any exception gives false.
 */
package nari.mip.console.version;

import nari.mip.core.Platform;
import nari.mip.core.app.AppBase;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;

public class VersionManager {
	private VersionManager() {

	}
	/**
	 * 检测Platform现在的版本是否支持
	 * 
	 * @return 支持返回true,不支持返回false
	 */
	public static boolean checkPlatformVersion() {
		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();
			DataTable table = dam.executeQuery("SELECT APP_STATE FROM MS_APP WHERE APP_ID=?", Platform.getCurrent().getEnvironment().getPlatformAppID());
			if (table.getRows().size() == 0)
				return false;
			if (Integer.parseInt(table.getValue(0, "APP_STATE").toString()) == AppBase.STATE_TO_BE_UPDATE)
				return true;
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			// Runs on every path, including the early returns, so the data access handle is
			// disposed after each check.
			if (dam != null) {
				dam.dispose();
				dam = null;
			}
		}
	}

}
