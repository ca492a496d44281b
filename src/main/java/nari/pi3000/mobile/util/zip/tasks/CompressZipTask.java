/*
 * Runs a ZipCompressor compression as a background Task. The constructors store the source map,
 * destination and settings. doInBackground posts a status message, compresses, and forwards every
 * progress event from the compressor as the task's own progress. Any exception becomes a failure
 * event carrying its message instead of propagating.
 */
package nari.pi3000.mobile.util.zip.tasks;

import java.io.File;
import java.util.HashMap;

import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.ProgressChangedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;
import nari.pi3000.mobile.util.zip.ZipCompressor;
import nari.pi3000.mobile.util.zip.ZipSettings;

/**
 * <p>
 * 表示执行压缩 Zip 文件的任务。
 * </p>
 */
public class CompressZipTask extends Task {
	
	private ZipSettings _settings = null;
	private String _destPath = null;
	private HashMap<String, File[]> _sourceFiles = null;
	/**
	 * Raises the compressor's progress again with the task as sender, so task subscribers are not
	 * handed the ZipCompressor instance.
	 */
	private ZipCompressor.OnProgressChangedListener _listener = new ZipCompressor.OnProgressChangedListener() {
		@Override
		public void onProgressChanged(Object sender, ProgressChangedEventArgs e) {
			CompressZipTask.this.onProgressChanged(CompressZipTask.this, e);
		}
	};

	/**
	 * 初始化 CompressZipTask 类的新实例。
	 * 
	 * @param p_sourceFiles
	 *            要压缩的文件或目录。
	 * @param p_destPath
	 *            经过压缩而生成的 Zip 文件。
	 */
	public CompressZipTask(HashMap<String, File[]> p_sourceFiles, String p_destPath) {
		// The default settings give the NORMAL level and no comment.
		this(p_sourceFiles, p_destPath, new ZipSettings());
	}

	/**
	 * 初始化 CompressZipTask 类的新实例。
	 * 
	 * @param p_sourceFiles
	 *            要压缩的文件或目录。
	 * @param p_destPath
	 *            经过压缩而生成的 Zip 文件。
	 * @param p_settings
	 *            ZipSettings 实例。它指定压缩相关的设置。
	 */
	public CompressZipTask(HashMap<String, File[]> p_sourceFiles, String p_destPath, ZipSettings p_settings) {
		// A null p_settings is accepted, because compress substitutes default settings for null.
		_settings = p_settings;
		_destPath = p_destPath;
		_sourceFiles = p_sourceFiles;
	}

	@Override
	public String getName() {
		return "压缩文件";
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	protected Void doInBackground(TaskContext... params) {

		// 发送通知
		this.onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));

		// 开始压缩文件。
		try {
            FileUtil.delete(_destPath);

            ZipCompressor compressor = new ZipCompressor();
			compressor.addProgressChangedListener(_listener);

			compressor.compress(_sourceFiles, _destPath, _settings);
		} catch (Exception e) {
			// Failures end here, including the argument checks inside compress; the method still
			// returns null, so failure is signalled through onFailed and not through the return
			// value.
			this.onFailed(this, new FailedEventArgs(getName() + "失败, " + e.getMessage()));
		}

		return null;
	}
}
