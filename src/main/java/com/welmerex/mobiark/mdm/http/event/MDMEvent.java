package com.welmerex.mobiark.mdm.http.event;

/**
 * 设备管理代理发往服务器的请求：命令类型（1 下载配置，2 状态上报，3 结果上报，4 获取三星许可）与请求体。
 */
public abstract class MDMEvent {

    private final int cmdType;

    protected MDMEvent(int p_cmdType) {
        this.cmdType = p_cmdType;
    }

    public int getCmdType() {
        return cmdType;
    }

    public abstract String getEventXML();
}
