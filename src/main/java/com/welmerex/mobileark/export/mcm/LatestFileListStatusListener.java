package com.welmerex.mobileark.export.mcm;

/**
 * 最新文件列表获取状态监听
 */
public interface LatestFileListStatusListener {
}
