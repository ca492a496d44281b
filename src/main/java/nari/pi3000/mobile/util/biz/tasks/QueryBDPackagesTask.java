/*
 * A background task that queries business data packages for an application address, optionally
 * narrowed by a regulation ID, through the current BDPackageManager. It keeps the result for
 * getPackages. It follows the same flow as the load task but calls queryBDPackages. Errors go to
 * onFailed, and cancel, pause and resume do nothing.
 */
package nari.pi3000.mobile.util.biz.tasks;

import nari.pi3000.mobile.util.biz.BDPackage;
import nari.pi3000.mobile.util.biz.BDPackageManager;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

/**
 * 查询业务数据列表。若查询成功，执行结果将返回查询到的数据包列表，可通过<code>getPackages</code>方法获得<br>
 * 
 */
public class QueryBDPackagesTask extends Task
{
    /**
     * 业务服务应用地址，记录具体客户端领用的具体应用
     */
    private String _appURL = null;

    /**
     * 规程（版本）ID，可选
     */
    private String _regulationID = null;

    /**
     * 运行结果，业务数据包列表
     */
    private BDPackage[] _packages = new BDPackage[0];

    /**
     * 创建查询业务数据列表任务
     * @param p_appURL 业务服务应用地址，记录具体客户端领用的具体应用
     * @param p_regulationID 规程（版本）ID，可选
     */
    public QueryBDPackagesTask(String p_appURL, String p_regulationID)
    {
        this._appURL = p_appURL;
        // A null regulation ID is passed on to queryBDPackages as is; how null filters is up to
        // the manager.
        this._regulationID = p_regulationID;
    }

    /**
     * 创建查询业务数据列表任务
     * @param p_appURL 业务服务应用地址，记录具体客户端领用的具体应用
     */
    public QueryBDPackagesTask(String p_appURL)
    {
        // Equivalent to passing a null regulation ID.
        this(p_appURL, null);
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#getName()
     */
    @Override
    public String getName()
    {
        return "查询任务";
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#cancel()
     */
    @Override
    public void cancel() {}

    /*
     * @see nari.pi3000.mobile.util.task.Task#pause()
     */
    @Override
    public void pause() {}

    /*
     * @see nari.pi3000.mobile.util.task.Task#resume()
     */
    @Override
    public void resume() {}

    /**
     * 获取运行结果，业务数据包列表，在任务执行成功时才有意义，其他情况下为空数组
     * @return 业务数据包列表，在任务执行成功时才有意义，其他情况下为空数组
     */
    public BDPackage[] getPackages()
    {
        // Returns the stored array itself; before the task runs, or after it fails, this is the
        // initial empty array.
        return this._packages;
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#doInBackground(nari.pi3000.mobile.util.task.TaskContext[])
     */
    @Override
    protected Void doInBackground(TaskContext... p_params)
    {
        this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));

        try {
            // 根据当前业务数据包管理的环境的不同，任务的实现将有所差异
            this._packages = BDPackageManager.getCurrent().queryBDPackages(this._appURL, this._regulationID);
        }
        catch (Exception e) {
            // Failures are reported by event, and the method still returns null.
            this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误，" + e.getMessage()));
        }

        return null;
    }
}
