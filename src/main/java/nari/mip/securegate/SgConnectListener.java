package nari.mip.securegate;

/**
 * 安全网关连接结果的回调：status 为是否已连接，msg 为说明，type 为结果类型（17 表示网关已处于连接状态）。
 */
public interface SgConnectListener {

    void callback(boolean status, String msg, int type);
}
