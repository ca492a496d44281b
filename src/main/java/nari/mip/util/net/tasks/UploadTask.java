/*
 * Sends files and optional text fields to one URL as a single multipart/form-data POST, run as a
 * background task. The constructor parses the URL up front, so a bad address fails at construction
 * with an UploadException. doInBackground writes each usable text field, then each existing file,
 * then the closing boundary, and only then reads the status code. Any failure is passed to
 * onFailed with a message that starts with getName(): no file list, an exception while writing, a
 * non-200 status, or an exception while reading the reply. The method always returns null, and
 * cancel, pause and resume do nothing.
 */
package nari.mip.util.net.tasks;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.net.UploadException;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;

import org.apache.http.NameValuePair;

public class UploadTask extends Task 
{
	private URL _url = null;
	/**
	 * Each pair maps a form field name (getName) to a local file path (getValue); the path is also
	 * URL-encoded into the part's filename.
	 */
	private List<NameValuePair> _files = null;
	/**
	 * Optional plain fields written before the files; null means none.
	 */
	private List<NameValuePair> _params = null;

	public UploadTask(String p_url, List<NameValuePair> p_files) 
	{
		this(p_url, p_files, null);
	}

	/**
	 * A null p_files is accepted here and reported only when the task runs.
	 */
	public UploadTask(String p_url, List<NameValuePair> p_files, List<NameValuePair> p_params)
	{
		try
		{
			_url = new URL(p_url);
		}
		catch (MalformedURLException error)
		{
			throw new UploadException("无效的上传地址。");
		}

		_files = p_files;
		_params = p_params;
	}

	@Override
	public String getName() 
	{
		return "上传文件";
	}

	@Override
	protected Void doInBackground(TaskContext... p_params) 
	{
		if (_files != null)
		{
			// A new GUID per run serves as the multipart boundary; it must match the Content-Type
			// header and every part delimiter written below.
			String BOUNDARY = GuidUtil.newGuid();

			DataOutputStream output = null;
			InputStreamReader is = null;

			// 用来读取文件
			FileInputStream fis;

			HttpURLConnection connection;
			// One 1024-byte buffer is reused for copying every file.
			byte[] buffer = new byte[1024];
			int bytes;
			String key;
			String value;

			try
			{
				// 打开HTTP链接
				connection = (HttpURLConnection)_url.openConnection();
				// Connect and read timeouts are 4000 ms each.
				connection.setConnectTimeout(4000);
				connection.setReadTimeout(4000);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Charsert", "UTF-8");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data; boundary=").append(BOUNDARY).toString());

				// Token and user name are read from the current platform membership and sent as
				// custom headers.
				connection.setRequestProperty("Token", Platform.getCurrent().getMembership().getToken());
				connection.setRequestProperty("UserName", Platform.getCurrent().getMembership().getCurrentUser().getUserName());

				output = new DataOutputStream(connection.getOutputStream());

				if (_params != null)
				{
					for (NameValuePair parameter : _params)
					{
						key = parameter.getName();
						value = parameter.getValue();

						// A field whose name or value is null or empty is skipped, so no empty
						// part is written; values are URL-encoded as UTF-8, e.g. "a b" is sent as
						// "a+b".
						if (StringUtil.notNullOrEmpty(key) && StringUtil.notNullOrEmpty(value))
						{
							output.writeBytes(new StringBuilder("--").append(BOUNDARY).append("\r\n").toString());
							output.writeBytes(new StringBuilder("Content-Disposition: form-data; name=\"").append(key).append("\";").append("\r\n").toString());
							output.writeBytes("\r\n");
							output.writeBytes(URLEncoder.encode(value, "UTF-8"));
							output.writeBytes("\r\n");
						}
					}
				}

				for (NameValuePair file : _files)
				{
					key = file.getName();
					value = file.getValue();

					// A path that does not exist is skipped; if no path exists, the body holds
					// only the fields and the closing boundary.
					if (StringUtil.notNullOrEmpty(key) && FileUtil.exists(value))
					{
						output.writeBytes(new StringBuilder("--").append(BOUNDARY).append("\r\n").toString());
						// The filename carries the whole encoded path, not just its last segment.
						output.writeBytes(new StringBuilder("Content-Disposition: form-data; name=\"").append(key).append("\"; filename=\"").append(URLEncoder.encode(value, "UTF-8")).append("\";").append("\r\n").toString());
						output.writeBytes("\r\n");

						fis = null;

						try
						{
							fis = new FileInputStream(value);

							while ((bytes = fis.read(buffer, 0, 1024)) != -1) 
							{
								output.write(buffer, 0, bytes);
							}
						}
						finally
						{	
							// Closes the file even when copying throws; the exception then reaches
							// the outer catch.
							if (fis != null) fis.close();
						}

						output.writeBytes("\r\n");
					}
				}

				output.writeBytes(new StringBuilder("--").append(BOUNDARY).append("--").append("\r\n").toString());
				output.writeBytes("\r\n");
			}
			catch (Exception error)
			{
				// Returning here means the response is never read after a write failure.
				onFailed(this, new FailedEventArgs(new StringBuilder(String.valueOf(getName())).append("时发生错误。请参考: ").append(error.getMessage()).toString()));
				return null;
			}
			finally
			{
				if (output != null)
				{
					try 
					{
						// Flush and close run after both success and failure; errors from them are
						// ignored.
						output.flush();
						output.close();
					}
					catch (Exception e) {}
				}
			}

			try
			{
				int HTTP_RESULT_CODE_SUCCESSED = 200;

				// Only 200 counts as success; every other status, including other 2xx codes, goes
				// to the else branch.
				if (connection.getResponseCode() == HTTP_RESULT_CODE_SUCCESSED)
				{

				}
				else
				{
					// The error body is decoded as UTF-8 in 1024-char chunks and appended whole to
					// the failure message.
					char[] characters = new char[1024];
					StringBuilder errorText = new StringBuilder();

					is = new InputStreamReader(connection.getErrorStream(), "UTF-8");

					while ((bytes = is.read(characters, 0, 1024)) != -1)
					{
						errorText.append(characters, 0, bytes);
					}

					onFailed(this, new FailedEventArgs(new StringBuilder(String.valueOf(getName())).append("时发生错误。").append(errorText.toString()).toString()));
				}
			}
			catch (Exception error) 
			{
				onFailed(this, new FailedEventArgs(new StringBuilder(String.valueOf(getName())).append("时发生错误。请参考: ").append(error.getMessage()).toString()));
			}
			finally
			{
				if (is != null)
				{
					try { is.close(); } 
					catch (IOException e) {}
				}
			}
		}
		else
		{
			// With no file list, no connection is opened.
			onFailed(this, new FailedEventArgs(new StringBuilder(String.valueOf(getName())).append("时发生错误。未指定上传文件").toString()));
		}

		return null;
	}

	@Override
	public void cancel() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
}
