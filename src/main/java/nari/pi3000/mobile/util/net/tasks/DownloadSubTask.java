/*
 * Downloads one byte range of a remote file over HTTP into its own slice of a local file, resuming
 * after any bytes already completed. doInBackground requests the range with a Range header, seeks
 * the file to the current position and copies data in reads of up to 1024 bytes, raising progress,
 * failure and completion events. pause and resume coordinate with that loop through the object's
 * monitor. Pausing, or a failure while copying, saves the range and its progress to
 * MS_DOWNLOAD_INFO so the task can be rebuilt later; completion or a successful cancel deletes
 * that row.
 */
package nari.pi3000.mobile.util.net.tasks;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.event.EventArgs;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.util.net.DownloadState;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.ProgressChangedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

class DownloadSubTask extends Task {

	private URI _url = null;
	private String _filePath = null;
	// 文件大小
	private long _contentLength = -1;
	// 下载开始位置
	private long _startPosition = 0;
	// 下载结束位置
	private long _endPosition = 0;
	// 未完成下载大小
	private long _uncompletedSize = 0;
	// 已完成下载大小
	private long _completedSize = 0;
	// 下载状态
	private volatile DownloadState _state = DownloadState.QUEUED;
	// 当前位置
	private long _currentPosition = 0;

	/**
	 * An end position of 0 means the whole file from the start; doInBackground then derives the
	 * real end from the content length.
	 */
	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength) {
		this(p_url, p_filePath, p_contentLength, 0, 0, 0);
	}

	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength, long p_startPosition, long p_endPosition) {
		this(p_url, p_filePath, p_contentLength, p_startPosition, p_endPosition, 0);
	}

	/**
	 * For example, start 0, end 999 and completed 200 give a current position of 200 and an
	 * uncompleted size of 1000, so progress is measured against the full length of the range.
	 */
	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength, long p_startPosition, long p_endPosition, long p_completedSize) {
		_url = p_url;
		_filePath = p_filePath;
		_contentLength = p_contentLength;
		_startPosition = p_startPosition;
		_endPosition = p_endPosition;
		_completedSize = p_completedSize;
		_currentPosition = _startPosition + _completedSize;
		_uncompletedSize = _endPosition - _startPosition + 1;
	}

	protected void setID(String p_id) {
		this._id = p_id;
	}

	@Override
	public String getName() {
		return "下载文件";
	}

	public long getCompletedSize() {
		return _completedSize;
	}

	public DownloadState getState() {
		return _state;
	}

	@Override
	public void cancel() {
		// The saved resume row is deleted only when the inherited cancel(true) reports success.
		if (this.cancel(true)) {
			this._clearDownloadInfo();
		}
	}

	@Override
	public void pause() {
		// Only a running download can pause; the loop notices the flag before its next read, and
		// the row written here lets the range be resumed.
		if (this._state == DownloadState.DOWLOADING) {
			this._state = DownloadState.PAUSED;
			this._recordDownloadInfo();
		}
	}

	@Override
	public void resume() {
		// Sets the state back to DOWLOADING and wakes the loop blocked in wait().
		if (this._state == DownloadState.PAUSED) {
			try {
				synchronized (this) {
					this._state = DownloadState.DOWLOADING;
					this.notifyAll();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected Void doInBackground(TaskContext... p_params) {
		this._state = DownloadState.DOWLOADING;
		this.onStatusChanged(this, new StatusChangedEventArgs("正在" + this.getName() + "…"));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
		InputStream inputStream = null;
		RandomAccessFile randomAccessFile = null;
		try {
			HttpGet httpGet = new HttpGet(this._url);
			httpGet.addHeader("Token", Platform.getCurrent().getMembership().getToken());
			// With an end of 0 and a content length of 5000, the end becomes 4999 and the size
			// 5000, and the open-ended header bytes=<current>- is sent; otherwise an explicit
			// range such as bytes=200-999 is requested.
			if (this._endPosition == 0) {
				this._endPosition = this._contentLength - 1;
				this._uncompletedSize = this._endPosition - this._startPosition + 1;
				httpGet.addHeader("Range", "bytes=" + this._currentPosition + "-");
			} else {
				httpGet.addHeader("Range", "bytes=" + this._currentPosition + "-" + this._endPosition);
			}
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();
			// A 206 status is required, except that a plain 200 is accepted when the request
			// covers the whole file from byte 0, since the full body then matches the range.
			if (statusCode != HttpStatus.SC_PARTIAL_CONTENT
					&& !(statusCode == HttpStatus.SC_OK && this._currentPosition == 0 && this._endPosition == this._contentLength - 1)) {
				throw new Exception();
			}
			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new Exception();
			}
			inputStream = entity.getContent();
		} catch (Exception e) {
			this.onFailed(this, new FailedEventArgs(this.getName() + "失败, 服务器无法连接"));
			return null;
		}
		try {
			// Mode rwd writes file content synchronously, and the seek places this task's bytes at
			// its own offset so several sub tasks can share one file.
			randomAccessFile = new RandomAccessFile(FileUtil.createFile(this._filePath), "rwd");
			randomAccessFile.seek(this._currentPosition);
		} catch (Exception e) {
			try {
				if (randomAccessFile != null) {
					randomAccessFile.close();
				}
			} catch (Exception ex) {
			}
			this.onFailed(this, new FailedEventArgs(this.getName() + "失败, 无法保存到本地"));
			return null;
		}
		BufferedInputStream bis = null;
		int progress = 0;
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			bis = new BufferedInputStream(inputStream);
			while (this._currentPosition <= this._endPosition) {
				// 暂停下载
				if (this._state == DownloadState.PAUSED) {
					// Waiting in a loop keeps the thread blocked while the state is still PAUSED;
					// resume changes the state under the same lock before it notifies.
					synchronized (this) {
						while (this._state == DownloadState.PAUSED) {
							this.wait();
						}
						this._state = DownloadState.DOWLOADING;
					}
				}
				int length = bis.read(buffer, 0, BUFFER_SIZE);
				// If the stream ends before the end of the range, the transfer counts as
				// incomplete and takes the failure path, which saves progress.
				if (length == -1) {
					throw new IOException("数据未接收完整");
				}
				randomAccessFile.write(buffer, 0, length);
				this._currentPosition += length;
				this._completedSize += length;
				// An event fires only when the whole percentage rises; for example, 500 completed
				// of 1000 gives 50.
				int tempProgress = (int) (this._completedSize * 100 / this._uncompletedSize);
				if (tempProgress - progress >= 1) {
					progress = tempProgress;
					this.onProgressChanged(this, new ProgressChangedEventArgs(progress));
				}
				// 子线程最后一个任务完成(未完成所有任务)，触发完成动作
				if (progress == 100) {
					this.onCompleted(this, EventArgs.Empty);
				}
			}
		} catch (Exception ex) {
			// Progress is recorded before the failure event, so the saved row reflects the bytes
			// already written.
			try {
				this._recordDownloadInfo();
				this.onFailed(this, new FailedEventArgs(this.getName() + "失败, " + ex.getMessage()));
			} finally {
				try {
					if (bis != null)
						bis.close();
				} catch (Exception e) {
				}
				try {
					if (randomAccessFile != null) {
						randomAccessFile.close();
					}
				} catch (Exception e) {
				}
			}
		} finally {
			try {
				if (bis != null)
					bis.close();
			} catch (Exception e) {
			}
			try {
				if (randomAccessFile != null) {
					randomAccessFile.close();
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void p_result) {
	}

	@Override
	protected void onFailed(Object sender, FailedEventArgs e) {
		// The state is set before listeners are notified, so they observe FAILED.
		this._state = DownloadState.FAILED;
		super.onFailed(sender, e);
	}

	@Override
	protected void onCompleted(Object sender, EventArgs e) {
		// Marks the range as done and drops its resume row before notifying listeners.
		this._state = DownloadState.DOWLOADED;
		this._clearDownloadInfo();
		super.onCompleted(sender, e);
	}

	private void _clearDownloadInfo() {
		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();
			dam.executeNonQuery("DELETE FROM MS_DOWNLOAD_INFO WHERE THREAD_ID=? AND URL=?", this.getID(), this._url.toString());
		} catch (DataAccessException e) {
		} finally {
			if (dam != null) {
				dam.dispose();
			}
		}
	}

	/**
	 * Replaces this thread's row with the current range and progress inside one transaction;
	 * setTransactionSuccessful is reached only when both statements succeed, and errors are
	 * swallowed.
	 */
	private void _recordDownloadInfo() {
		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();
			dam.beginTransaction();
			try {
				dam.executeNonQuery("DELETE FROM MS_DOWNLOAD_INFO WHERE THREAD_ID=?", this.getID());
				dam.executeNonQuery("INSERT INTO MS_DOWNLOAD_INFO (THREAD_ID, URL, START_POSITION, END_POSITION, COMPLETED_SIZE, CONTENT_LENGTH, FILE_PATH, STATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", this.getID(), this._url.toString(),
						this._startPosition, this._endPosition, this._completedSize, this._contentLength, this._filePath, this._state.value());
				dam.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				dam.endTransaction();
			}
		} catch (Exception e) {
		} finally {
			if (dam != null) {
				dam.dispose();
			}
		}
	}

	/**
	 * Connection and socket timeouts, in milliseconds.
	 */
	private final static int TIMEOUT = 5000;

	// 读取数据缓存大小
	private final static int BUFFER_SIZE = 1024;
}
