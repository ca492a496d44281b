/*
 * Static helpers for local files and assets: byte-stream copy and write, text reads in GBK or a
 * caller-given encoding, existence and extension checks, recursive emptying of a directory, and
 * MD5 hex digests. The methods share no state and need no call order. Most I/O failures are caught
 * and logged through LogUtils or android.util.Log instead of thrown, so callers see at most a
 * false result or an empty or partial string. md5 turns a missing algorithm or charset into
 * RuntimeException.
 */
package nari.app.shangjiguanli.util;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FileUtil {

    /**
     * 复制文件
     *
     * @param source 源文件
     * @param target 复制到的新文件
     */
    public static void copyFile(File source, File target) {
        // Both streams start null so the finally block closes only those actually opened; the
        // input opens first, so a missing source leaves the target untouched.
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);

            // Copies in 2048-byte chunks; writing only len bytes keeps the short last chunk clean,
            // e.g. a 5000-byte file goes as 2048, 2048, 904.
            byte[] buf = new byte[2048];

            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            // Open, read and write errors are only logged, so the caller cannot tell a partial
            // copy from a complete one.
            LogUtils.d("FileInputStream" + e.toString());

        } catch (IOException e) {
            LogUtils.d("FileOutputStream" + e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.d("out.close" + e.toString());
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtils.d("in.close" + e.toString());
                }
            }
        }
    }

    /**
     * 根据byte数组，生成文件
     */
    public static boolean saveFileByBytes(byte[] data, String fileName) {
        FileOutputStream out = null;
        // Stays true unless opening or writing throws; a failed close is logged but leaves the
        // result unchanged.
        boolean flag = true;

        try {
            // Creates or truncates the named file before writing, so a failing write can leave it
            // empty or partly written.
            out = new FileOutputStream(fileName);
            out.write(data);
        } catch (Exception e) {
            LogUtils.d("FileOutputStream" + e.toString());
            flag = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.d("out.close" + e.toString());
                }
            }
        }
        return flag;
    }


    /**
     * 读取txt文本文件中的内容
     *
     * @param strFilePath 传入文件路径
     */
    public static String openFile(String strFilePath) {
        // Lines are appended without separators, so a file with lines "ab" and "cd" returns
        // "abcd".
        StringBuffer strBuffer = new StringBuffer();
        FileInputStream fin = null;
        InputStreamReader inputReader = null;
        BufferedReader buffreader = null;
        try {
            String strEncode = "GBK";
            File openFile = new File(strFilePath);
            // A missing path or a directory makes this constructor throw FileNotFoundException,
            // which the catch logs, giving an empty string.
            fin = new FileInputStream(openFile);

            if (openFile.isFile() && openFile.exists() && fin != null) {
                inputReader = new InputStreamReader(fin, strEncode);
            } else {
                Log.i("fileutil", "找不到指定的文件");
                return strBuffer.toString();
            }

            if (inputReader != null) {
                buffreader = new BufferedReader(inputReader);
            }
            if (buffreader != null) {
                String strTemp = "";
                while ((strTemp = buffreader.readLine()) != null) {
                    strBuffer.append(strTemp);
                }
            }

        } catch (Exception e) {
            // Any read error lands here; text appended before the error is still returned.
            Log.e("fileutil", "读取文件内容出错");
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
                if (buffreader != null) {
                    buffreader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }

            } catch (IOException e) {
                LogUtils.d("close" + e.toString());
            }
        }
        return strBuffer.toString();

    }


    /**
     * Open txt File
     * 读取assets文件中的内容
     */
    public static String openAssetsFile(Context context, String strFileName) {
        StringBuffer strBuffer = new StringBuffer();
        try {
            String strEncode = "GBK";
            // Opens strFileName inside the app's assets; an unknown name throws IOException,
            // caught below, giving an empty string.
            InputStream mInputStream = context.getResources().getAssets().open(strFileName);

            // Decodes as GBK and joins lines without separators, like openFile.
            InputStreamReader mInputReader = new InputStreamReader(mInputStream, strEncode);
            BufferedReader mBufferedReader = new BufferedReader(mInputReader);
            String strTemp;
            while ((strTemp = mBufferedReader.readLine()) != null) {
                strBuffer.append(strTemp);
            }
            mInputReader.close();
        } catch (Exception e) {
            Log.e("fileutil", "读取文件内容出错");
        }
        return strBuffer.toString();
    }

    /**
     * Open txt File
     * 读取assets文件中的内容
     */
    public static String openAssetsFileByEncode(Context context, String strFileName, String encode) {
        StringBuffer strBuffer = new StringBuffer();
        try {
            InputStream mInputStream = context.getResources().getAssets().open(strFileName);
            // An unsupported encode name throws UnsupportedEncodingException here, caught below,
            // so the result is an empty string.
            InputStreamReader mInputReader = new InputStreamReader(mInputStream, encode);
            BufferedReader mBufferedReader = new BufferedReader(mInputReader);
            String strTemp;
            while ((strTemp = mBufferedReader.readLine()) != null) {
                strBuffer.append(strTemp);
            }
            mInputReader.close();
        } catch (Exception e) {
            Log.e("fileutil", "读取文件内容出错");
        }
        return strBuffer.toString();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String strFile) {
        File f = new File(strFile);
        // isFile already implies existence, so a directory or absent path gives false and only a
        // regular file gives true.
        if (!f.isFile()) {
            return false;
        }

        if (!f.exists()) {
            return false;
        }

        return true;
    }

    /**
     * 删除文件夹中的内容
     */
    public static boolean deleteFolder(String folderPath) {

        // Starts false so an early return or exception reports failure; it becomes true only after
        // every child was deleted.
        boolean allDeleted = false;
        File myFilePath = new File(folderPath);
        // Null when the path is not a listable directory; the loop then throws
        // NullPointerException, which the catch turns into false.
        File[] files1 = myFilePath.listFiles();

        try {
            for (int i = 0; i < files1.length; i++) {
                if (files1[i].isDirectory()) {
                    // Empties each subdirectory first, ignoring its result; the delete below then
                    // fails on a subdirectory left non-empty, ending with false.
                    deleteFolder(files1[i].getPath() + "//");
                }
                // Deletes children but never folderPath itself, so the folder remains, empty.
                if (!files1[i].delete()) {
                    return allDeleted;
                }
            }
            allDeleted = true;
        } catch (Exception e) {
        }
        return allDeleted;
    }

    /**
     * 扫描指定文件夹中指定扩展名的文件
     */
    public static ArrayList<File> getFileFromSd(String path, String fileDot) {
        ArrayList<File> lstFile = new ArrayList<File>();
        File rootFile = new File(path);
        File[] files = rootFile.listFiles();
        if (files == null) {
            return lstFile;
        }
        for (File file : files) {
            // Scans one level only; endsWith is case-sensitive and needs no dot, so fileDot "txt"
            // matches "a.txt" and "atxt" but not "a.TXT".
            if (file.isFile() && file.getName().endsWith(fileDot)) {
                lstFile.add(file);
            }
        }
        return lstFile;
    }

    /**
     * 计算字符串的MD5值
     */
    public static String md5(String input) {
        byte[] hash;
        try {
            // Hashing the UTF-8 bytes keeps the digest independent of the platform's default
            // charset.
            hash = MessageDigest.getInstance("MD5").digest(
                    input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF maps the signed byte to 0..255; values below 16 get a leading zero, e.g.
            // 0x0A becomes "0a", byte -1 becomes "ff", giving 32 hex characters in all.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
