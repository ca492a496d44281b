/*
 * Finishes a package download: it reads the package's META file, removes the zip when the package
 * is not reusable, and writes a DOWNLOADED row to MS_BDPACKAGE for the current user. A META parse
 * failure ends the task with a format error before any database work. Database errors are handed
 * to onFailed and are not thrown, and the method returns null in every case.
 */
package nari.mip.util.biz.tasks;

import java.sql.Timestamp;
import java.util.Date;

import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.biz.BDPackageState;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 下载业务数据包后处理的任务，将业务数据包记录到本地表，若不可重用则删除业务数据包包文件
 * 
 *
 */
public class DownloadBDPackagePostProcessTask extends Task {

	/**
	 * 业务数据包的唯一标识
	 * 
	 */
	private String _packageID = null;

	/**
	 * 构造函数
	 * 
	 * @param	p_packageID	业务数据包的唯一标识
	 */
	public DownloadBDPackagePostProcessTask(String p_packageID) {

		_packageID = p_packageID;

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "入库业务数据包";

	}

	/**
	 * 取消任务
	 * 
	 */
	@Override
	public void cancel() {
	}

	/**
	 * 暂停任务
	 * 
	 */
	@Override
	public void pause() {
	}

	/**
	 * 恢复任务
	 * 
	 */
	@Override
	public void resume() {
	}

	/**
	 * 在后台完成指定的任务
	 * 
	 * @param	p_params	任务的上下文
	 * 
	 * @return	操作结果，始终为null
	 */
	@Override
	protected Void doInBackground(TaskContext... p_params) {

		onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));

		BDPackageManager manager = BDPackageManager.getCurrent();
		BDPackage bdPackage;
		try {
			// The package is rebuilt from the META file at the manager's path for _packageID. Any
			// exception here is reported as a malformed package.
			bdPackage = BDPackage.fromMETA(manager.getBDPackageMETAFilePath(_packageID));

			if (!bdPackage.isReusable()) {
				// The zip is deleted before the database write, so a later database failure still
				// leaves it removed.
				FileUtil.delete(manager.getBDPackageZipPath(_packageID));
			}
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误。业务数据包格式不正确。请参考: " + ex.getMessage()));
			return null;
		}

		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();

			dam.beginTransaction();
			try {
				// Deleting any row for this package and user first makes the insert act as an
				// upsert. A repeated download therefore ends with exactly one row for that pair.
				dam.executeNonQuery("DELETE FROM MS_BDPACKAGE WHERE PKG_ID=? AND USER_NAME=?", bdPackage.getPackageID(), Platform.getCurrent().getMembership().getCurrentUser().getUserName());
				// DOWNLOAD_TIME is the current clock time. ISREUSABLE is stored as "T" or "F".
				dam.executeNonQuery("INSERT INTO MS_BDPACKAGE  (PKG_ID, PKG_NAME, REG_ID, USER_NAME, APP_URL, CREATE_TIME, DOWNLOAD_TIME, STATE, ISREUSABLE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", bdPackage.getPackageID(), bdPackage.getPackageName(), bdPackage.getRegulationID(), Platform.getCurrent().getMembership().getCurrentUser().getUserName(), bdPackage.getAppUrl(), bdPackage.getCreateTime(), new Timestamp(new Date().getTime()), BDPackageState.DOWNLOADED.value(), bdPackage.isReusable() ? "T" : "F");

				// This is reached only when both statements succeed. The inner catch rethrows so
				// that the outer catch reports the error.
				dam.setTransactionSuccessful();
			} catch (Exception ex) {
				// 重新抛出
				throw ex;
			} finally {
				// 结束事务
				dam.endTransaction();
			}
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误。请参考: " + ex.getMessage()));
		} finally {
			// 释放资源
			if (dam != null) {
				dam.dispose();
			}
		}

		return null;

	}

}
