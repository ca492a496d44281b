package com.welmerex.mobileark.export.mcm;

/**
 * 文件打开状态监听
 */
public interface FileOpenStatusListener {
}
