/*
 * Downloads one byte range of a remote file into a local file with an HTTP Range request, so
 * several such tasks can fill different regions of the same file. doInBackground sends the
 * request, then loops reading and writing while raising status, progress, completion and failure
 * events. pause and resume, called from other threads, coordinate with the loop through the
 * volatile _state and this object's monitor. A resume row in MS_DOWNLOAD_INFO is written on pause
 * or failure and deleted on completion or cancel.
 */
package nari.mip.util.net.tasks;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;

import nari.mip.core.Platform;
import nari.pi3000.mobile.core.event.EventArgs;
import nari.mip.core.util.FileUtil;
import nari.mip.util.net.DownloadState;
import nari.mip.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataAccessException;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.ProgressChangedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

class DownloadSubTask extends Task {
	// Private Fields
	private URI _url = null;
	private String _filePath = null;
	private long _contentLength = -1;
	private long _startPosition = 0;
	/**
	 * 0 means the range runs to the end of the file; doInBackground then resolves it to
	 * _contentLength - 1.
	 */
	private long _endPosition = 0;
	private long _uncompletedSize = 0;
	private long _completedSize = 0;
	/**
	 * Volatile because pause and resume write it from other threads while the loop reads it.
	 */
	private volatile DownloadState _state = DownloadState.QUEUED;
	private long _currentPosition = 0;

	private static final int BUFFER_SIZE = 1024;
	private static final int TIMEOUT = 5 * 1000;

	/**
	 * 文件下载子任务， 已下载0字节进行下载
	 */
	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength) {
		this(p_url, p_filePath, p_contentLength, 0, 0, 0);
	}

	/**
	 * 文件下载子任务，已下载0字节进行下载
	 */
	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength,
			long p_startPosition, long p_endPosition) {
		this(p_url, p_filePath, p_contentLength, p_startPosition,
				p_endPosition, 0);
	}

	/**
	 * 文件下载子任务，已下载completedSize字节进行下载
	 */
	public DownloadSubTask(URI p_url, String p_filePath, long p_contentLength,
			long p_startPosition, long p_endPosition, long p_completedSize) {
		// Example: start 1000, end 1999 and 200 bytes done give a resume offset of 1200 and a
		// segment size of 1000; _uncompletedSize is the whole segment, because progress divides
		// the cumulative _completedSize by it.
		_url = p_url;
		_filePath = p_filePath;
		_contentLength = p_contentLength;
		_startPosition = p_startPosition;
		_endPosition = p_endPosition;
		_completedSize = p_completedSize;
		// 记录当前的下载的起始点
		_currentPosition = _startPosition + _completedSize;
		// 计算本段需下载的字节数
		_uncompletedSize = _endPosition - _startPosition + 1;
	}

	@Override
	public void setID(String p_id) {
		_id = p_id;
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
		// The saved resume row is removed only when the inherited cancel(true) reports success.
		if (cancel(true)) {
			_clearDownloadInfo();
		}
	}

	@Override
	public void pause() {
		// Only a running download can pause; the row is saved with state PAUSED and the loop
		// blocks at its next iteration.
		if (_state == DownloadState.DOWLOADING) {
			_state = DownloadState.PAUSED;
			_recordDownloadInfo();
		}
	}

	@Override
	public void resume() {
		// Sets the state back to DOWLOADING and wakes the blocked loop.
		if (_state == DownloadState.PAUSED) {
			try {
				// notifyAll must hold this monitor, the one the loop waits on.
				synchronized (this) {
					_state = DownloadState.DOWLOADING;
					notifyAll();
				}
			} catch (Exception e) {
			}
		}
	}

	// Overrides
	@Override
	protected Void doInBackground(TaskContext... p_params) {
		_state = DownloadState.DOWLOADING;

		onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));

		// 下载请求
		InputStream is = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT);
		try {
			HttpGet httpGet = new HttpGet(_url);
			httpGet.addHeader("Token", Platform.getCurrent().getMembership().getToken());
			httpGet.addHeader("UserName", Platform
					.getCurrent().getMembership()
					.getCurrentUser().getUserName());
			// Resolves an open-ended segment, e.g. contentLength 5000 from start 0 gives end 4999
			// and size 5000, and requests everything from the resume offset.
			if (_endPosition == 0) {
				_endPosition = _contentLength - 1;
				_uncompletedSize = _endPosition - _startPosition + 1;
				httpGet.addHeader("Range", "bytes=" + _currentPosition + "-");
			} else {
				httpGet.addHeader("Range", "bytes=" + _currentPosition + "-"
						+ _endPosition);
			}
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			// 206 is accepted; 200 only when the whole file was requested from byte 0, since a
			// full body then matches.
			if (status != HttpStatus.SC_PARTIAL_CONTENT
					&& !(status == HttpStatus.SC_OK && _currentPosition == 0 && _endPosition == _contentLength - 1)) {
				throw new Exception();
			}
			HttpEntity entity = response.getEntity();
			if (entity == null) {
				throw new Exception();
			}
			is = entity.getContent();
		} catch (Exception e) {
			onFailed(this, new FailedEventArgs(getName() + "失败, 服务器无法连接"));
			return null;
		}
		
		// 本地文件存储对象
		RandomAccessFile raf = null;
		try {
			// Mode "rwd" writes content synchronously, and seeking to the resume offset puts this
			// segment in its own region.
			raf = new RandomAccessFile(FileUtil.createFile(_filePath), "rwd");
			raf.seek(_currentPosition);
		} catch (Exception e) {
			if (raf != null) {
				try {
					raf.close();
				} catch (Exception e1) {
				}
			}
			onFailed(this, new FailedEventArgs(getName() + "失败, 无法保存到本地"));
			return null;
		}
		BufferedInputStream bis = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		int length = 0, progress = 0;
		try {
			bis = new BufferedInputStream(is);
			while (_currentPosition <= _endPosition) {
				// 任务暂停了，挂起当前线程
				if (_state == DownloadState.PAUSED) {
					synchronized (this) {
						// Re-checks the state so the loop continues only after resume has set
						// DOWLOADING.
						while (_state == DownloadState.PAUSED) {
							this.wait();
						}
						_state = DownloadState.DOWLOADING;
					}
				}
				// End of stream before the segment end counts as an interrupted connection; the
				// resume row is saved first.
				if ((length = bis.read(buffer, 0, BUFFER_SIZE)) == -1) {
					_recordDownloadInfo();
					onFailed(this, new FailedEventArgs(getName() + "失败, 连接已中断"));
					break;
				} else {
					raf.write(buffer, 0, length);
					_currentPosition += length;
					_completedSize += length;
					// Cumulative percentage, e.g. 512 of 1024 bytes gives 50; an event fires only
					// on a rise of a whole point, and after a resume the first read reports the
					// carried-over percentage.
					int thisProgress = (int) (_completedSize * 100 / _uncompletedSize);
					if (thisProgress - progress >= 1) {
						progress = thisProgress;
						onProgressChanged(this, new ProgressChangedEventArgs(
								progress));
					}
					// Reaches 100 once the bytes written equal the segment size, which also
					// carries _currentPosition past _endPosition and ends the loop.
					if (progress == 100) {
						onCompleted(this, EventArgs.Empty);
					}
				}
			}
		} catch (Exception e) {
			// Read or write errors save the resume row before reporting failure with the exception
			// message.
			_recordDownloadInfo();
			onFailed(this, new FailedEventArgs(getName() + "失败, " + e.getMessage()));
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
			} catch (Exception e) {
			}
			try {
				if (raf != null) {
					raf.close();
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {

	}

	@Override
	protected void onFailed(Object sender, FailedEventArgs e) {
		// Set before the handlers run so listeners see FAILED.
		_state = DownloadState.FAILED;
		super.onFailed(sender, e);
	}

	@Override
	protected void onCompleted(Object sender, EventArgs e) {
		_state = DownloadState.DOWLOADED;
		_clearDownloadInfo();
		super.onCompleted(sender, e);
	}

	// Private Methods
	private void _clearDownloadInfo() {
		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();
			dam.executeNonQuery(
					"DELETE FROM MS_DOWNLOAD_INFO WHERE THREAD_ID=? AND URL=?",
					this.getID(), _url.toString());
		} catch (DataAccessException e) {

		} finally {
			if (dam != null) {
				dam.dispose();
			}
		}
	}

	private void _recordDownloadInfo() {
		DataAccessManager dam = null;
		try {
			dam = DataAccessManager.getDefault();
			// Delete and insert share a transaction, keeping one row per thread id; it is marked
			// successful only when both statements succeed.
			dam.beginTransaction();
			try {
				dam.executeNonQuery(
						"DELETE FROM MS_DOWNLOAD_INFO WHERE THREAD_ID=?",
						this.getID());
				// STATE holds the enum code, e.g. PAUSED as 2, read back by DownloadState.valueOf.
				dam.executeNonQuery(
						"INSERT INTO MS_DOWNLOAD_INFO (THREAD_ID, URL, START_POSITION, END_POSITION, COMPLETED_SIZE, CONTENT_LENGTH, FILE_PATH, STATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
						this.getID(), _url.toString(), _startPosition,
						_endPosition, _completedSize, _contentLength, _filePath,
						_state.value());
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
}
