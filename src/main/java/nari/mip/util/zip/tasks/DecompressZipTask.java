/*
 * Runs Zip extraction as a background Task, optionally deleting the destination first and the
 * archive afterwards. Any exception is reported as a failure event carrying its message.
 */
package nari.mip.util.zip.tasks;

import nari.mip.core.util.FileUtil;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;
import nari.mip.util.zip.ZipCompressor;

public class DecompressZipTask extends Task {
	private String _sourcePath = null;
	private String _destPath = null;
	/**
	 * Both flags are false in the two-argument constructor, so nothing is deleted unless the
	 * caller asks.
	 */
	private boolean _deleteSource = false;
	private boolean _deleteDest = false;
	
	public DecompressZipTask(String p_sourcePath, String p_destPath) {
		this(p_sourcePath, p_destPath, false, false);
	}
	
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
		onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));
		
		try {
			if (_deleteDest) {
				FileUtil.delete(_destPath);
			}
			
			ZipCompressor compressor = new ZipCompressor();

			compressor.decompress(_sourcePath, _destPath);
			
			// Reached only when decompress returns normally, so a failed or rejected archive is
			// kept.
			if (_deleteSource) {
				FileUtil.delete(_sourcePath);
			}
		} catch (Exception e) {
			onFailed(this, new FailedEventArgs(getName() + "失败, " + e.getMessage()));
		}
		
		return null;
	}
}
