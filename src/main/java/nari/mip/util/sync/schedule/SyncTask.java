/*
 * A one-shot timer job that runs a single two-way sync pass on the timer thread. It uses the
 * change logs it was given, or loads the current user's logs when none were given. Any exception
 * goes to the error handler instead of escaping the timer thread.
 */
package nari.mip.util.sync.schedule;

import java.util.List;
import java.util.TimerTask;

import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.model.DataLog;
import nari.mip.util.sync.SyncService;

/**
 * @description 后台同步任务
 */
final class SyncTask extends TimerTask {
    /**
     * True only while run() is executing. The finally block resets it even when the sync throws.
     */
    boolean inProgress;
    /**
     * Null means the logs are loaded lazily in run(). Logs loaded there stay stored on the task.
     */
    List<DataLog> changelogs;

    public SyncTask() { }

    public SyncTask(List<DataLog> p_changelogs) {
        this.changelogs = p_changelogs;
    }

    public void setChangelogs(List<DataLog> p_changelogs) {
        this.changelogs = p_changelogs;
    }

    /**
     * @see java.util.TimerTask#run();
     */
    @Override
    public void run() {
        inProgress = true;
        try {
            // 后台服务调用
            if (this.changelogs == null) {
                this.changelogs = SyncService.getInstance().getDataLogManager().readChangeLogByLimit(SyncService.getCurrentUserName());
            }

            SyncService.getInstance().performTwoWaySync(this.changelogs, true);
        } catch (Exception e) {
            // Both the exception type and its message go into the reported error.
            ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "SyncTask", new Object[]{"Exception=" + e.toString(), "Message=" + e.getMessage()}));
        } finally {
            inProgress = false;
        }
    }
}
