/*
 * A background task that asks the current BDPackageManager to build an increment package for one
 * package ID, passing along an optional map of business data. The task only checks the ID and
 * turns any exception into a failure event; how the package is built depends on the manager
 * implementation in use. cancel, pause and resume do nothing.
 */
package nari.pi3000.mobile.util.biz.tasks;

import java.util.HashMap;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.biz.BDPackageManager;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

/**
 * 生成增量数据包任务，该任务将根据客户端当前环境，生成指定的业务数据包的增量数据包
 * 
 */
public class GenerateIncrementBDPackageTask extends Task {
    /**
     * 业务数据包ID
     */
    private String _packageID = null;

    /**
     * 增量数据包对应的业务数据数据
     */
    private HashMap<String, String[]> _data = null;

    /**
     * 创建生成增量数据包任务
     * 
     * @param p_packageID 数据包ID值
     */
    public GenerateIncrementBDPackageTask(String p_packageID) {
        // The data map passes through as null, and the manager call receives that null.
        this(p_packageID, null);
    }

    /**
     * 创建生成增量数据包任务
     * 
     * @param p_packageID 数据包ID值
     * @param p_data 增量数据包对应的业务数据数据
     */
    public GenerateIncrementBDPackageTask(String p_packageID, HashMap<String, String[]> p_data) {
        this._packageID = p_packageID;
        this._data = p_data;
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#getName()
     */
    @Override
    public String getName() {
        return "生成增量数据包";
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#cancel()
     */
    @Override
    public void cancel() {
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#pause()
     */
    @Override
    public void pause() {
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#resume()
     */
    @Override
    public void resume() {
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#doInBackground(nari.pi3000.mobile.util.task.TaskContext[])
     */
    @Override
    protected Void doInBackground(TaskContext... p_params) {
        this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));

        // A null or empty ID never reaches the manager and fails with its own message.
        if (StringUtil.notNullOrEmpty(this._packageID)) {
            try {
                // 根据当前环境，生成增量数据包，该方法依赖当前环境中 BDPackageManager 的实现
                BDPackageManager.getCurrent().generateIncrementBDPackage(this._packageID, this._data);
            } catch (Exception e) {
                // Only the exception's message goes into the event, so a null message shows up as
                // the text "null".
                this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。请参考: " + e.getMessage()));
            }
        } else {
            this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。业务数据包唯一标识不正确。"));
        }

        // The result is always null; success or failure is reported only through the task's
        // events.
        return null;
    }
}
