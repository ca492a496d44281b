/*
 * Downloads one URL to a local file over HTTP, optionally split into up to three byte-range
 * sub-tasks that run in parallel. doInBackground sends a GET carrying the platform token and user
 * name, reads the length and range support from the reply, and then starts sub-tasks through
 * _excuteSubTask, either resuming segments stored in MS_DOWNLOAD_INFO or cutting fresh ones.
 * Listeners on each sub-task add up progress, mark the whole task complete when every sub-task
 * reports DOWLOADED, and turn any sub-task failure into cancelling everything. pause, resume and
 * cancel are forwarded to the sub-tasks.
 */
package nari.mip.util.net.tasks;

import android.content.Intent;
import android.widget.ProgressBar;

import java.net.URI;
import java.net.URISyntaxException;

import nari.mip.core.Platform;
import nari.pi3000.mobile.core.event.EventArgs;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.net.DownloadException;
import nari.mip.util.net.DownloadState;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataRowCollection;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.ProgressChangedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskCollection;
import nari.mip.util.task.TaskContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 下载任务。
 */
public class DownloadTask extends Task
{
	/**
	 * 连接与读取的超时时间（毫秒）。
	 */
	private static final int TIMEOUT = 5 * 1000;

	/**
	 * 下载任务状态广播的 Action。
	 */
	private static final String ACTION_DOWNLOAD_TASK_BROADCAST =
			"android.intent.action.DownloadTaskBroadcast";

	/**
	 * 下载的资源地址。
	 */
	private URI _url;

	/**
	 * 下载线程个数。
	 */
	private int _threadCount;

	/**
	 * 下载文件的保存路径。
	 */
	private String _filePath;

	/**
	 * 广播的意图。
	 */
	private Intent _intent;

	/**
	 * 下载资源总的大小。
	 */
	private long _contentLength;

	/**
	 * 下载的子任务集合。
	 */
	private TaskCollection _subTasks;

	/**
	 * 下载进度条。
	 */
	private ProgressBar _progressBar;

	/**
	 * 下载状态。
	 */
	private DownloadState _state;

	/**
	 * 初始化下载任务的新实例。
	 *
	 * @param url 下载的资源地址。
	 * @param filePath 下载文件的保存路径。
	 */
	public DownloadTask(String url, String filePath) {
		this(url, filePath, 1, null);
	}

	/**
	 * 初始化下载任务的新实例。
	 *
	 * @param url 下载的资源地址。
	 * @param filePath 下载文件的保存路径。
	 * @param threadCount 下载线程个数。
	 */
	public DownloadTask(String url, String filePath, int threadCount) {
		this(url, filePath, threadCount, null);
	}

	/**
	 * 初始化下载任务的新实例。
	 *
	 * @param url 下载的资源地址。
	 * @param filePath 下载文件的保存路径。
	 * @param progressBar 下载进度条。
	 */
	public DownloadTask(String url, String filePath, ProgressBar progressBar) {
		this(url, filePath, 1, progressBar);
	}

	/**
	 * 初始化下载任务的新实例。
	 *
	 * @param url 下载的资源地址。
	 * @param filePath 下载文件的保存路径。
	 * @param threadCount 下载线程个数。
	 * @param progressBar 下载进度条。
	 */
	public DownloadTask(
			String url,
			String filePath,
			int threadCount,
			ProgressBar progressBar)
	{
		// Fields get their defaults first; the URL is parsed before anything else is set, so a
		// malformed address throws DownloadException.
		_url = null;
		_threadCount = 1;
		_filePath = null;
		_intent = null;
		_contentLength = -1;
		_subTasks = new TaskCollection();
		_progressBar = null;
		_state = DownloadState.QUEUED;

		_progressBar = progressBar;

		try { _url = new URI(url); }
		catch (URISyntaxException e) {
			throw new DownloadException("无效的资源地址。");
		}

		_filePath = filePath;

		// The thread count is clamped to the range 1 to 3; for example, 0 becomes 1 and 5 becomes
		// 3.
		if (threadCount < 1) _threadCount = 1;
		else if (threadCount > 3) _threadCount = 3;
		else _threadCount = threadCount;

		// This single intent is reused for every progress broadcast, and its extras are
		// overwritten each time.
		_intent = new Intent(ACTION_DOWNLOAD_TASK_BROADCAST);
	}

	/**
	 * 设置下载进度条。
	 *
	 * @param progressBar 下载进度条。
	 */
	public void setProgressBar(ProgressBar progressBar) {
		_progressBar = progressBar;
	}

	/**
	 * 获取下载进度条。
	 *
	 * @return 下载进度条。
	 */
	public ProgressBar getProgressBar() {
		return _progressBar;
	}

	/**
	 * 获取任务标识。
	 *
	 * @return 任务标识。
	 */
	@Override
	public String getID() {
		// The ID is built lazily from the URL and cached in the inherited _id field, so tasks for
		// the same address get the same ID.
		if (_id == null) _id = _url.toString();
		return _id;
	}

	/**
	 * 获取任务名称。
	 *
	 * @return 任务名称。
	 */
	@Override
	public String getName() {
		return "下载文件";
	}

	/**
	 * 获取下载状态。
	 *
	 * @return 下载状态。
	 */
	public DownloadState getState() {
		return _state;
	}

	/**
	 * 获取下载的资源地址。
	 *
	 * @return 资源地址。
	 */
	public String getURL() {
		return _url.toString();
	}

	/**
	 * 获取下载文件的保存路径。
	 *
	 * @return 下载文件的保存路径。
	 */
	public String getFilePath() {
		return _filePath;
	}

	/**
	 * 取消下载。
	 */
	@Override
	public void cancel() {
		cancel(true);
		// Sub-tasks are cancelled as well, because each one runs its own transfer after
		// doInBackground has returned.
		for (Task task : _subTasks) task.cancel();
	}

	/**
	 * 暂停下载。
	 */
	@Override
	public void pause() {
		// A pause is only honoured while the task is downloading; in any other state the call does
		// nothing.
		if (_state != DownloadState.DOWLOADING) return;
		for (Task task : _subTasks) task.pause();
		_state = DownloadState.PAUSED;
	}

	/**
	 * 继续下载。
	 */
	@Override
	public void resume() {
		// Resuming only works from PAUSED, which keeps pause and resume in pairs.
		if (_state != DownloadState.PAUSED) return;
		for (Task task : _subTasks) task.resume();
		_state = DownloadState.DOWLOADING;
	}

	@Override
	protected Void doInBackground(TaskContext... params) {
		_state = DownloadState.DOWLOADING;
		onStatusChanged(
				this,
				new StatusChangedEventArgs("正在" + getName() + "…"));

		DefaultHttpClient client = new DefaultHttpClient();
		// Both the connect timeout and the socket read timeout are 5 seconds.
		client.getParams().setParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT,
				TIMEOUT);
		client.getParams().setParameter(
				HttpConnectionParams.SO_TIMEOUT,
				TIMEOUT);

		HttpEntity entity = null;
		HttpResponse response = null;
		try
		{
			HttpGet httpGet = new HttpGet(_url);
			// A failure while reading the membership token or user name lands in the same catch as
			// a network error and is reported as "server cannot connect".
			String token = Platform.getCurrent().getMembership().getToken();
			String userName = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
			httpGet.addHeader("Token", token);
			httpGet.addHeader("UserName", userName);
			response = client.execute(httpGet);
			entity = response.getEntity();
			// A reply with no body is thrown so that it takes that same failure path.
			if (entity == null) throw new Exception();
		}
		catch (Exception e) {
			onFailed(
					this,
					new FailedEventArgs(getName() + "失败, 服务器无法连接"));
			return null;
		}

		// The length can be -1 when the server does not state it, and that value then rules out
		// segmented download below.
		_contentLength = entity.getContentLength();
		if (response.getStatusLine().getStatusCode() >= 300)
		{
			// Status 620, or an error reply with no positive length, is reported as a missing
			// resource; any other status of 300 or above is reported as a server error.
			if (response.getStatusLine().getStatusCode() != 620
					&& _contentLength > 0) {
				onFailed(
						this,
						new FailedEventArgs(getName() + "失败, 服务器内部异常"));
			}
			else {
				onFailed(
						this,
						new FailedEventArgs(getName() + "失败, 资源文件不存在"));
			}
		}
		else
		{
			boolean acceptRanges = false;
			Header acceptRangesHeader = response.getFirstHeader("Accept-Ranges");
			// Segmented download needs a known length and the server to accept byte ranges, shown
			// either by "Accept-Ranges: bytes" or by a 206 reply.
			if (_contentLength > 0 && ((acceptRangesHeader != null
					&& StringUtil.isEqual(acceptRangesHeader.getValue(), "bytes", true))
					|| response.getStatusLine().getStatusCode() == 206)) {
				acceptRanges = true;
			}

			// Without range support the download falls back to a single sub-task, whatever count
			// was requested.
			if (!acceptRanges) _threadCount = 1;

			DataAccessManager dam = null;
			try
			{
				dam = DataAccessManager.getDefault();
				DataRowCollection rows = dam.executeQuery(
						"SELECT * FROM MS_DOWNLOAD_INFO WHERE URL=?",
						_url.toString()).getRows();
				int rowCount = rows.size();

				if (acceptRanges) {
					if (rowCount > 0)
					{
						// 按已记录的分段续传
						for (DataRow row : rows)
						{
							// One sub-task is created for each stored row, so the row count
							// overrides _threadCount when resuming.
							long startPosition = Long.parseLong(row.getValue("START_POSITION").toString());
							long endPosition = Long.parseLong(row.getValue("END_POSITION").toString());
							long completedSize = Long.parseLong(row.getValue("COMPLETED_SIZE").toString());
							DownloadSubTask subTask = new DownloadSubTask(
									_url,
									_filePath,
									_contentLength,
									startPosition,
									endPosition,
									completedSize);
							subTask.setID(row.getValue("THREAD_ID").toString());
							_excuteSubTask(subTask);
						}
					}
					else
					{
						// 按线程数平均分段，余数归入最后一段
						long mod = _contentLength % _threadCount;
						// Example: a length of 10 with 3 threads gives block 3 and mod 1, so the
						// segments are 0–2, 3–5 and 6–9.
						long block = _contentLength / _threadCount;
						for (long i = 0L; i < _threadCount; ++i)
						{
							long startPosition = i * block;
							long endPosition = (i + 1) * block - 1;
							if (i == _threadCount - 1) endPosition += mod;
							_excuteSubTask(new DownloadSubTask(
									_url,
									_filePath,
									_contentLength,
									startPosition,
									endPosition));
						}
					}
				}
				else {
					// Stored segments cannot be resumed without range support, so the rows are
					// deleted and the whole file is fetched again.
					if (rowCount > 0)
						dam.executeNonQuery(
								"DELETE FROM MS_DOWNLOAD_INFO WHERE URL=?",
								_url.toString());
					_excuteSubTask(new DownloadSubTask(
							_url,
							_filePath,
							_contentLength));
				}
			}
			catch (Exception e) {
				// Database or sub-task setup errors are reported with their message appended.
				onFailed(
						this,
						new FailedEventArgs(getName() + "失败, " + e.getMessage()));
			}
			finally {
				// The data access manager is disposed whether the setup succeeded or failed.
				if (dam != null) dam.dispose();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (_progressBar != null) _progressBar.setVisibility(ProgressBar.INVISIBLE);
	}

	@Override
	protected void onPreExecute() {
		if (_progressBar != null) _progressBar.setVisibility(ProgressBar.VISIBLE);
	}

	/**
     * 触发下载失败事件，通知所有的 OnFailedListener。
     *
     * @param sender 消息源。
     * @param e 下载失败事件参数。
     */
	@Override
    protected void onFailed(Object sender, FailedEventArgs e)
    {
    	// The state is set before the listeners are notified, so a listener calling getState sees
    	// FAILED.
    	_state = DownloadState.FAILED;
		super.onFailed(sender, e);
    }

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (_progressBar != null) _progressBar.setProgress(values[0]);
	}

	/**
	 * Registers the completion, progress and failure listeners before adding the sub-task and
	 * starting it, so no early event is missed and the totals below include it.
	 */
	private void _excuteSubTask(Task subTask)
	{
		subTask.addCompletedListener(new Task.OnCompletedListener()
		{
			@Override
			public void onCompleted(Object sender, EventArgs e)
			{
				// The overall task completes only when the last sub-task to finish finds that
				// every sub-task in the collection is DOWLOADED.
				boolean completed = false;
				for (Task task : _subTasks)
				{
					DownloadSubTask subTask = (DownloadSubTask)task;
					if (subTask.getState() != DownloadState.DOWLOADED)
					{
						completed = false;
						break;
					}
					completed = true;
				}

				if (completed)
				{
					_state = DownloadState.DOWLOADED;
					DownloadTask.this.onCompleted(DownloadTask.this, EventArgs.Empty);
				}
			}
		});

		subTask.addProgressChangedListener(new Task.OnProgressChangedListener()
		{
			// Each sub-task's listener keeps its own last reported percentage.
			private int _lastProgress = 0;
			private int _currentProgress = 0;

			@Override
			public void onProgressChanged(
					Object sender,
					ProgressChangedEventArgs e)
			{
				long completedSize = 0;
				for (Task task : _subTasks)
				{
					DownloadSubTask subTask = (DownloadSubTask)task;
					completedSize += subTask.getCompletedSize();
				}

				// Progress is summed over all sub-tasks; for example, 255 bytes done out of 1000
				// gives 25 percent.
				_currentProgress = _contentLength > 0 ? (int)(completedSize * 100 / _contentLength) : 0;
				// Updates are sent only when the percentage has risen by at least one point, which
				// limits how often broadcasts and UI updates happen.
				if ((_currentProgress - _lastProgress >= 1))
				{
					_lastProgress = _currentProgress;
					_intent.putExtra("url", _url.toString());
					_intent.putExtra("progress", _currentProgress);
					Platform.getCurrent().getAppContext().sendBroadcast(_intent);
					DownloadTask.this.onProgressChanged(
							DownloadTask.this,
							new ProgressChangedEventArgs(_currentProgress));
					publishProgress(_currentProgress);
				}
			}
		});

		subTask.addFailedListener(new Task.OnFailedListener()
		{
			@Override
			public void onFailed(Object sender, FailedEventArgs e)
			{
				// Any sub-task failure cancels the whole download, including the other sub-tasks,
				// and then reports the sub-task's failure arguments as this task's own.
				DownloadTask.this.cancel();
				DownloadTask.this.onFailed(DownloadTask.this, e);
			}
		});

		_subTasks.add(subTask);
		subTask.execute();
	}
}
