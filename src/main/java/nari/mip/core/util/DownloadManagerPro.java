/*
 * Thin wrapper over one system DownloadManager. download enqueues a request and returns its ID,
 * and every other method takes that ID to pause, resume, remove or query the download. Queries
 * open a cursor filtered by the ID, read the first row and close the cursor, reporting -1 when no
 * row is found.
 */
package nari.mip.core.util;

import android.app.DownloadManager;
import android.database.Cursor;

/**
 * 对系统 {@link DownloadManager} 的封装：下载、暂停、继续、删除与进度查询。
 */
public class DownloadManagerPro {

    private final DownloadManager _downloadManager;

    public DownloadManagerPro(DownloadManager p_downloadManager) {
        _downloadManager = p_downloadManager;
    }

    public long download(DownloadManager.Request p_request) {
        return _downloadManager.enqueue(p_request);
    }

    /**
     * 暂停与继续是系统下载管理器的隐藏方法，经反射调用；系统不提供时不做任何事。
     */
    public void pauseDownload(long p_downloadId) {
        invokeHidden("pauseDownload", p_downloadId);
    }

    public void resumeDownload(long p_downloadId) {
        invokeHidden("resumeDownload", p_downloadId);
    }

    /**
     * The hidden methods take an array of IDs, so the single ID is sent as a one-element long
     * array. A missing method or any failure during the call is ignored.
     */
    private void invokeHidden(String p_method, long p_downloadId) {
        try {
            _downloadManager.getClass().getMethod(p_method, long[].class)
                    .invoke(_downloadManager, new Object[] { new long[] { p_downloadId } });
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns how many downloads the system removed, 0 for an unknown ID.
     */
    public int removeDownload(long p_downloadId) {
        return _downloadManager.remove(p_downloadId);
    }

    /**
     * 返回下载暂停或失败的原因（DownloadManager.COLUMN_REASON），查不到时返回 -1。
     */
    public int getReason(long p_downloadId) {
        return getInt(p_downloadId, DownloadManager.COLUMN_REASON);
    }

    /**
     * 返回 {已下载字节数, 总字节数, 状态}，查不到时各为 -1。
     */
    public int[] getBytesAndStatus(long p_downloadId) {
        // One query fills all three slots. For example, a running download with 512 of 2048 bytes
        // gives {512, 2048, STATUS_RUNNING}, and an unknown ID leaves {-1, -1, -1}.
        int[] result = new int[] { -1, -1, -1 };
        Cursor cursor = null;
        try {
            cursor = _downloadManager.query(new DownloadManager.Query().setFilterById(p_downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private int getInt(long p_downloadId, String p_column) {
        Cursor cursor = null;
        try {
            cursor = _downloadManager.query(new DownloadManager.Query().setFilterById(p_downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(p_column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }
}
