/*
 * Static helpers for hashing text, copying and writing files, reading text files or app assets
 * into one string, and listing or emptying directories. Apart from md5's unchecked rethrows, no
 * method lets an exception reach the caller. Failures are caught, mostly logged, and the result
 * falls back to false, the text read so far, or an empty list. The readers drop line breaks, so
 * callers get all lines joined together.
 */
package nari.app.huodongguanlis.util;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class FileUtil {

	/**
	 * 计算字符串(UTF-8)的MD5值，返回小写十六进制字符串
	 * 
	 * @param string
	 * @return
	 */
	public static String md5(String string) {
		byte[] hash = null;
		try {
			// Encoding as UTF-8 first makes the hash independent of the platform's default
			// charset.
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions become unchecked, since every Java platform must provide MD5
			// and UTF-8.
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		// MD5 yields 16 bytes, so the result is always 32 lowercase hex characters.
		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes below 0x10 are padded because toHexString drops leading zeros: 0x0A gives "a"
			// and is written as "0a". Masking with 0xFF turns a negative byte such as -1 into 255,
			// giving "ff" rather than "ffffffff".
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * 复制文件
	 * 
	 * @param in
	 *            源文件
	 * @param out
	 *            目标文件
	 */
	public static void copyFile(File in, File out) {
		FileInputStream input = null;
		FileOutputStream output = null;
		// Each read may fill only part of the 2 KB buffer, so only len bytes are written per pass.
		byte[] buffer = new byte[1024 * 2];
		int len = 0;

		try {
			input = new FileInputStream(in);
			output = new FileOutputStream(out);

			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}

		} catch (FileNotFoundException e) {
			// Errors are only logged, so the caller gets no result, and a copy that fails partway
			// can leave out partly written.
			LogUtils.d("FileInputStream" + e.toString());
		} catch (IOException e) {
			LogUtils.d("FileOutputStream" + e.toString());

		} finally {
			// Each close has its own try, so a failure closing the output still lets the input
			// close.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					LogUtils.d("out.close" + e.toString());
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					LogUtils.d("in.close" + e.toString());
				}
			}
		}

	}

	/**
	 * @param data
	 * @param savePath
	 * @return 数据是否保存成功
	 */
	public static boolean saveFileByBytes(byte[] data, String savePath) {
		boolean flag = false;
		FileOutputStream fos = null;

		try {
			// Creates the file or truncates an existing one at savePath.
			fos = new FileOutputStream(savePath);
			fos.write(data);
			// flag becomes true only after the whole array is written; any exception, including a
			// null data array, leaves it false.
			flag = true;
		} catch (Exception e) {
			LogUtils.d("FileOutputStream" + e.toString());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogUtils.d("out.close" + e.toString());
				}
			}
		}
		return flag;
	}

	/**
	 * 读取文件内容
	 * 
	 * @param fileName
	 * @return
	 */
	public static String openFile(String fileName) {
		StringBuffer sb = new StringBuffer();
		InputStreamReader read = null;
		BufferedReader bufferedReader = null;
		FileInputStream fis = null;
		try {
			// The content is always decoded as GBK, whatever the file's real encoding.
			String encoding = "GBK";
			File file = new File(fileName);
			// The stream opens before the existence check, so a missing path or a directory throws
			// here and the catch leads to an empty result.
			fis = new FileInputStream(file);
			if (file.isFile() && file.exists() && fis != null) { // 判断文件是否存在
				read = new InputStreamReader(fis, encoding);
			} else {
				Log.i("fileutil", "找不到指定的文件");
				return sb.toString();
			}
			// 考虑到编码格式
			if (read != null) {
				bufferedReader = new BufferedReader(read);
			}
			if (bufferedReader != null) {
				String lineTxt = null;

				while ((lineTxt = bufferedReader.readLine()) != null) {
					// readLine strips line terminators, so "a\nb" comes back as "ab".
					sb.append(lineTxt);

				}
			}
		} catch (Exception e) {
			Log.e("fileutil", e.toString());
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (read != null) {
					read.close();
				}
			} catch (IOException e) {
				LogUtils.d("out.close" + e.toString());
			}
		}
		return sb.toString();
	}

	/**
	 * 以GBK编码读取assets下的文本文件，返回String
	 * 
	 * @param context
	 * @param fileName
	 *            assets下的文件名
	 * @return
	 */
	public static String openAssetsFile(Context context, String fileName) {
		StringBuffer sb = new StringBuffer();
		InputStreamReader read = null;
		try {
			// 考虑到编码格式
			read = new InputStreamReader(context.getResources().getAssets()
					.open(fileName), "GBK");
			// Lines are appended without separators; if reading fails partway, the text read so
			// far is returned.
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;

			while ((lineTxt = bufferedReader.readLine()) != null) {
				sb.append(lineTxt);

			}
			bufferedReader.close();
			read.close();
		} catch (Exception e) {
			Log.e("fileutil", e.toString());
		}
		return sb.toString();
	}

	/**
	 * 以指定编码读取assets下的文本文件，返回String
	 * 
	 * @param context
	 * @param fileName
	 *            assets下的文件名
	 * @param encode
	 *            文件编码
	 * @return
	 */
	public static String openAssetsFileByEncode(Context context,
			String fileName, String encode) {
		StringBuffer sb = new StringBuffer();
		InputStreamReader read = null;
		try {
			// 考虑到编码格式
			read = new InputStreamReader(context.getResources().getAssets()
					.open(fileName), encode);
			// An unsupported encode name fails in the reader constructor above, so the method
			// returns an empty string.
			BufferedReader bufferedReader = new BufferedReader(read);
			String lineTxt = null;

			while ((lineTxt = bufferedReader.readLine()) != null) {
				sb.append(lineTxt);

			}
			bufferedReader.close();
			read.close();
		} catch (Exception e) {
			Log.e("fileutil", e.toString());
		}
		return sb.toString();
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean fileIsExists(String path) {
		File file = new File(path);
		// A directory path returns false, because isFile already requires the path to exist as a
		// regular file.
		if (!file.isFile() || !file.exists()) { // 判断文件是否存在
			return false;
		}
		return true;
	}

	/**
	 * 删除文件夹里面的文件和子文件夹
	 * 
	 * @param dir
	 *            要删除的目录
	 * @return
	 */
	public static boolean deleteFolder(String dir) {
		// Empties dir but keeps dir itself. A missing dir makes listFiles return null, and the
		// loop's exception yields false.
		boolean flag = false;
		File delfolder = new File(dir);

		File[] oldFile = delfolder.listFiles();
		try {
			// A child directory is emptied first so its own delete() can succeed. The first failed
			// delete returns false and leaves later entries in place. An empty directory returns
			// true.
			for (int i = 0; i < oldFile.length; i++) {
				if (oldFile[i].isDirectory()) {
					deleteFolder(oldFile[i].getPath() + "//");// 递归调用del方法并取得子目录路径
				}
				flag = oldFile[i].delete();
				if (flag == false) {
					return flag;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取SD文件夹下指定扩展名的文件路径合集
	 * 
	 * @param pathFolder
	 * @param fileDot
	 *            例如:.amr
	 * @return
	 */
	public static ArrayList<File> getFileFromSd(String pathFolder, String fileDot) {
		// Only direct children are checked, with a case-sensitive suffix match.
		ArrayList<File> fileList = new ArrayList<File>();
		File path = new File(pathFolder);
		File[] files = path.listFiles();
		// A missing or non-directory path makes listFiles return null, which gives an empty list.
		if (files == null) {
			return fileList;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(fileDot)) {
				fileList.add(file);
			}
		}
		return fileList;
	}

}
