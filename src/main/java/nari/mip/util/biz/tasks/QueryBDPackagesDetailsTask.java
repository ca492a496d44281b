/*
 * Fetches details for a set of package IDs from the current BDPackageManager and holds them for
 * getPackages. The varargs constructor accepts any number of IDs; calling it with none stores an
 * empty array, which is forwarded as it is. getPackages returns the queried details only after
 * doInBackground has run. Until then, or if the query throws, it returns the previous value, which
 * starts as an empty array.
 */
package nari.mip.util.biz.tasks;

import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 查询业务数据包信息的任务
 * 
 *
 */
public class QueryBDPackagesDetailsTask extends Task {

	/**
	 * 一组业务数据包的唯一标识
	 * 
	 */
	private String[] _packageIDs = null;

	/**
	 * 存储一组业务数据包信息
	 * 
	 */
	private BDPackage[] _packages = new BDPackage[0];

	/**
	 * 构造函数
	 * 
	 * @param	p_packageIDs	一组业务数据包的唯一标识
	 */
	public QueryBDPackagesDetailsTask(String... p_packageIDs) {

		_packageIDs = p_packageIDs;

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "查询任务信息";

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
	 * 获取存储一组业务数据包信息
	 * 
	 * @return	存储一组业务数据包信息
	 */
	public BDPackage[] getPackages() {

		return _packages;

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

		try {
			// A failure keeps the earlier _packages and is reported through onFailed.
			_packages = BDPackageManager.getCurrent().queryBDPackagesDetails(_packageIDs);
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + ex.getMessage()));
		}

		return null;

	}

}
