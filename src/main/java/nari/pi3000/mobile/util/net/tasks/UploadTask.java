/*
 * Uploads files and optional text fields to one URL as a single multipart/form-data POST over
 * HttpURLConnection, using a new GUID as the part boundary. doInBackground writes each field, then
 * each existing file's bytes, and ends the body with the closing boundary. It then checks the
 * response code, and a non-200 reply fails the task with the error body as its text. Cancel, pause
 * and resume do nothing, so once started the upload runs to success or failure.
 */
package nari.pi3000.mobile.util.net.tasks;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.net.UploadException;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;

import org.apache.http.NameValuePair;

/**
 * 类名：UploadTask.java
 * 功能：上传文件任务
 */
public class UploadTask extends Task {

    /**
     * 服务器地址
     */
    private URL _url = null;
    /**
     * 文件集合。
     * 参数名 文件路径。
     */
    private List<NameValuePair> _files = null;
    /**
     * 参数集合。
     * 参数名 参数值。
     */
    private List<NameValuePair> _params = null;

    /**
     * 初始化{@link UploadTask}类的新实例。
     *
     * @param p_url   服务器地址。
     * @param p_files 文件集合。参数名 文件路径。
     */
    public UploadTask(String p_url, List<NameValuePair> p_files) {
        // When this constructor is used, no extra form fields are sent.
        this(p_url, p_files, null);
    }

    /**
     * 初始化{@link UploadTask}类的新实例。
     *
     * @param p_url    服务器地址。
     * @param p_files  文件集合。参数名 文件路径。
     * @param p_params 参数集合。参数名 参数值。
     */
    public UploadTask(String p_url, List<NameValuePair> p_files, List<NameValuePair> p_params) {
        // A malformed URL throws UploadException at construction instead of failing the task when
        // it runs.
        try {
            this._url = new URL(p_url);
        } catch (MalformedURLException e) {
            throw new UploadException("无效的上传地址。");
        }
        // Both lists are kept as given; a null file list makes the task fail when run, with a
        // message that no upload file was specified.
        this._files = p_files;
        this._params = p_params;
    }

    /**
     * 获取任务名称。
     */
    @Override
    public String getName() {
        return "上传文件";
    }

    /**
     * 取消。
     */
    @Override
    public void cancel() {

    }

    /**
     * 暂停。
     */
    @Override
    public void pause() {

    }

    /**
     * 恢复。
     */
    @Override
    public void resume() {

    }

    /**
     * 执行任务。
     * 方法将会运行在工作线程中。
     *
     * @param p_params 任务上下文。
     */
    @Override
    protected Void doInBackground(TaskContext... p_params) {
        if (this._files != null) {
            // A fresh GUID separates the parts, so each upload uses a different boundary.
            String BOUNDARY = GuidUtil.newGuid(); // 分隔符
            DataOutputStream dos = null;
            HttpURLConnection httpConn = null;
            try {
                // 创建连接
                httpConn = (HttpURLConnection) this._url.openConnection();
                // The connect and read timeouts are each 4 seconds.
                httpConn.setConnectTimeout(4 * 1000);
                httpConn.setReadTimeout(4 * 1000);
                httpConn.setDoInput(true);
                httpConn.setDoOutput(true);
                httpConn.setUseCaches(false);
                httpConn.setRequestMethod("POST");
                httpConn.setRequestProperty("Charsert", "UTF-8");
                httpConn.setRequestProperty("Connection", "Keep-Alive");
                httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                // The membership token travels in a Token header, as in the download request.
                httpConn.setRequestProperty("Token", Platform.getCurrent().getMembership().getToken());
                dos = new DataOutputStream(httpConn.getOutputStream());
                // 写入参数
                if (this._params != null) {
                    for (NameValuePair param : _params) {
                        String name = param.getName();
                        String value = param.getValue();
                        // Fields with an empty name or value are skipped. Each value is
                        // URL-encoded in UTF-8, so the server receives the encoded form, for
                        // example a space as '+'.
                        if (StringUtil.notNullOrEmpty(name) && StringUtil.notNullOrEmpty(value)) {
                            dos.writeBytes("--" + BOUNDARY + "\r\n");
                            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\";" + "\r\n");
                            dos.writeBytes("\r\n");
                            dos.writeBytes(URLEncoder.encode(value, "UTF-8"));
                            dos.writeBytes("\r\n");
                        }
                    }
                }
                // 写入文件
                for (NameValuePair file : this._files) {
                    String name = file.getName();
                    String path = file.getValue();
                    // Files with an empty name or a path that does not exist are skipped without
                    // error; the URL-encoded full path is sent as the filename.
                    if (StringUtil.notNullOrEmpty(name) && FileUtil.exists(path)) {
                        dos.writeBytes("--" + BOUNDARY + "\r\n");
                        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + URLEncoder.encode(path, "UTF-8") + "\";" + "\r\n");
                        dos.writeBytes("\r\n");
                        // 读取文件
                        FileInputStream fis = null;
                        // The file is copied into the request body in 1024-byte chunks.
                        byte[] buffer = new byte[1024];
                        int count = 0;
                        try {
                            fis = new FileInputStream(path);
                            while ((count = fis.read(buffer, 0, buffer.length)) != -1) {
                                dos.write(buffer, 0, count);
                            }
                        } finally {
                            // Each file is closed even when reading fails, and that exception then
                            // fails the task in the outer catch.
                            if (fis != null) {
                                fis.close();
                            }
                        }
                        dos.writeBytes("\r\n");
                    }
                }
                // The closing boundary ends the body; if every entry was skipped, only this line
                // is sent.
                dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");
                dos.writeBytes("\r\n");
            } catch (Exception e) {
                // Any error while building the request fails the task and skips reading the
                // response.
                this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。请参考: " + e.getMessage()));
                return null;
            } finally {
                if (dos != null) {
                    try {
                        // Flushing and closing the body completes the request; errors while doing
                        // so are ignored.
                        dos.flush();
                        dos.close();
                    } catch (Exception e) {
                    }
                }
            }
            // 获取服务器响应数据
            InputStreamReader ir = null;
            try {
                // A 200 response counts as success and this method raises no further event. Any
                // other code has its error stream read as UTF-8 text and fails the task with it.
                if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    char[] buffer = new char[1024];
                    int count = 0;
                    StringBuilder sb = new StringBuilder();
                    ir = new InputStreamReader(httpConn.getErrorStream(), "UTF-8");
                    while ((count = ir.read(buffer, 0, buffer.length)) != -1) {
                        sb.append(buffer, 0, count);
                    }
                    this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。" + sb));
                }
            } catch (Exception e) {
                // An error while reading the response code or the error stream also fails the
                // task.
                this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。请参考: " + e.getMessage()));
                return null;
            } finally {
                if (ir != null) {
                    try {
                        ir.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            // A null file list fails at once without opening a connection.
            this.onFailed(this, new FailedEventArgs(this.getName() + "时发生错误。" + "未指定上传文件"));
        }
        return null;
    }
}
