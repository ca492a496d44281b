/*
 * Wraps java.io.File for path strings: existence and type checks, creating files along with any
 * missing parent folders, recursive deletion, size and listing, and whole-file text read, write
 * and copy. Most methods treat a null or empty path as a no-op with a default result, while
 * createFile and createDirectory throw NullPointerException for it. SecurityException from file
 * access is rethrown as MobileRuntimeException, whereas writeAllText and readAllText report
 * failure only through their return values. writeAllText and copy both go through createFile, so
 * their target folders exist before any bytes are written.
 */
package nari.mip.core.util;

import nari.pi3000.mobile.core.util.StringUtil;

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
import java.util.List;

import nari.mip.core.exception.MobileRuntimeException;

public final class FileUtil {

    /**
     * Returns false for a null or empty path, a missing path or a directory.
     */
    public static boolean isFile(String path) {
    	boolean result = false;
    	if (StringUtil.notNullOrEmpty(path)) {
	    	try {
				File file = new File(path);
				result = file.isFile();
			} catch (SecurityException e) {
				throw new MobileRuntimeException(String.format("检查 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", path));
			}
    	}
    	return result;
    }
    
    public static boolean isDirectory(String path) {
    	boolean result = false;
    	if (StringUtil.notNullOrEmpty(path)) {
	    	try {
	    		File file = new File(path);
		    	result = file.isDirectory();
			} catch (SecurityException e) {
				throw new MobileRuntimeException(String.format("检查 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", path));
			}
    	}
    	return result;
    }
    
    public static boolean exists(String path) {
    	boolean result = false;
    	if (StringUtil.notNullOrEmpty(path)) {
	    	try {
		    	File file = new File(path);
		    	result = file.exists();
			} catch (SecurityException e) {
				throw new MobileRuntimeException(String.format("路径为 %1$s 的文件或文件夹已存在。", path));
			}
    	}
    	return result;
	}

    /**
     * Returns true for a null or empty path and for a missing file, because File.length() reports
     * 0 when nothing exists; for a directory the length is unspecified.
     */
    public static boolean isEmpty(String path) {
    	boolean result = true;
    	if (StringUtil.notNullOrEmpty(path)) {
	    	try {
		    	File file = new File(path);
		    	result = file.length() == 0;
			} catch (SecurityException e) {
				throw new MobileRuntimeException(String.format("路径为 %1$s 的文件或文件夹已存在。", path));
			}
    	}
    	return result;
	}

	/**
	 * Returns the File for the path, creating it and any missing parent folders only when nothing
	 * exists there yet; an existing file or directory is returned unchanged.
	 */
	public static File createFile(String path) {
		if (StringUtil.isNullOrEmpty(path)) {
			throw new NullPointerException("指定的路径不能为 null 或空字符串。");
		}
		
		File file = new File(path);
		try {
			if (!file.exists()) {
				File parent = file.getParentFile();
				// Parents must exist first, or createNewFile throws IOException.
				if (parent != null && !parent.exists()) {
					FileUtil.createDirectory(parent.getPath());
				}
				file.createNewFile();
			}
		} catch (IOException e) {
			throw new MobileRuntimeException(String.format("创建 %1$s 文件失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", path, e.getMessage()), e);
		} catch (SecurityException e) {
			throw new MobileRuntimeException(String.format("创建 %1$s 文件失败。请参见: %2$s。", path, e.getMessage()));
		}

		return file;
	}

	/**
	 * Creates the folder and every missing ancestor; an existing folder is left untouched and the
	 * same File is returned.
	 */
	public static File createDirectory(String path) {
		if (StringUtil.isNullOrEmpty(path)) {
			throw new NullPointerException("指定的路径不能为 null 或空字符串。");
		}

		File file = new File(path);

		try {
			file.mkdirs();
		} catch (SecurityException e) {
			throw new MobileRuntimeException(String.format("创建 %1$s 文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", path));
		}

		return file;
	}

	public static void delete(String path) {
		if (StringUtil.notNullOrEmpty(path)) {
			File file = new File(path);
			FileUtil.delete(file);
		}
	}

    /**
     * Removes a file, or a directory tree depth-first; children go before their folder because
     * File.delete only removes empty directories.
     */
    public static void delete(File file) {
    	if (file != null && file.exists()) {
	    	if (file.isFile()) {
	    		try {
	    			file.delete();
	    		} catch (SecurityException e) {
	    			throw new MobileRuntimeException(String.format("删除 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", file.getPath()));
	    		}
	    	} else if(file.isDirectory()) {
	    		File[] files = file.listFiles();
	    		for (File f : files) {
	    			FileUtil.delete(f);
	    		}
	    		try {
	    			file.delete();
	    		} catch (SecurityException e) {
	    			throw new MobileRuntimeException(String.format("删除 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", file.getPath()));
	    		}
	    	}
    	}
    }
	
    /**
     * Sums the lengths of all files below the folder; a null, empty or non-directory path gives 0.
     * Example: a folder holding a 100-byte file and a subfolder with a 50-byte file returns 150.
     */
    public static long getDirectorySize(String path) {
		long size = 0;
		
		if (StringUtil.notNullOrEmpty(path)) {
			File directory = new File(path);
			
			if (directory.isDirectory()) {
				File[] files = directory.listFiles();
				
				for (File f : files) {
					if (f.isFile()) {
						size += f.length();
					} else {
						// Anything that is not a plain file is recursed into; if it isn't a
						// directory either, the recursive call adds 0.
						size += getDirectorySize(f.getPath());
					}
				}
			}
		}
		
		return size;
	}

    /**
     * Lists plain files and empty subfolders; non-empty subfolders are expanded only when recurse
     * is true and otherwise left out. Example: a folder with a.txt, empty/ and sub/b.txt yields
     * [a.txt, empty] without recursion and [a.txt, empty, sub/b.txt] with it.
     */
    public static File[] getFiles(String path, boolean recurse) {
  		List<File> result = new ArrayList<File>();
  		
  		if (StringUtil.notNullOrEmpty(path)) {
  			File directory = new File(path);
  			
  			if (directory.isDirectory()) {
  				File[] files = directory.listFiles();
  				
  				for (File f : files) {
  					if (f.isFile()) {
  						result.add(f);
  					} else if (f.isDirectory()) {
  						if (f.list().length == 0) {
  							result.add(f);
  						} else if (recurse){
  							result.addAll(Arrays.asList(FileUtil.getFiles(f.getPath(), recurse)));
  						}
  					}
  				}
  			}
  		}
  		
  		// An unusable path yields an empty array rather than null.
  		return result.toArray(new File[0]);
  	}
  	
    /**
     * Overwrites the file with the UTF-8 bytes of content, creating it and its folders first;
     * returns false for null content or for any failure, including a failed close that may leave
     * buffered bytes unwritten.
     */
    public static boolean writeAllText(String filePath, String content) {
		boolean result = false;
		
		if (content != null) {
			BufferedOutputStream bos = null;
			try {
				// Any exception here, including MobileRuntimeException from createFile, is caught
				// below and becomes a false result.
				bos = new BufferedOutputStream(new FileOutputStream(createFile(filePath)));
				byte[] bytes = content.getBytes("UTF-8");
				bos.write(bytes);
				result = true;
			} catch (Exception e) {
				result = false;
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						result = false;
					}
				}
			}
		}
	
		return result;
	}
    
    /**
     * Reads the whole file in 1024-char chunks with the platform default charset; returns null
     * when anything fails, such as a missing file.
     */
    public static String readAllText(String filePath) {
		String result = null;

		BufferedReader br = null;
		try {
			char[] buffer = new char[1024];
			StringBuilder sb = new StringBuilder();
			br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
			int length;
			
			while ((length = br.read(buffer)) != -1) {
				// Only the chars read in this pass are appended, so a short final chunk adds no
				// leftover buffer contents.
				sb.append(buffer, 0, length);
			}

			result = sb.toString();
		} catch (Exception e) {
			result = null;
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
     * Copies the source bytes over the target, creating the target and its folders first and
     * replacing any earlier content; does nothing if either path is null or the source is missing.
     */
    public static void copy(String sourceFilePath, String targetFilePath) {
		if (sourceFilePath != null && targetFilePath != null && FileUtil.exists(sourceFilePath)) {
			File sourceFile = new File(sourceFilePath);
			File targetFile = FileUtil.createFile(targetFilePath);
			InputStream inStream = null;
			OutputStream outStream = null;
			
			try {
				inStream = new FileInputStream(sourceFile);
				outStream = new FileOutputStream(targetFile);
				byte[] buffer = new byte[1024];
				int length;
				
				while ((length = inStream.read(buffer)) > 0) {
					outStream.write(buffer, 0, length);
				}
			} catch (FileNotFoundException e) {
				throw new MobileRuntimeException(String.format("寻找 %1$s 文件或文件夹失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", sourceFilePath));
			} catch (IOException e) {
				throw new MobileRuntimeException(String.format("输入输出 %1$s 文件流失败。请检查是否有相关权限，这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nari.pi3000.mobile。", sourceFilePath));
			} finally {
				// Each stream is closed on its own with close errors swallowed, so a failure
				// closing the input still lets the output be closed.
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) {
					}
				}
				
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
