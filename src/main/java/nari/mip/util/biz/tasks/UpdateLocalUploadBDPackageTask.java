/*
 * Records a locally uploaded package in MS_UPLOAD_BDPACKAGE for the current user, then marks the
 * package as handled through the current BDPackageManager. Both steps run inside one
 * DataAccessManager transaction, which is marked successful only after both return. The
 * transaction is then ended and the manager disposed in finally blocks. Errors at any stage go to
 * onFailed and are not thrown.
 */
package nari.mip.util.biz.tasks;

import java.sql.Timestamp;
import java.util.Date;

import nari.mip.core.Platform;
import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.biz.BDPackageState;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 添加本地上传的业务数据包记录至MS_UPLOAD_BDPACKAGE表的任务
 * 
 *
 */
public class UpdateLocalUploadBDPackageTask extends Task {

	/**
	 * 业务数据包信息
	 * 
	 */
	private BDPackage _bdPackage = null;
	/**
	 * Value written to PKG_ID of the new row; the other columns come from _bdPackage.
	 */
	private String _packageID = null;

	/**
	 * 构造函数
	 * 
	 * @param	bdPackage	业务数据包信息
	 * @param	packageID	业务数据包的唯一标识
	 */
	public UpdateLocalUploadBDPackageTask(BDPackage bdPackage, String packageID) {
		_bdPackage = bdPackage;
		_packageID = packageID;
	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "添加本地上传的业务数据包记录至MS_UPLOAD_BDPACKAGE";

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

		DataAccessManager dam = null;

		try {
			dam = DataAccessManager.getDefault();

			dam.beginTransaction();
			try {
				// UPLOAD_TIME is the current clock time and STATE is UPLOADED. ISREUSABLE is
				// stored as "T" or "F".
				dam.executeNonQuery("INSERT INTO MS_UPLOAD_BDPACKAGE (PKG_ID, PKG_NAME, REG_ID, USER_NAME, APP_URL, CREATE_TIME, UPLOAD_TIME, STATE, ISREUSABLE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", _packageID, _bdPackage.getPackageName(), _bdPackage.getRegulationID(), Platform.getCurrent().getMembership().getCurrentUser().getUserName(), _bdPackage.getAppUrl(), _bdPackage.getCreateTime(), new Timestamp(new Date().getTime()), BDPackageState.UPLOADED.value(), _bdPackage.isReusable() ? "T" : "F");

				// This runs after the insert, so a failed insert skips the state update.
				BDPackageManager.getCurrent().updateBDPackageState(_bdPackage.getPackageID(), BDPackageState.HANDLED);

				dam.setTransactionSuccessful();
			} catch (Exception ex) {
				// The error is handled here and not rethrown, so the outer catch never sees it.
				// setTransactionSuccessful is skipped, while endTransaction still runs.
				onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + ex.getMessage()));
			} finally {
				// 结束事务
				dam.endTransaction();
			}
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + ex.getMessage()));
		} finally {
			// 释放资源
			if (dam != null) {
				dam.dispose();
			}
		}

		return null;

	}

}
