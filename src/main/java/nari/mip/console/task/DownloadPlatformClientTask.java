/*
 * Runs in the background to download one platform client, whose id and version code are given at
 * construction. It first reports a status message naming the version code. Only if the device
 * reports the console service as valid does it ask the current UserApplicationManager to download
 * that id and then signal completion. Otherwise it signals failure with a server-connection
 * message. Cancel, pause and resume do nothing.
 */
package nari.mip.console.task;

import nari.mip.console.login.manager.UserApplicationManager;
import nari.mip.core.Platform;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

public class DownloadPlatformClientTask extends Task {
    private String _id = null;
    private String verCode ;

    public DownloadPlatformClientTask(String p_id,
                                      String p_verCode) {
        _id = p_id;
        verCode = p_verCode;
    }

    public String getName() {
        return "下载平台客户端 "+verCode;
    }

    @Override
    public void cancel() {
    }

    public void pause() {
    }

    public void resume() {

    }

    @Override
    protected Void doInBackground(TaskContext... p_params) {
        onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));

        if (Platform.getCurrent().getDevice().getServiceStatus().isConsoleServiceValid())
        {
            UserApplicationManager.getCurrent().downloadPlatformClient(_id);
            onCompleted(null,null);
        }
        else
        {
            onFailed(this, new FailedEventArgs("服务器连接失败，请确认服务器地址是否正确。"));
        }

        return null;
    }
}
