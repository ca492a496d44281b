/*
 * Android service that triggers change-log uploads once a minute while a network connection is up.
 * onCreate registers a receiver for the system time-tick broadcast. On each tick the receiver
 * checks the active network. When that network is available and connected, it starts a new thread
 * that runs the shared static SyncEngine. The service cannot be bound.
 */
package nari.mip.util.sync.engine;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import nari.mip.util.exception.ErrorHandler;

public class DataSyncService extends Service {
    /**
     * Static, so every instance of this service shares one engine; its synchronized upload method
     * makes overlapping tick threads run one after another.
     */
    private static SyncEngine syncEngine = new SyncEngine();
    int tickCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void timingUpLoad() {
        // 监听广播,
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    // tickCount is incremented just before the check below, so the count condition
                    // holds on every tick and only the network state decides; the count is reset
                    // only after an upload thread is started.
                    tickCount++;
                    ConnectivityManager connManger = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // 定位到网络信息
                    NetworkInfo activeInfo = connManger.getActiveNetworkInfo();
                    // 如果没有网络信息和网络不可用，直接返回，什么也不做，不执行同步。
                    // 接着执行设置的定时及周期
                    if ((tickCount >= 1) && (activeInfo != null)) {
                        if (activeInfo.isAvailable() && activeInfo.isConnected()) {

                            // The upload talks to the server, so it runs off the main thread.
                            new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        syncEngine.execute();
                                    } catch (Exception e) {
                                        ErrorHandler.getInstance().handle(e);
                                    }
                                }
                            }).start();
                            tickCount = 0;
                        }
                    }
                }
            }
        };
        // 监听系统时间广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // ACTION_TIME_TICK is delivered only to receivers registered in code like this, not to
        // ones declared in the manifest.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timingUpLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
