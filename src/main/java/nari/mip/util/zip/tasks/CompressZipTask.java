/*
 * Runs a Zip compression as a background Task. It announces its status, deletes the destination,
 * and hands the sources and settings to a new ZipCompressor, relaying that compressor's progress
 * as the task's own. Any exception becomes a failure event carrying its message instead of
 * propagating, and the method always returns null.
 */
package nari.mip.util.zip.tasks;

import java.io.File;
import java.util.HashMap;

import nari.mip.core.util.FileUtil;
import nari.mip.util.task.FailedEventArgs;
import nari.mip.util.task.ProgressChangedEventArgs;
import nari.mip.util.task.StatusChangedEventArgs;
import nari.mip.util.task.Task;
import nari.mip.util.task.TaskContext;
import nari.mip.util.zip.ZipCompressor;
import nari.mip.util.zip.ZipSettings;

public class CompressZipTask extends Task {
	private ZipSettings _settings = null;
	private String _destPath = null;
	private HashMap<String, File[]> _sourceFiles = null;
	
	/**
	 * Re-raises each compressor progress event with this task as the sender, so listeners on the
	 * task see the task rather than the compressor.
	 */
	private ZipCompressor.OnProgressChangedListener _listener = new ZipCompressor.OnProgressChangedListener() {
		@Override
		public void onProgressChanged(Object sender, ProgressChangedEventArgs e) {
			CompressZipTask.this.onProgressChanged(CompressZipTask.this, e);
		}
	};
	
	public CompressZipTask(HashMap<String, File[]> p_sourceFiles, String p_destPath) {
		// Uses a new ZipSettings, meaning NORMAL level and no comment.
		this(p_sourceFiles, p_destPath, new ZipSettings());
	}
	
	public CompressZipTask(HashMap<String, File[]> p_sourceFiles, String p_destPath, ZipSettings p_settings) {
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
		onStatusChanged(this, new StatusChangedEventArgs("正在" + getName() + "…"));
		
		try {
			FileUtil.delete(_destPath);
			
			ZipCompressor compressor = new ZipCompressor();

			compressor.addProgressChangedListener(_listener);
			compressor.compress(_sourceFiles, _destPath, _settings);
		} catch (Exception e) {
			onFailed(this, new FailedEventArgs(getName() + "失败, " + e.getMessage()));
		}
		
		return null;
	}
}
