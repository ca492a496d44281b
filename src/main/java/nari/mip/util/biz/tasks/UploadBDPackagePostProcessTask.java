/*
 * After an upload, sets the package's state to UPLOADED through the current BDPackageManager.
 * doInBackground passes a status text built from getName to onStatusChanged, makes the single
 * state update and returns null. It has no catch, so a manager failure is not turned into an
 * onFailed call. cancel, pause and resume have empty bodies.
 */
package nari.mip.util.biz.tasks;

import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.biz.BDPackageState;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 业务数据包上传后处理的任务
 * 
 *
 */
public class UploadBDPackagePostProcessTask extends Task {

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
	public UploadBDPackagePostProcessTask(String p_packageID) {

		_packageID = p_packageID;

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "处理业务数据包";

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

		BDPackageManager.getCurrent().updateBDPackageState(_packageID, BDPackageState.UPLOADED);

		return null;

	}

}
