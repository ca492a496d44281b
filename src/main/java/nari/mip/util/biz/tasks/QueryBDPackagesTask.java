/*
 * Queries packages through the current BDPackageManager, filtered by application URLs, regulation
 * IDs and package IDs, and exposes the result through getPackages. The constructors chain: the
 * URL-only form passes null regulation IDs, and the two-array form adds an empty package ID array.
 * The manager therefore receives null regulation IDs unless they are given. doInBackground
 * replaces _packages on success; on failure it reports through onFailed and leaves the earlier
 * array in place.
 */
package nari.mip.util.biz.tasks;

import nari.mip.util.biz.BDPackage;
import nari.mip.util.biz.BDPackageManager;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 查询业务数据包的任务
 *
 */
public class QueryBDPackagesTask extends Task {

	/**
	 * 一组业务应用统一资源定位地址
	 * 
	 */
	private String[] _appURLs = null;

	/**
	 * 一组业务数据包的唯一标识
	 */
	private String[] _packageIDs = null;

	/**
	 * Regulation ID filter, null when the URL-only constructor is used.
	 */
	private String[] _regulationIDs = null;

	/**
	 * 存储一组业务数据包信息
	 * 
	 */
	private BDPackage[] _packages = new BDPackage[0];

	/**
	 * 构造函数
	 * 
	 * @param	p_appURLs	一组业务应用统一资源定位地址
	 * @param	p_regulationIDs	一组业务规范唯一标识
	 * @param	p_packageIDs	一组业务数据包的唯一标识
	 */
	public QueryBDPackagesTask(String[] p_appURLs, String[] p_regulationIDs, String... p_packageIDs) {

		_appURLs = p_appURLs;
		_regulationIDs = p_regulationIDs;
		_packageIDs = p_packageIDs;

	}

	/**
	 * 构造函数
	 * 
	 * @param	p_appURLs	一组业务应用统一资源定位地址
	 */
	public QueryBDPackagesTask(String... p_appURLs) {

		// Overload resolution picks the two-array constructor here, and that constructor then
		// supplies an empty package ID array.
		this(p_appURLs, null);

	}

	public QueryBDPackagesTask(String[] p_appURLs, String[] p_regulationIDs) {

		this(p_appURLs, p_regulationIDs, new String[0]);

	}

	/**
	 * 获取任务的名称
	 * 
	 * @return	任务的名称
	 */
	@Override
	public String getName() {

		return "查询任务";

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
			_packages = BDPackageManager.getCurrent().queryBDPackages(_appURLs, _regulationIDs, _packageIDs);
		} catch (Exception ex) {
			onFailed(this, new FailedEventArgs(getName() + "时发生错误，" + ex.getMessage()));
		}

		return null;

	}

}
