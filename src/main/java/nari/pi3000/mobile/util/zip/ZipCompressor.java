/*
 * Packs a map of base directories to files or directories into one Zip file, and unpacks a Zip
 * file into a directory, sending compression progress to registered listeners. compress first
 * scans every source to keep the files that exist and add up their sizes. It then writes one entry
 * per file, or per empty directory, named relative to its base directory, and fires progress
 * events as bytes are copied. decompress reads the archive entry by entry and stops at any entry
 * whose resolved path leaves the target directory. The listener list is the only state kept
 * between calls.
 */
package nari.pi3000.mobile.util.zip;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.task.ProgressChangedEventArgs;

/**
 * <p>
 * 表示进行 Zip 压缩和解压缩的类。
 * </p>
 */
public final class ZipCompressor {
	/**
	 * 提供有关 Compressor 进度更改的通知。
	 */
	public interface OnProgressChangedListener {
		/**
		 * 进度更改时发生
		 * 
		 * @param sender
		 *            事件源
		 * @param e
		 *            ProgressChangedEventArgs 实例，它包含事件的数据
		 */
		void onProgressChanged(Object sender, ProgressChangedEventArgs e);

	}

	/**
	 * 指定用于压缩和解压缩缓冲区。
	 */
	public static final int BUFFER_SIZE = 1024;

	/**
	 * Listeners are kept in the order they were added, and duplicates are kept, so a listener
	 * added twice is notified twice for each event.
	 */
	private ArrayList<OnProgressChangedListener> _onProgressChangedListeners = new ArrayList<OnProgressChangedListener>();

	/**
	 * 压缩指定的在 HashMap 中的文件或目录。
	 * 
	 * @param p_sourceFiles
	 *            要压缩的文件或目录。
	 * @param p_destPath
	 *            经过压缩而生成的 Zip 文件。
	 * @param p_settings
	 *            一个 ZipSettings 对象，它指定压缩相关的设置。
	 */
	public void compress(HashMap<String, File[]> p_sourceFiles, String p_destPath, ZipSettings p_settings)
			throws IOException {
		// 检查参数
		if (StringUtil.isNullOrEmpty(p_destPath)) {
			throw new NullPointerException("指定的压缩路径不能为 null 或空字符串。");
		}
		// A null map fails on this line with the NullPointerException from size(), not with the
		// message below.
		if (p_sourceFiles.size() == 0) {
			throw new NullPointerException("指定的源文件列表不能为 null 或空字符串。");
		}
		if (p_settings == null) {
			p_settings = new ZipSettings();
		}

		// 获取文件总尺寸
		long totalSize = 0;
		// Maps each base directory to the existing files found for it; null or missing sources are
		// dropped here, so the write loop works only on paths that existed when they were scanned.
		HashMap<String, List<File>> existsFiles = new HashMap<String, List<File>>();
		for (String baseDirectory : p_sourceFiles.keySet()) {
			File[] filesArray = p_sourceFiles.get(baseDirectory);

			// 源文件列表集合
			ArrayList<File> list = new ArrayList<File>();
			for (File file : filesArray) {
				if (file != null && file.exists()) {
					if (file.isFile()) {
						// 源文件列表加入文件
						list.add(file);

						// 添加文件尺寸到总尺寸
						totalSize += file.length();
					} else if (file.isDirectory()) {
						// A directory adds the files FileUtil lists for it or, when that list is
						// empty, the directory itself, so it still gets an entry.
						File[] files = FileUtil.getFiles(file.getPath(), true);
						if(files.length == 0){
							// 空目录加入源文件列表
							list.add(file);
						}else{
							//文件夹加入源文件列表
							list.addAll(Arrays.asList(FileUtil.getFiles(file.getPath(), true)));
						}

						// 添加文件夹尺寸到总尺寸
						totalSize += FileUtil.getDirectorySize(file.getPath());
					}

				}
			}
			//基目录和源文件列表的集合
			existsFiles.put(baseDirectory, list);
		}
		// The zero check comes before totalSize is used as the divisor for progress below; it also
		// rejects sources that exist but hold only empty files or empty directories.
		if (totalSize == 0) {
			throw new FileNotFoundException("源文件列表所指定的文件不存在。");
		}
		
		long completedSize = 0;
		// 进度百分比
		int lastProgress = 0;
		int currentProgress = 0;

		FileUtil.delete(p_destPath);

		File destFile = FileUtil.createFile(p_destPath);
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destFile));
		zos.setLevel(p_settings.getLevel().value());
		zos.setComment(p_settings.getComment());

		// 缓冲区
		byte[] buffer = new byte[BUFFER_SIZE];

		for (String baseDirectory : existsFiles.keySet()) {
			for (File file : existsFiles.get(baseDirectory)) {
				String fileName = file.getName();
				String filePath = file.getPath();
				String relativePath = fileName;
				
				//文件位于基目录下时，获取路径为基目录到文件之间的目录
				if (filePath.toUpperCase().startsWith(baseDirectory.toUpperCase())) {
					relativePath = filePath.substring(baseDirectory.length());
				}
				if(relativePath.startsWith(File.separator)){
					relativePath = relativePath.substring(1);
				}

				// 报告进度
				onProgressChanged(this, new ProgressChangedEventArgs(currentProgress, fileName));

				if (!file.isDirectory()) {
					// 压缩文件
					ZipEntry entry = new ZipEntry(relativePath);
					zos.putNextEntry(entry);

					BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
					int count;
					while ((count = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
						zos.write(buffer, 0, count);
						// 获取压缩数据量
						completedSize += count;

						// 计算进度
						currentProgress = (int) (completedSize * 100 / totalSize);
						// Progress is reported only when the percentage has risen by at least one
						// point; e.g. with totalSize 1000, 250 bytes give 250*100/1000 = 25 and
						// are reported, but 255 bytes also give 25 and are not.
						if (currentProgress - lastProgress >= 1) {
							// 报告进度
							onProgressChanged(this, new ProgressChangedEventArgs(currentProgress, fileName));
							lastProgress = currentProgress;
						}
					}
					bis.close();
				} else {
					//目录项
					relativePath += File.separator;
					// An empty directory becomes a data-less entry whose name ends in
					// File.separator.
					ZipEntry entry = new ZipEntry(relativePath);
					zos.putNextEntry(entry);
				}
				zos.flush();
			}
		}
		zos.close();

		if (totalSize == 0) {
			onProgressChanged(this, new ProgressChangedEventArgs(100, null));
		}
	}

	/**
	 * 解压缩 Zip 文件。
	 * 
	 * @param p_sourcePath
	 *            要解压缩的 Zip 文件。
	 * @param p_destPath
	 *            解压缩的目录。
	 * */
	public void decompress(String p_sourcePath, String p_destPath) throws IOException {

		// 检查参数
		if (!FileUtil.exists(p_sourcePath)) {
			throw new FileNotFoundException("指定的 Zip 文件不存在。");
		}
		if (StringUtil.isNullOrEmpty(p_destPath)) {
			throw new NullPointerException("指定的解压路径不能为 null 或空字符串。");
		}

		File sourceFile = new File(p_sourcePath);

		CheckedInputStream cis = new CheckedInputStream(new FileInputStream(sourceFile), new CRC32());
		ZipInputStream zis = new ZipInputStream(cis);
		byte[] buffer = new byte[BUFFER_SIZE];

		// 解压目录的规范路径，用于检查条目不会写到该目录之外
		String destDirectory = new File(p_destPath).getCanonicalPath();

		// 读取 Zip 并解压文件
		ZipEntry entry = null;
		while ((entry = zis.getNextEntry()) != null) {
			String destFilePath = PathUtil.combine(p_destPath, entry.getName());

			String canonicalDestFilePath = new File(destFilePath).getCanonicalPath();
			// Canonical paths resolve ".." and links; e.g. destination /out with entry "../etc/x"
			// resolves to /etc/x, which neither equals /out nor starts with "/out/", so extraction
			// stops with IOException, and entries already written stay on disk. The added
			// separator keeps /out2 from passing as inside /out.
			if (!canonicalDestFilePath.equals(destDirectory)
					&& !canonicalDestFilePath.startsWith(destDirectory + File.separator)) {
				zis.close();
				throw new IOException("Zip 条目的路径超出了解压目录。");
			}

			// 步骤一：获取数据
			if (!entry.isDirectory()) {
				// 文件

				// 确保文件所在的目录定位到本地文件系统
				File destFile = new File(destFilePath);
				// Parent directories are created for each file because an archive need not hold
				// separate entries for them.
				FileUtil.createDirectory(destFile.getParent());

				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile));
				int count;
				// zis.read returns -1 at the end of the current entry, not at the end of the
				// archive, so each file receives only its own bytes.
				while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
					// 步骤二：写入目标

					bos.write(buffer, 0, count);
				}
				bos.close();
			} else {
				// 目录
				FileUtil.createDirectory(destFilePath);
			}

			// 步骤三：关闭

			zis.closeEntry();
		}
		zis.close();
	}

	/**
	 * Listeners run synchronously on the calling thread; one that throws skips the remaining
	 * listeners, and during compress the exception ends the compression.
	 */
	protected void onProgressChanged(Object sender, ProgressChangedEventArgs e) {
		for (OnProgressChangedListener listener : _onProgressChangedListeners) {
			listener.onProgressChanged(sender, e);
		}
	}

	/**
	 * 添加进度更改事件监听器
	 * 
	 * @param p_listener
	 *            进度更改事件监听器
	 */
	public void addProgressChangedListener(OnProgressChangedListener p_listener) {
		_onProgressChangedListeners.add(p_listener);
	}

	/**
	 * 移除进度更改事件监听器
	 * 
	 * @param p_listener
	 *            进度更改事件监听器
	 */
	public void removeProgressChangedListener(OnProgressChangedListener p_listener) {
		int index = 0;
		// Only the last registration of a listener added more than once is removed; a listener
		// that was never added is ignored.
		if ((index = _onProgressChangedListeners.lastIndexOf(p_listener)) != -1) {
			_onProgressChangedListeners.remove(index);
		}
	}
}
