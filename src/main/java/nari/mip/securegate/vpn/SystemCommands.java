/*
 * Keeps the application directory path in a static field and copies bundled asset files into it.
 * setAppPath must be called before copyFilesFromAssets, which otherwise returns without copying.
 */
package nari.mip.securegate.vpn;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * VPN 客户端的本地文件：应用目录，以及把 assets 根目录下的客户端文件拷贝到该目录。
 */
public final class SystemCommands {

    private static String _appPath = null;

    private SystemCommands() {
    }

    public static String getAppPath() {
        return _appPath;
    }

    public static void setAppPath(String p_appPath) {
        _appPath = p_appPath;
    }

    /**
     * 把 assets 根目录下的文件拷贝到应用目录（已存在的文件覆盖），拷贝出的文件可执行。
     */
    public static void copyFilesFromAssets(AssetManager p_assetManager, int p_apiVersion) {
        String[] names;
        try {
            // list("") returns the names at the root of the assets.
            names = p_assetManager.list("");
        } catch (IOException e) {
            return;
        }
        if (names == null || _appPath == null) {
            return;
        }
        for (String name : names) {
            // Each file is copied on its own, so one failure skips only that file.
            InputStream in = null;
            OutputStream out = null;
            try {
                in = p_assetManager.open(name);
                File target = new File(_appPath, name);
                out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                int count;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                // This runs only after a full copy; a file whose copy failed keeps whatever was
                // written and is not made executable.
                target.setExecutable(true);
            } catch (IOException ignored) {
                // 目录或无法读取的条目不拷贝。
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
    }

    private static void closeQuietly(java.io.Closeable p_closeable) {
        if (p_closeable != null) {
            try {
                p_closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
