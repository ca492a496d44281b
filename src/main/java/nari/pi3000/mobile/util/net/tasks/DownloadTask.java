/*
 * Downloads one URL to a local file. It first probes the URL with a single GET, then hands byte
 * ranges to DownloadSubTask workers and merges their events into its own. doInBackground reads the
 * status, length and range support from that response. It then resumes from rows stored in
 * MS_DOWNLOAD_INFO for this URL, splits the length into up to three fresh ranges, or, without
 * range support, clears those rows and starts one whole-file sub-task. _excuteSubTask wires each
 * sub-task's completed, progress and failed events back to this task, which keeps _state and the
 * _subTasks list that pause, resume and cancel walk over.
 */
package nari.pi3000.mobile.util.net.tasks;

import android.content.Intent;

import java.net.URI;
import java.net.URISyntaxException;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.event.EventArgs;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.net.DownloadException;
import nari.pi3000.mobile.util.net.DownloadState;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataRowCollection;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.ProgressChangedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskCollection;
import nari.pi3000.mobile.util.task.TaskContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 类名：DownloadTask
 * 功能：下载任务
 */
public class DownloadTask extends Task {


    /**
     * 下载广播Action
     */
    private static final String ACTION_DOWNLOAD_TASK_BROADCAST = "android.intent.action.DownloadTaskBroadcast";
    /**
     * 超时时间
     */
    private static final int TIMEOUT = 5 * 1000;
    /**
     * 资源地址
     */
    private URI _url = null;
    /**
     * 线程数
     */
    private int _threadCount = 1;
    /**
     * 本地保存路径
     */
    private String _filePath = null;
    /**
     * 广播意图
     */
    private Intent _intent = null;
    /**
     * 文件大小
     */
    private long _contentLength = -1;
    /**
     * 子任务集合
     */
    private TaskCollection _subTasks = new TaskCollection();
    /**
     * 下载状态
     */
    private DownloadState _state = DownloadState.QUEUED;

    /**
     * 初始化{@link DownloadTask}类的新实例。
     *
     * @param p_url      资源地址。
     * @param p_filePath 本地保存路径。
     */
    public DownloadTask(String p_url, String p_filePath) {
        // Delegates with a thread count of 1, so the download starts as a single sub-task.
        this(p_url, p_filePath, 1);
    }

    /**
     * 初始化{@link DownloadTask}类的新实例。
     *
     * @param p_url         资源地址。
     * @param p_filePath    本地保存路径。
     * @param p_threadCount 线程数(1至3)。
     */
    public DownloadTask(String p_url, String p_filePath, int p_threadCount) {
        // A syntax error in the URL is rethrown as DownloadException, so construction fails
        // instead of the task failing later.
        try {
            _url = new URI(p_url);
        } catch (URISyntaxException e) {
            throw new DownloadException("无效的资源地址。");
        }
        _filePath = p_filePath;
        // The thread count is clamped to 1..3: for example, 0 becomes 1 and 5 becomes 3.
        // doInBackground may still lower it to 1 when ranges are unsupported.
        if (p_threadCount < 1) {
            _threadCount = 1;
        } else if (p_threadCount > 3) {
            _threadCount = 3;
        } else {
            _threadCount = p_threadCount;
        }
        // One Intent is reused for every progress broadcast, and its extras are overwritten each
        // time.
        _intent = new Intent(ACTION_DOWNLOAD_TASK_BROADCAST);
    }

    /**
     * 获取任务唯一标识。
     */
    @Override
    public String getID() {
        // The ID is derived lazily from the URL, the same string used as the key of the stored
        // range rows.
        if (this._id == null) {
            this._id = this._url.toString();
        }
        return this._id;
    }

    /**
     * 获取任务名称。
     */
    @Override
    public String getName() {
        return "下载文件";
    }


    /**
     * 获取下载状态。
     */
    public DownloadState getState() {
        return _state;
    }

    /**
     * 取消。
     */
    @Override
    public void cancel() {
        // Cancels this task through the inherited one-argument cancel, then each sub-task started
        // so far.
        this.cancel(true);
        for (Task subTask : this._subTasks) {
            subTask.cancel();
        }
    }

    /**
     * 暂停。
     */
    @Override
    public void pause() {
        // Pausing only acts while downloading, so any other state ignores it; resume likewise only
        // acts from PAUSED.
        if (_state == DownloadState.DOWLOADING) {
            for (Task subTask : this._subTasks) {
                subTask.pause();
            }
            _state = DownloadState.PAUSED;
        }
    }

    /**
     * 恢复。
     */
    @Override
    public void resume() {
        if (_state == DownloadState.PAUSED) {
            for (Task subTask : this._subTasks) {
                subTask.resume();
            }
            _state = DownloadState.DOWLOADING;
        }
    }

    /**
     * 执行任务。
     * 方法将会运行在工作线程中。
     *
     * @param p_params 任务上下文。
     */
    @Override
    protected Void doInBackground(TaskContext... p_params) {
        // Marks the task as downloading and reports a status text before any network request is
        // made.
        this._state = DownloadState.DOWLOADING;
        this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Both the connect timeout and the read timeout are 5 seconds.
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
        HttpResponse httpResponse;
        HttpEntity entity;
        try {
            HttpGet httpGet = new HttpGet(this._url);
            // The membership token is sent as a Token header; below, only the status, headers and
            // entity length of this response are used.
            httpGet.addHeader("Token", Platform.getCurrent().getMembership().getToken());
            httpResponse = httpClient.execute(httpGet);
            entity = httpResponse.getEntity();
            // A response without an entity is treated like a connection failure and reported with
            // the same message.
            if (entity == null) {
                throw new Exception();
            }
        } catch (Exception err) {
            this.onFailed(this, new FailedEventArgs(this.getName() + "失败, 服务器无法连接"));
            return null;
        }
        // The entity reports -1 when the server gives no length; any non-positive length turns off
        // ranged download below.
        this._contentLength = entity.getContentLength();
        // Any status of 300 or above fails the task. A 620 or a non-positive length is reported as
        // a missing file, and anything else as a server error; for example, 500 with length 1200
        // gives the server-error message.
        if (httpResponse.getStatusLine().getStatusCode() >= 300) {
            if (httpResponse.getStatusLine().getStatusCode() == 620 || this._contentLength <= 0) {
                this.onFailed(this, new FailedEventArgs(this.getName() + "失败, 资源文件不存在"));
            } else {
                this.onFailed(this, new FailedEventArgs(this.getName() + "失败, 服务器内部异常"));
            }
            return null;
        }
        // Ranges count as supported when the length is known and Accept-Ranges is "bytes" (any case)
        // or the reply is 206; otherwise the file is fetched by one thread.
        boolean acceptRange = (httpResponse.getFirstHeader("Accept-Ranges") != null && StringUtil.isEqual(httpResponse.getFirstHeader("Accept-Ranges").getValue(), "bytes", true)) || httpResponse.getStatusLine().getStatusCode() == 206 ? true : false;
        if (this._contentLength <= 0) {
            acceptRange = false;
        }
        if (!acceptRange) {
            this._threadCount = 1;
        }
        DataAccessManager dam = null;
        try {
            dam = DataAccessManager.getDefault();
            // Each row for this URL holds one saved range: start, end, completed bytes and thread
            // ID.
            DataRowCollection dataInfoRows = dam.executeQuery("SELECT * FROM MS_DOWNLOAD_INFO WHERE URL=?", this._url.toString()).getRows();
            int infoCount = dataInfoRows.size();
            if (acceptRange) {
                if (infoCount > 0) {
                    // Each stored row resumes a sub-task at its saved position under its saved ID,
                    // so the number of sub-tasks follows the rows, not _threadCount.
                    for (DataRow infoRow : dataInfoRows) {
                        long startPosition = Long.parseLong(infoRow.getValue("START_POSITION").toString());
                        long endPosition = Long.parseLong(infoRow.getValue("END_POSITION").toString());
                        long completedSize = Long.parseLong(infoRow.getValue("COMPLETED_SIZE").toString());
                        DownloadSubTask subTask = new DownloadSubTask(this._url, this._filePath, this._contentLength, startPosition, endPosition, completedSize);
                        subTask.setID(infoRow.getValue("THREAD_ID").toString());
                        this._excuteSubTask(subTask);
                    }
                } else {
                    // In a fresh split, length 10 with 3 threads gives block 3 and remainder 1, so
                    // the ranges are 0-2, 3-5 and 6-9; the last range takes the remainder so every
                    // byte is covered.
                    long remainder = this._contentLength % this._threadCount;
                    long blockSize = this._contentLength / this._threadCount;
                    for (long i = 0; i < this._threadCount; i++) {
                        long startPosition = i * blockSize;
                        long endPosition = (i + 1) * blockSize - 1;
                        if (i == (this._threadCount - 1)) {
                            endPosition += remainder;
                        }
                        DownloadSubTask subTask = new DownloadSubTask(_url, this._filePath, this._contentLength, startPosition, endPosition);
                        this._excuteSubTask(subTask);
                    }
                }
            } else {
                if (infoCount > 0) {
                    // Saved ranges cannot be used without range support, so they are deleted
                    // before the single whole-file sub-task starts.
                    dam.executeNonQuery("DELETE FROM MS_DOWNLOAD_INFO WHERE URL=?", this._url.toString());
                }
                this._excuteSubTask(new DownloadSubTask(_url, this._filePath, this._contentLength));
            }
        } catch (Exception e) {
            // Database or parsing errors fail the task with the exception's message.
            this.onFailed(this, new FailedEventArgs(this.getName() + "失败, " + e.getMessage()));
        } finally {
            if (dam != null) {
                // The data access manager is disposed on every path out of the query and sub-task
                // setup.
                dam.dispose();
            }
        }
        return null;
    }

    /**
     * 任务执行完成后触发事件。
     * 方法将会运行在UI线程中。
     *
     * @param p_result 任务结果。
     */
    @Override
    protected void onPostExecute(Void p_result) {
    }

    /**
     * 任务执行失败时触发事件。
     *
     * @param sender     触发主体。
     * @param failedArgs 事件参数。
     */
    @Override
    protected void onFailed(Object sender, FailedEventArgs failedArgs) {
        // FAILED is recorded before the base class handles the event.
        this._state = DownloadState.FAILED;
        super.onFailed(sender, failedArgs);
    }

    /**
     * 执行子任务。
     *
     * @param p_task 子任务。
     */
    private void _excuteSubTask(Task p_task) {
        p_task.addCompletedListener(new Task.OnCompletedListener() {
            @Override
            public void onCompleted(Object sender, EventArgs e) {
                // The whole download completes only when every sub-task in _subTasks reports
                // DOWLOADED; the loop stops at the first one that does not.
                boolean isCompleted = false;
                for (Task task : _subTasks) {
                    if (((DownloadSubTask) task).getState() == DownloadState.DOWLOADED) {
                        isCompleted = true;
                    } else {
                        isCompleted = false;
                        break;
                    }
                }
                if (isCompleted) {
                    _state = DownloadState.DOWLOADED;
                    DownloadTask.this.onCompleted(DownloadTask.this, EventArgs.Empty);
                }
            }
        });
        p_task.addProgressChangedListener(new Task.OnProgressChangedListener() {
            private int _lastProgress = 0;
            private int _currentProgress = 0;

            @Override
            public void onProgressChanged(Object sender, ProgressChangedEventArgs progressChanged) {
                // The percentage is taken over the bytes completed by all sub-tasks: for example,
                // 300 of 1200 bytes gives 25. With an unknown length it stays 0.
                long completedSize = 0;
                for (Task task : _subTasks) {
                    completedSize += ((DownloadSubTask) task).getCompletedSize();
                }
                _currentProgress = _contentLength > 0 ? (int) (100 * completedSize / _contentLength) : 0;
                // Only a rise of at least one whole percent sends a broadcast and raises the
                // event, so each percent step is reported at most once.
                if ((_currentProgress - _lastProgress) >= 1) {
                    _lastProgress = _currentProgress;
                    // 发送广播
                    _intent.putExtra("url", _url.toString());
                    _intent.putExtra("progress", _currentProgress);
                    Platform.getCurrent().getAppContext().sendBroadcast(_intent);
                    DownloadTask.this.onProgressChanged(DownloadTask.this, new ProgressChangedEventArgs(_currentProgress));
                }
            }
        });
        p_task.addFailedListener(new Task.OnFailedListener() {
            @Override
            public void onFailed(Object sender, FailedEventArgs failedArgs) {
                // One failing sub-task cancels this task and its sub-tasks, then fails the whole
                // download with that sub-task's event arguments.
                DownloadTask.this.cancel();
                DownloadTask.this.onFailed(DownloadTask.this, failedArgs);
            }
        });
        // Listeners are attached and the sub-task is added to the list before it executes, so the
        // aggregate checks in its events already include it.
        this._subTasks.add(p_task);
        p_task.execute();
    }
}
