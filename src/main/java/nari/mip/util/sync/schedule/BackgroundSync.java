/*
 * Each time the timer fires, this creates a new SyncTask and runs it on the timer's thread.
 */
package nari.mip.util.sync.schedule;

import java.util.TimerTask;

/**
 * 后台同步：读取当前用户尚未上传的变更日志并上传。
 */
public class BackgroundSync extends TimerTask {

    @Override
    public void run() {
        new SyncTask().run();
    }
}
