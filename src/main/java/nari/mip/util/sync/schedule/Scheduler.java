/*
 * Runs background sync as a service: start() and any later caller ask for a sync, and a SyncTask
 * is put on a new Timer to run 500 ms later unless an earlier one is still waiting.
 */
package nari.mip.util.sync.schedule;

import java.util.List;
import java.util.Timer;

import nari.mip.util.orm.model.DataLog;
import nari.mip.util.service.IService;
import nari.mip.util.service.ServiceManager;

/**
 * @description 同步任务调度器
 */
public final class Scheduler extends IService {
    private SyncTask syncTask;

    @Override
    public void start() {
        // A null log list makes the SyncTask read the current user's change logs itself when it
        // runs.
        this.scheduleSyncInitiation(null);
    }

    @Override
    public void stop() {
    }

    /**
     * @description 获取当前服务的全局实例
     * @return Scheduler
     */
    public static Scheduler getInstance() {
        return (Scheduler) ServiceManager.getActiveInstance().lookup(Scheduler.class);
    }

    /**
     * @description 调度同步启动
     * @param p_log 数据变更日志
     */
    public void scheduleSyncInitiation(List<DataLog> p_log) {
        // 确保最多存在一个等待执行的后台同步任务
        if (this.syncTask == null || this.syncTask.scheduledExecutionTime() < System.currentTimeMillis()) {
            // A new Timer is created for each accepted request. A request made while the last
            // task's scheduled time is still in the future is dropped, along with its logs.
            Timer timer = new Timer();
            // 初始化同步任务并启动,延时500毫秒后启动此次同步
            this.syncTask = new SyncTask(p_log);
            timer.schedule(this.syncTask, 500);
        }
    }
}
