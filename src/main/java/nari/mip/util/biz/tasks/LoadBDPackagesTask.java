/*
 * Loads the packages for one business application URL through the current BDPackageManager and
 * keeps them for the caller. doInBackground stores the manager's result in _packages, and
 * getPackages returns that field. Callers should read getPackages only after the task has run;
 * before then, or if the first run throws, it returns the initial empty array.
 */
package nari.mip.util.biz.tasks;

import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 加载业务数据包的任务
 * 
 *
 */
public class LoadBDPackagesTask extends Task {

	/**
	 * 业务应用统一资源定位地址
	 * 
	 */
	private String _appURL = null;

	/**
	 * 存储一组业务数据包信息
	 * 
	 */
	private BDPackage[] _packages = new BDPackage[0];

	/**
	 * 构造函数
	 * 
	 * @param	p_appURL	业务应用统一资源定位地址
	 */
	public LoadBDPackagesTask(String p_appURL) {

		_appURL = p_appURL;

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "载入任务";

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
			// An exception leaves _packages unchanged and is passed to onFailed with its message.
			_packages = BDPackageManager.getCurrent().loadBDPackages(_appURL);
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + ex.getMessage()));
		}

		return null;

	}

}
