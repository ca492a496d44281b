package nari.pi3000.mobile.util.zip.tasks;

import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.util.task.FailedEventArgs;
import nari.pi3000.mobile.util.task.StatusChangedEventArgs;
import nari.pi3000.mobile.util.task.Task;
import nari.pi3000.mobile.util.task.TaskContext;
import nari.pi3000.mobile.util.zip.ZipCompressor;

/**
 * <p>
 * 表示执行解压缩 Zip 文件的任务。
 * </p>
 */
public class DecompressZipTask extends Task {
	private String _sourcePath = null;
	private String _destPath = null;
	private boolean _deleteSource = false;
	private boolean _deleteDest = false;

	/**
	 * 初始化 DecompressZipTask 类的新实例。
	 * 
	 * @param p_sourcePath
	 *            要解压缩的 Zip 文件。
	 * @param p_destPath
	 *            解压缩的目录。
	 */
	public DecompressZipTask(String p_sourcePath, String p_destPath) {
		// By default, both the source archive and the existing destination are kept.
		this(p_sourcePath, p_destPath, false, false);
	}

	/**
	 * 初始化 DecompressZipTask 类的新实例。
	 * 
	 * @param p_sourcePath
	 *            要解压缩的 Zip 文件。
	 * @param p_destPath
	 *            解压缩的目录。
	 * @param p_deleteSource
	 *            是否删除要解压缩的源 Zip 文件。
	 * @param p_deleteDest
	 *            是否删除解压缩目录下的文件。
	 */
	public DecompressZipTask(String p_sourcePath, String p_destPath, boolean p_deleteSource, boolean p_deleteDest) {
		_sourcePath = p_sourcePath;
		_destPath = p_destPath;
		_deleteSource = p_deleteSource;
		_deleteDest = p_deleteDest;
	}

	@Override
	public String getName() {
		return "解压缩文件";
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

		// 开始解压缩文件。
		try {
			// 删除解压缩目录（由 _deleteDest 启用）。
			if (_deleteDest) {
				// When enabled, the whole destination is deleted before extraction, so afterwards
				// it holds only the archive's contents.
				FileUtil.delete(_destPath);
			}

            ZipCompressor compressor = new ZipCompressor();
			compressor.decompress(_sourcePath, _destPath);

			// 删除源 Zip 文件（由 _deleteSource 启用）。
			if (_deleteSource) {
				// The source is deleted only after decompress returns normally. Any failure leaves
				// it in place.
				FileUtil.delete(_sourcePath);
			}
		} catch (Exception e) {
			// A failure after extraction has begun leaves the files written so far. Nothing is
			// rethrown.
			this.onFailed(this, new FailedEventArgs(getName() + "失败, " + e.getMessage()));
		}

		return null;
	}
}
