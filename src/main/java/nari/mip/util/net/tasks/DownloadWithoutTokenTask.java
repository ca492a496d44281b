/*
 * Downloads a URL to a file with one plain GET over HttpURLConnection and sends no token headers.
 * If the target file already exists, nothing is fetched. Any status other than 200, and any I/O
 * error, deletes the file and reports failure. pause and resume only switch the state field, and
 * the copy loop does not check it.
 */
package nari.mip.util.net.tasks;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import nari.mip.core.util.FileUtil;
import nari.mip.util.net.DownloadException;
import nari.mip.util.net.DownloadState;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

/**
 * 下载任务。不带票据
 */
public class DownloadWithoutTokenTask extends Task
{
	/**
	 * 超时时间。
	 */
	private static int TIME_OUT = 20000;

	/**
	 * 下载状态。
	 */
	private DownloadState _state;

	/**
	 * 下载的资源地址。
	 */
	private URL _url;

	/**
	 * 下载文件的保存路径。
	 */
	private String _filePath;

	/**
	 * 初始化下载任务的新实例。
	 *
	 * @param url 下载的资源地址。
	 * @param filePath 下载文件的保存路径。
	 */
	public DownloadWithoutTokenTask(String url, String filePath) {
		// The URL is parsed up front, so a malformed address throws DownloadException from the
		// constructor.
		_state = DownloadState.QUEUED;
		_url = null;
		_filePath = null;

		try { _url = new URL(url); }
		catch (MalformedURLException e) {
			throw new DownloadException("无效的资源地址。");
		}

		_filePath = filePath;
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
	 * 获取任务名称。
	 * @return 任务名称。
	 */
	@Override
	public String getName() {
		return "下载文件";
	}

	/**
	 * 取消下载。
	 */
	@Override
	public void cancel() {
		cancel(true);
	}

	/**
	 * 暂停下载。
	 */
	@Override
	public void pause() {
		// A pause only applies while downloading, and it changes nothing but the reported state.
		if (_state != DownloadState.DOWLOADING) return;
		_state = DownloadState.PAUSED;
	}

	/**
	 * 继续下载。
	 */
	@Override
	public void resume() {
		if (_state != DownloadState.PAUSED) return;
		_state = DownloadState.DOWLOADING;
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
    	// FAILED is set before the listeners run, so they see the final state.
    	_state = DownloadState.FAILED;
		super.onFailed(sender, e);
    }

	@Override
	protected Void doInBackground(TaskContext... params) {
		_state = DownloadState.DOWLOADING;
		onStatusChanged(
				this,
				new StatusChangedEventArgs("正在" + getName() + "…"));

		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			// 目标文件已存在时不再下载
			if (FileUtil.exists(_filePath)) return null;
			conn = (HttpURLConnection)_url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			// Only the connect timeout is set, at 20 seconds.
			conn.setConnectTimeout(TIME_OUT);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.connect();

			int responseCode = conn.getResponseCode();
			// A non-200 status is thrown, and its code is included in the failure message.
			if (responseCode != HttpURLConnection.HTTP_OK)
				throw new Exception("远程没有返回正确结果，返回【" + responseCode + "】。");
			in = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// The file is created first and then overwritten by the stream, copied in 1024-byte
			// chunks.
			FileUtil.createFile(_filePath);
			out = new FileOutputStream(_filePath);
			boolean hasContent = false;
			while ((len = in.read(buffer)) != -1) {
				hasContent = true;
				out.write(buffer, 0, len);
			}

			// A reply with no bytes leaves no empty file behind.
			if (!hasContent) FileUtil.delete(_filePath);
		} catch (Exception e) {
			// Partial files are removed on any error before failure is reported.
			FileUtil.delete(_filePath);
			onFailed(this, new FailedEventArgs("下载失败。" + e.getMessage()));
		} finally {
			// This cleanup also runs on the early return for an existing file; there the
			// connection and both streams are still null, so nothing is closed.
			if (conn != null) conn.disconnect();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
}
