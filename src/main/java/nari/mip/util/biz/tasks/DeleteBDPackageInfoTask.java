/*
 * Removes the local record of one business data package in the background. doInBackground first
 * passes a status text built from getName to onStatusChanged, then asks the current
 * BDPackageManager to delete the package info by the package's ID. cancel, pause and resume have
 * empty bodies.
 */
package nari.mip.util.biz.tasks;

import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 从业务数据包本地表删除指定的一组业务数据包信息的任务
 * 
 *
 */
public class DeleteBDPackageInfoTask extends Task {

	private BDPackage _bdPackage = null;

	/**
	 * 构造函数
	 * 
	 * @param	p_bdPackage	指定的一组业务数据包
	 */
	public DeleteBDPackageInfoTask(BDPackage p_bdPackage) {

		_bdPackage = p_bdPackage;

	}

	/**
	 * 获取该任务的名称
	 * 
	 * @return	该任务的名称
	 */
	@Override
	public String getName() {

		return "从本地删除指定的一组业务数据包";

	}

	/**
	 * 取消该任务
	 * 
	 */
	@Override
	public void cancel() {
	}

	/**
	 * 暂停该任务
	 * 
	 */
	@Override
	public void pause() {
	}

	/**
	 * 恢复该任务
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

		// Only the package ID is used, so _bdPackage must be non-null by the time the task runs.
		// There is no catch here, so a failure from the manager leaves doInBackground without an
		// onFailed call.
		BDPackageManager.getCurrent().deleteBDPackagesInfo(_bdPackage.getPackageID());

		return null;

	}

}
