/*
 * Packs files and directory trees into a Zip archive, and unpacks a Zip archive into a directory.
 * compress reports its progress to registered listeners. compress works in two passes: it first
 * builds a file list for each base directory along with a total byte count, then streams each file
 * into an entry named by its path relative to that base, raising events as the bytes are written.
 * decompress reads entries in order and rejects any entry whose resolved path leaves the target
 * directory before anything is written for it.
 */
package nari.mip.util.zip;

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

import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.task.ProgressChangedEventArgs;

public final class ZipCompressor {
    /**
     * 进度改变事件监听器接口。
     */
    public interface OnProgressChangedListener {
        /**
         * 进度改变事件。
         * @param sender 事件的源。
         * @param e 事件参数。
         */
        public void onProgressChanged(Object sender, ProgressChangedEventArgs e);
    }

    /**
     * Size in bytes of the chunk that both compress and decompress read and write at a time.
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * Called in registration order by onProgressChanged; a listener added twice is called twice
     * for each event.
     */
    private ArrayList<OnProgressChangedListener> _onProgressChangedListeners = new ArrayList<OnProgressChangedListener>();

    /**
     * 压缩文件集合到 Zip 文件。
     * @param p_sourceFiles 源文件集合，Key 为基目录，Value 为该基目录下的文件集合。例：Key 为 "C:\Test"，Value 为 ["C:\Test\Temp\foo.txt"]，则 Zip 能还原为 Temp\foo.txt。
     * @param p_destPath 目标文件路径。
     * @param p_settings 压缩设置。
     * @throws IOException 文件错误。
     */
    public void compress(HashMap<String, File[]> p_sourceFiles, String p_destPath, ZipSettings p_settings)
        throws IOException {
        // Checks run in this order: an empty destination path fails first, then an empty source
        // map. A null settings object is replaced by the defaults (NORMAL level, no comment)
        // rather than rejected.
        if (StringUtil.isNullOrEmpty(p_destPath)) {
            throw new NullPointerException("指定的压缩路径不能为 null 或空字符串。");
        } else if (p_sourceFiles.size() == 0) {
            throw new NullPointerException("指定的源文件列表不能为 null 或空字符串。");
        } else if (p_settings == null) {
            p_settings = new ZipSettings();
        }

        // The first pass gathers the existing sources for each base directory and sums their
        // sizes, so later progress can be a percentage of all bytes.
        long totalSize = 0;
        HashMap<String, List<File>> existsFiles = new HashMap<String, List<File>>();

        for (String baseDirectory : p_sourceFiles.keySet()) {
            File[] filesArray = p_sourceFiles.get(baseDirectory);
            ArrayList<File> list = new ArrayList<File>();

            for (File file : filesArray) {
                // Null and missing sources are skipped without error; a plain file adds itself and
                // its length.
                if ((file != null) && file.exists()) {
                    if (file.isFile()) {
                        list.add(file);
                        totalSize += file.length();
                    } else if (file.isDirectory()) {
                        File[] files = FileUtil.getFiles(file.getPath(), true);

                        // An empty directory stays in the list as itself, so it is later written
                        // as a directory entry; otherwise the files FileUtil.getFiles returns for
                        // it take its place.
                        if (files.length == 0) {
                            list.add(file);
                        } else {
                            list.addAll(Arrays.asList(FileUtil.getFiles(file.getPath(), true)));
                        }

                        totalSize += FileUtil.getDirectorySize(file.getPath());
                    }
                }
            }

            existsFiles.put(baseDirectory, list);
        }

        // Only bytes are counted, so sources that are all empty files or empty directories also
        // end here with FileNotFoundException.
        if (totalSize == 0) {
            throw new FileNotFoundException("源文件列表所指定的文件不存在。");
        }

        long completedSize = 0;
        int lastProgress = 0;
        int currentProgress = 0;

        // Any archive already at the destination is removed before a new file is created and
        // opened.
        FileUtil.delete(p_destPath);

        File destFile = FileUtil.createFile(p_destPath);
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destFile));

        // Settings take effect before any entry is written; the level's number (0 to 9) is passed
        // straight to the stream.
        zos.setLevel(p_settings.getLevel().value());
        zos.setComment(p_settings.getComment());

        byte buffer[] = new byte[BUFFER_SIZE];

        for (String baseDirectory : existsFiles.keySet()) {
            for (File file : existsFiles.get(baseDirectory)) {
                String fileName = file.getName();
                String filePath = file.getPath();
                String relativePath = fileName;

                // The entry name is the path after the base directory, matched case-insensitively.
                // For example, base "/data/in" and file "/data/in/a/b.txt" give "/a/b.txt", which
                // becomes "a/b.txt" once the leading separator is dropped. A file outside its base
                // keeps only its bare name.
                if (filePath.toUpperCase().startsWith(baseDirectory.toUpperCase())) {
                    relativePath = filePath.substring(baseDirectory.length());
                }

                if (relativePath.startsWith(File.separator)) {
                    relativePath = relativePath.substring(1);
                }

                // One event is raised per item before it is written, carrying the progress reached
                // so far and the item's name.
                onProgressChanged(this, new ProgressChangedEventArgs(currentProgress, fileName));

                if (!file.isDirectory()) {
                    ZipEntry entry = new ZipEntry(relativePath);

                    zos.putNextEntry(entry);

                    BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));

                    while (true) {
                        int count = bis.read(buffer, 0, BUFFER_SIZE);

                        if (count == -1) {
                            bis.close();
                            break;
                        }

                        zos.write(buffer, 0, count);

                        completedSize += count;
                        // Progress is the percentage of all bytes written so far; for example, 250
                        // of 1000 gives 25. Events fire only when progress has risen by at least
                        // one point since the last report, so there are at most about 100 per run.
                        currentProgress = (int)(100 * completedSize / totalSize);

                        if ((currentProgress - lastProgress) >= 1) {
                            onProgressChanged(this, new ProgressChangedEventArgs(currentProgress, fileName));
                            lastProgress = currentProgress;
                        }
                    }
                } else {
                    // A directory gets an entry holding only a name that ends in the platform
                    // separator, with no data.
                    relativePath += File.separator;

                    ZipEntry entry = new ZipEntry(relativePath);

                    zos.putNextEntry(entry);
                }

                zos.flush();
            }
        }

        // Closing writes the central directory; the archive cannot be read as a Zip until this
        // runs.
        zos.close();

        if (totalSize == 0) {
            onProgressChanged(this, new ProgressChangedEventArgs(100, null));
        }
    }

    /**
     * 解压 Zip 文件到指定目录。
     * @param p_sourcePath 该 Zip 文件路径。
     * @param p_destPath 解压到的目录路径。
     * @throws IOException 文件错误。
     */
    public void decompress(String p_sourcePath, String p_destPath)
        throws IOException {
        if (!FileUtil.exists(p_sourcePath)) {
            throw new FileNotFoundException("指定的 Zip 文件不存在。");
        } else if (StringUtil.isNullOrEmpty(p_destPath)) {
            throw new NullPointerException("指定的解压路径不能为 null 或空字符串。");
        }

        File sourceFile = new File(p_sourcePath);
        CheckedInputStream cis = new CheckedInputStream(new FileInputStream(sourceFile), new CRC32());
        ZipInputStream zis = new ZipInputStream(cis);

        byte buffer[] = new byte[BUFFER_SIZE];
        // The canonical form of the target root is computed once and compared against each entry's
        // resolved path.
        String destRoot = new File(p_destPath).getCanonicalPath();

        while (true) {
            ZipEntry entry = zis.getNextEntry();

            if (entry == null) {
                break;
            }

            String destFilePath = PathUtil.combine(p_destPath, entry.getName());

            // 防止条目路径（如含 ".."）写到解压目录之外
            String canonicalPath = new File(destFilePath).getCanonicalPath();
            // An entry must resolve to the root itself or to somewhere under it. For example, root
            // "/out" with entry "../x" resolves to "/x" and is rejected. Adding the separator
            // stops a sibling such as "/outside" from passing a bare prefix test. Entries already
            // extracted stay on disk when this throws.
            if (!canonicalPath.equals(destRoot) && !canonicalPath.startsWith(destRoot + File.separator)) {
                zis.close();
                throw new IOException("Zip 条目路径超出解压目录：" + entry.getName());
            }

            if (!entry.isDirectory()) {
                File destFile = new File(destFilePath);

                // Parent directories are created first because a file's entry may come before its
                // directory's entry, or without one.
                FileUtil.createDirectory(destFile.getParent());

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile));

                while (true) {
                    // Returns -1 at the end of the current entry, not the end of the archive;
                    // getNextEntry then moves on.
                    int count = zis.read(buffer, 0, BUFFER_SIZE);

                    if (count == -1) {
                        bos.close();
                        break;
                    }

                    bos.write(buffer, 0, count);
                }
            } else {
                FileUtil.createDirectory(destFilePath);
            }

            zis.closeEntry();
        }

        zis.close();
    }

    /**
     * 引发 <code>ProgressChangedEvent</code> 事件。
     * @param sender 事件的源。
     * @param e 事件参数。
     */
    protected void onProgressChanged(Object sender, ProgressChangedEventArgs e) {
        // Listeners run on the caller's thread during compress, so a slow listener slows the
        // compression itself.
        for (OnProgressChangedListener listener : _onProgressChangedListeners) {
            listener.onProgressChanged(sender, e);
        }
    }

    /**
     * 添加一个 <code>ProgressChangedEvent</code> 事件的处理。
     * @param p_listener 处理该事件的委托。
     */
    public void addProgressChangedListener(OnProgressChangedListener p_listener) {
        _onProgressChangedListeners.add(p_listener);
    }

    /**
     * 移除一个 <code>ProgressChangedEvent</code> 事件的处理。
     * @param p_listener 处理该事件的委托。
     */
    public void removeProgressChangedListener(OnProgressChangedListener p_listener) {
        // For a listener registered several times, only its last occurrence is removed; a listener
        // that was never added is ignored.
        int index = _onProgressChangedListeners.lastIndexOf(p_listener);

        if (index != -1) {
            _onProgressChangedListeners.remove(index);
        }
    }
}
