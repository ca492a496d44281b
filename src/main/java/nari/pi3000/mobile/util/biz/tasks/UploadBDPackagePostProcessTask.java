/*
 * A background task run after a package upload that marks the package as UPLOADED through the
 * current BDPackageManager. Unlike the other package tasks here, it does not catch exceptions or
 * call onFailed.
 */
package nari.pi3000.mobile.util.biz.tasks;

import nari.pi3000.mobile.util.biz.BDPackageManager;
import nari.pi3000.mobile.util.biz.BDPackageState;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

/**
 * 业务数据包上传后期处理，包括：<br>
 * 更新业务数据包状态<br>
 * 
 */
public class UploadBDPackagePostProcessTask extends Task
{
    /**
     * 业务数据包ID
     */
    private String _packageID = null;

    /**
     * 创建上传后处理任务
     * @param p_packageID 包ID值
     */
    public UploadBDPackagePostProcessTask(String p_packageID)
    {
        this._packageID = p_packageID;
    }

    /*
     * @see nari.pi3000.mobile.util.task.Task#getName()
     */
    @Override
    public String getName()
    {
        return "处理业务数据包";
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

    /*
     * @see nari.pi3000.mobile.util.task.Task#doInBackground(nari.pi3000.mobile.util.task.TaskContext[])
     */
    @Override
    protected Void doInBackground(TaskContext... p_params)
    {
        // The status event goes out before the state update is attempted.
        this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));

        // Any exception from updateBDPackageState leaves doInBackground as is, because nothing
        // here catches it.
        BDPackageManager.getCurrent().updateBDPackageState(this._packageID, BDPackageState.UPLOADED);

        return null;
    }
}
