/*
 * Static file-system helpers for path checks, creation, recursive deletion, size totals, listing,
 * whole-file text reads and writes, and copying. Most of them treat a null or empty path as
 * "nothing there" and return false, zero or an empty result, or do nothing. createFile and
 * createDirectory throw NullPointerException for such a path instead. SecurityException is
 * rethrown as MobileRuntimeException carrying the path. createFile is the shared entry point for
 * writing: writeAllText and copy both go through it, so missing parent folders are made first.
 */
package nari.pi3000.mobile.core.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import nari.mip.core.exception.MobileRuntimeException;

public final class FileUtil {
    /**
     * A null or empty path gives false without touching the file system.
     */
    public static boolean isFile(String p_path) {
        boolean result = false;
        if (StringUtil.notNullOrEmpty(p_path)) {
            try {
                File file = new File(p_path);
                result = file.isFile();
            } catch (SecurityException se) {
                throw new MobileRuntimeException(String.format(
                        "检查 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", p_path));
            }
        }
        return result;
    }

    public static boolean isDirectory(String p_path) {
        boolean result = false;
        if (StringUtil.notNullOrEmpty(p_path)) {
            try {
                File file = new File(p_path);
                result = file.isDirectory();
            } catch (SecurityException se) {
                throw new MobileRuntimeException(String.format(
                        "检查 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                        p_path));
            }
        }
        return result;

    }

    public static boolean exists(String p_path) {
        boolean result = false;
        if (StringUtil.notNullOrEmpty(p_path)) {
            try {
                File file = new File(p_path);
                result = file.exists();
            } catch (SecurityException se) {
                throw new MobileRuntimeException(String.format(
                        "路径为 %1$s 的文件或文件夹已存在。", p_path));
            }
        }
        return result;
    }

    /**
     * A null or empty path counts as empty. File.length returns 0 for a missing file, so a
     * nonexistent path is also reported empty; a 12-byte file gives false.
     */
    public static boolean isEmpty(String p_path) {
        boolean result = false;
        if (StringUtil.notNullOrEmpty(p_path)) {
            long length = 0;
            try {
                File file = new File(p_path);
                length = file.length();
            } catch (SecurityException se) {
                throw new MobileRuntimeException(String.format(
                        "路径为 %1$s 的文件或文件夹已存在。", p_path));
            }
            if (length == 0) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    public static File createFile(String p_path) {
        // Unlike the query methods, an unusable path is rejected with an exception here.
        if (StringUtil.isNullOrEmpty(p_path)) {
            throw new NullPointerException("指定的路径不能为 null 或空字符串。");
        }
        File file = new File(p_path);
        try {
            // An existing file is returned as it is, with its content kept.
            if (!file.exists()) {
                File parentFile = file.getParentFile();

                // Parents are made first, because createNewFile throws IOException when the parent
                // folder is missing; a bare name with no parent skips this step.
                if (parentFile != null && !parentFile.exists()) {
                    createDirectory(parentFile.getPath());
                }

                file.createNewFile();
            }
            return file;
        } catch (IOException ioe) {
            throw new MobileRuntimeException(
                    String.format(
                            "创建 %1$s 文件失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                            p_path, ioe.getMessage()), ioe);
        } catch (SecurityException se) {
            throw new MobileRuntimeException(String.format("创建 %1$s 文件失败。请参见: %2$s。",
                    p_path, se.getMessage()));
        }
    }

    public static File createDirectory(String p_path) {
        if (StringUtil.isNullOrEmpty(p_path)) {
            throw new NullPointerException("指定的路径不能为 null 或空字符串。");
        }
        File file = new File(p_path);
        try {
            // mkdirs creates every missing ancestor; its boolean result is not checked, so the
            // File is returned whether or not the folder now exists.
            file.mkdirs();
            return file;
        } catch (SecurityException se) {
            throw new MobileRuntimeException(String.format(
                    "创建 %1$s 文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                    p_path));
        }
    }

    /**
     * A null or empty path is ignored.
     */
    public static void delete(String p_path) {
        if (StringUtil.notNullOrEmpty(p_path)) {
            delete(new File(p_path));
        }
    }

    public static void delete(File p_file) {
        // A path that no longer exists is ignored, so deleting twice is harmless.
        if (p_file != null && p_file.exists()) {
            if (p_file.isFile()) {
                try {
                    p_file.delete();
                } catch (SecurityException ex) {
                    throw new MobileRuntimeException(String.format(
                            "删除 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                            p_file.getPath()));
                }
            } else if (p_file.isDirectory()) {
                File[] subFiles = p_file.listFiles();

                // Children are removed first because File.delete cannot remove a non-empty folder;
                // the recursion goes as deep as the tree.
                for (File subFile : subFiles) {
                    delete(subFile);
                }
                try {
                    // Only SecurityException is reported; a delete that simply returns false
                    // passes without notice.
                    p_file.delete();
                } catch (SecurityException ex) {
                    throw new MobileRuntimeException(String.format(
                            "删除 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                            p_file.getPath()));
                }
            }
        }
    }

    /**
     * Sums file lengths through all subfolders. A path that is not a directory, including a plain
     * file, gives 0. Example: files of 100 and 50 bytes plus a subfolder holding 25 bytes give
     * 175.
     */
    public static long getDirectorySize(String p_path) {
        long size = 0;
        if (StringUtil.notNullOrEmpty(p_path)) {
            File file = new File(p_path);
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                for (File subFile : subFiles) {
                    if (subFile.isFile()) {
                        size += subFile.length();
                    } else {
                        size += getDirectorySize(subFile.getPath());
                    }
                }
            }
        }
        return size;
    }

    /**
     * Returns files and empty folders. A non-empty subfolder is expanded only when recursing, and
     * left out otherwise. Example: a folder holding x.txt, an empty folder e and sub/y.txt gives
     * x.txt and e without recursion, and all three entries with it. Order follows listFiles.
     */
    public static File[] getFiles(String p_path, boolean p_recurse) {
        ArrayList<File> result = new ArrayList<>();
        if (StringUtil.notNullOrEmpty(p_path)) {
            File file = new File(p_path);
            if (file.isDirectory()) {
                for (File subFile : file.listFiles()) {
                    if (subFile.isFile()) {
                        result.add(subFile);
                    } else if (subFile.isDirectory()) {
                        // An empty folder is listed itself so that callers can still see it.
                        if (subFile.list().length == 0) {
                            result.add(subFile);
                        } else if (p_recurse) {
                            File[] subFiles = getFiles(subFile.getPath(), p_recurse);
                            result.addAll(Arrays.asList(subFiles));
                        }
                    }
                }
            }
        }
        return result.toArray(new File[]{});
    }

    /**
     * Write all text to a file.
     *
     * @param p_filePath The file path to write
     * @param p_text     The content that will be written to file.
     * @return true if the text was written and the file closed successfully, otherwise false.
     */
    public static boolean writeAllText(String p_filePath, String p_text) {
        boolean successful = false;
        // Null text returns false and leaves the file untouched.
        if (p_text != null) {
            BufferedOutputStream bos = null;
            try {
                // createFile sits inside the try, so its exceptions also give false;
                // FileOutputStream opens without append, so an existing file is overwritten.
                bos = new BufferedOutputStream(new FileOutputStream(
                        createFile(p_filePath)));
                byte[] bytes = p_text.getBytes("UTF-8");
                bos.write(bytes);
                // Set before close, but close flushes the buffer, so a failing close turns the
                // result back to false.
                successful = true;
            } catch (Exception ex) {
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        successful = false;
                    }
                }
            }
        }
        return successful;
    }

    /**
     * Read all text to a string.
     *
     * @param p_filePath The file path to read
     * @return the file content, or null if reading failed.
     */
    public static String readAllText(String p_filePath) {
        // Any failure, including a null path or a missing file, ends with null; an empty file
        // gives an empty string.
        String result = null;
        BufferedReader br = null;

        try {
            char[] buffer = new char[1024];
            int length = 0;
            StringBuilder sb = new StringBuilder();
            // No charset is given, so bytes are decoded with the platform default, unlike the
            // UTF-8 used by writeAllText.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(
                    p_filePath)));
            // Reads in 1024-char chunks and appends only the count actually read.
            while ((length = br.read(buffer)) != -1) {
                sb.append(buffer, 0, length);
            }
            result = sb.toString();
        } catch (Exception ignored) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * <p>
     * 复制文件。
     * </p>
     *
     * @param sourceFilePath 源文件路径。
     * @param targetFilePath 目标文件路径。
     */
    public static void copy(String sourceFilePath, String targetFilePath) {
        // Null paths return silently, and a missing source is also skipped without error.
        if (sourceFilePath == null || targetFilePath == null) {
            return;
        }
        if (exists(sourceFilePath)) {
            File sourceFile = new File(sourceFilePath);
            // The target is made first, with its parent folders; opening it for output then
            // truncates any previous content.
            File targetFile = createFile(targetFilePath);
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(sourceFile);
                output = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int length = 0;
                // Copies in 1024-byte blocks until read stops returning bytes.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
            } catch (FileNotFoundException fe) {
                throw new MobileRuntimeException(
                        String.format(
                                "寻找 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                                sourceFilePath));
            } catch (IOException ioe) {
                throw new MobileRuntimeException(
                        String.format(
                                "输入输出 %1$s 文件流失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。",
                                sourceFilePath));
            } finally {
                // Both streams are closed here whether the copy worked or threw; errors on close
                // are ignored so that they do not hide an earlier exception.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
