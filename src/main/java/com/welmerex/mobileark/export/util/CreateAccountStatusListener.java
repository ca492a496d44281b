package com.welmerex.mobileark.export.util;

/**
 * 设备管理服务器请求结果的回调：flag 为 0 表示成功，其余为服务器结果码或 -4（结果码无法解析）、-5（通信失败）。
 */
public interface CreateAccountStatusListener {

    void finishCallBack(int flag, String msg);
}
