/*
 * Runs an unbound Android service that pulls every message from the POP3 inbox once an hour and
 * caches it for the rest of the app. Each start command cancels any earlier timer and schedules a
 * new one. The "is_frist" preference decides whether the first fetch runs at once or an hour
 * later. Each timer tick starts a ServiceThread, which stores both the raw message and a
 * MailReceiver wrapper in the shared maps in Constants, keyed by POP3 UID. It then posts a
 * DetailsUpdataEvent on the default EventBus so subscribers can refresh.
 */
package nari.com.mail.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sun.mail.pop3.POP3Folder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.Constants;
import nari.com.mail.MailTools;
import nari.com.mail.Message.MailMessage;
import nari.com.mail.bean.MailReceiver;

/**
 * 邮件收取service
 *
 */
public class MailService extends Service {
    String Tag = MailService.class.getSimpleName();
    /**
     * The one live schedule: it is replaced on every onStartCommand and cancelled in onDestroy.
     */
    private Timer timer1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a service destroyed before any start command scheduled a timer.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling first keeps repeated starts from stacking several hourly schedules; a fetch
        // thread already running is not stopped.
        if (timer1 != null) {
            timer1.cancel();
        }
        // The default is false, so an unset flag also takes this branch: the first fetch comes
        // after 3,600,000 ms (60*60*1000), then one follows every hour.
        if (!PreferenceUtil.getSharedPreference("is_frist",
                false)) {
            // 第一次打开软件收取邮件的话，1小时后再收取
            timer1 = new Timer();
            timer1.schedule(new TimerTask() {

                @Override
                public void run() {
                    // The fetch runs on its own thread, so network I/O never blocks the timer
                    // thread and a slow fetch does not delay the next tick.
                    new Thread(new ServiceThread()).start();
                }
            }, 60 * 60 * 1000, 60 * 60 * 1000);

        } else {
            // With a delay of 0, the first fetch starts right away and then repeats hourly.
            timer1 = new Timer();
            timer1.schedule(new TimerTask() {

                @Override
                public void run() {
                    new Thread(new ServiceThread()).start();
                }
            }, 0, 60 * 60 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * One complete fetch pass over the inbox.
     */
    class ServiceThread implements Runnable {

        @Override
        public void run() {

            // Used only to count the fetched messages for the log line at the end.
            ArrayList<MailReceiver> listReciverMesSF = new ArrayList<MailReceiver>();

            try {
                Log.i(Tag, "定时任务启动");
                // The cast is needed for getUID; if the folder is not POP3, the ClassCastException
                // is caught below and the pass ends.
                POP3Folder folder = ((POP3Folder) MailTools.getInstance(
                        MailService.this).getINBOX());

                // All messages in the folder are taken; nothing is filtered despite the variable
                // name.
                Message[] filteredMessages = folder.getMessages();

                for (int i = 0; i < filteredMessages.length; i++) {
                    // Keying by UID means a message fetched again on a later tick overwrites its
                    // entry instead of adding a duplicate.
                    Constants.mineMessageMap.put(
                            folder.getUID(filteredMessages[i]),
                            filteredMessages[i]);

                    MailReceiver receiver = new MailReceiver(
                            (MimeMessage) filteredMessages[i]);

                    listReciverMesSF.add(receiver);
                    // The UID is set after the add, but it is the same object, so the list entry
                    // sees it too.
                    receiver.setUid(folder.getUID(filteredMessages[i]));

                    Constants.receiversMap.put(folder
                                    .getUID(filteredMessages[i]),
                            receiver);
                }

                // The event is posted only after every message is cached; an exception earlier
                // skips it.
                EventBus.getDefault().post(new MailMessage.DetailsUpdataEvent());

                Log.i(Tag, "定时任务执行完成，本次获取服务器邮件共"
                        + listReciverMesSF.size());
            } catch (Exception e) {
                // Any failure ends this pass and leaves whatever was already put into the maps;
                // the next tick tries again.
                e.printStackTrace();
            }

        }

    }
}
