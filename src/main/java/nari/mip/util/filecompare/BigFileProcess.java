/*
 * Copies a file into a directory and computes a file's MD5 hex digest, in both cases reading
 * through a FileChannel in 1024-byte chunks. Errors are printed and swallowed, so copyFile gives
 * no sign of failure and getMD5Slow returns null.
 */
package nari.mip.util.filecompare;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class BigFileProcess {
	public static void copyFile(String srcAddr, String destPath) {
		File srcFile = new File(srcAddr);
		// The copy keeps the source's file name and goes inside destPath, so a/b.txt copied to out
		// becomes out/b.txt; an existing file there is overwritten.
		File destFile = new File(destPath + "/" + srcFile.getName());

		try {
			destFile.getParentFile().mkdirs();
			destFile.createNewFile();
			FileInputStream inputStream = null;
			FileOutputStream outputStream = null;
			FileChannel inputChannel = null;
			FileChannel outputChannel = null;

			try {
				inputStream = new FileInputStream(srcFile);
				outputStream = new FileOutputStream(destFile);
				inputChannel = inputStream.getChannel();
				outputChannel = outputStream.getChannel();

				ByteBuffer content = ByteBuffer.allocate(1024);
				while (inputChannel.read(content) != -1) {
					// flip limits the buffer to the bytes just read before writing, and clear
					// resets it so the next read fills it from the start.
					content.flip();
					System.out.println("---------" + content.limit());
					System.out.println("---------" + content.position());
					System.out.println("---------" + content.capacity());
					outputChannel.write(content);
					content.clear();
				}
			} finally {
				if (inputChannel != null)
					inputChannel.close();
				if (outputChannel != null)
					outputChannel.close();
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getMD5Slow(File file) {
		FileInputStream is = null;
		FileChannel fc = null;
		String result = null;
		try {
			is = new FileInputStream(file);
			fc = is.getChannel();
			ByteBuffer bb = ByteBuffer.allocate(1024);
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			while (true) {
				int size = fc.read(bb);
				if (size == -1)
					break;
				bb.flip();
				// Reading the backing array from offset 0 works because the buffer is cleared on
				// each pass, so each chunk starts at index 0 and is size bytes long.
				messagedigest.update(bb.array(), 0, size);
				bb.clear();
			}
			result = Md5Tool.convertToHexString(messagedigest.digest()).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fc != null) {
					fc.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while closing also discards a digest that was already computed.
				result = null;
			}
		}
		return result;
	}

	public static void main(String[] args) {
		File file = new File("G:/TEST.pdf");
		long startTime = System.currentTimeMillis();
		// Both start times are taken back to back, so the first printed gap is about zero and the
		// second is the hashing time.
		long hashStartTime = System.currentTimeMillis();
		System.out.println(hashStartTime - startTime);
		System.out.println(getMD5Slow(file));
		long hashEndTime = System.currentTimeMillis();
		System.out.println(hashEndTime - hashStartTime);
	}
}
