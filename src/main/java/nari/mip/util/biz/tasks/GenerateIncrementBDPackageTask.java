/*
 * Asks the current BDPackageManager to generate an incremental package for one package ID, passing
 * along an optional map of string keys to string arrays. A null or empty ID is rejected through
 * onFailed without calling the manager. Exceptions from the manager are also reported through
 * onFailed, so doInBackground returns null in every case.
 */
package nari.mip.util.biz.tasks;

import java.util.HashMap;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 生成增量数据包的任务
 * 
 *
 */
public class GenerateIncrementBDPackageTask extends Task {

	/**
	 * 业务数据包的唯一标识
	 * 
	 */
	private String _packageID = null;

	/**
	 * Extra data handed unchanged to generateIncrementBDPackage. It is null when the one-argument
	 * constructor is used.
	 */
	private HashMap<String, String[]> _data = null;

	/**
	 * 构造函数
	 * 
	 * @param	p_packageID	业务数据包的唯一标识
	 */
	public GenerateIncrementBDPackageTask(String p_packageID) {

		// Chains to the two-argument constructor with no data map.
		this(p_packageID, null);

	}

	public GenerateIncrementBDPackageTask(String p_packageID, HashMap<String, String[]> p_data) {

		_packageID = p_packageID;
		_data = p_data;

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "生成增量数据包";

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

		if (StringUtil.notNullOrEmpty(_packageID)) {
			try {
				BDPackageManager.getCurrent().generateIncrementBDPackage(_packageID, _data);
			} catch (Exception ex) {
				onFailed(this, new FailedEventArgs(getName() + "时发生错误。请参考: " + ex.getMessage()));
			}
		} else {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误。业务数据包唯一标识不正确。"));
		}

		return null;

	}

}
