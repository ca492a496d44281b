package com.welmerex.mobileark.export.mcm;

/**
 * 内容列表获取状态监听
 */
public interface ContentListStatusListener {
}
