/*
 * Parses a device-info reply. After the base class reads resultcode and resultmessage, each of the
 * deviceinfo, networkinfo and securityinfo objects is copied into its own JSON-backed model. A
 * missing part leaves its getter null, and a failed copy makes the whole parse return false.
 */
package com.welmerex.mobileark.export.http.event;

import com.welmerex.mobileark.export.model.DeviceInfo;
import com.welmerex.mobileark.export.model.NetWorkInfo;
import com.welmerex.mobileark.export.model.PolicyInfo;

import org.json.JSONObject;

/**
 * 获取设备信息的应答：结果码、结果说明，以及设备信息、网络信息与安全策略信息。
 */
public class RspArkGetDeviceInfo extends RspMDMEvent {

    private DeviceInfo deviceInfo;
    private NetWorkInfo networkInfo;
    private PolicyInfo securityInfo;

    public RspArkGetDeviceInfo() {
        super(202);
    }

    @Override
    public boolean parserResponse(JSONObject p_json) {
        // Without both result fields, nothing more is parsed and the three parts keep their
        // previous values.
        if (!super.parserResponse(p_json)) {
            return false;
        }
        try {
            JSONObject part = p_json.optJSONObject("deviceinfo");
            // optJSONObject gives null when the key is absent or holds something other than an
            // object, e.g. a string, so that part reads as null.
            deviceInfo = part == null ? null : new DeviceInfo(part);
            part = p_json.optJSONObject("networkinfo");
            networkInfo = part == null ? null : new NetWorkInfo(part);
            part = p_json.optJSONObject("securityinfo");
            securityInfo = part == null ? null : new PolicyInfo(part);
            return true;
        } catch (Exception e) {
            // Parts copied before the failure stay set.
            return false;
        }
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public NetWorkInfo getNetworkInfo() {
        return networkInfo;
    }

    public PolicyInfo getSecurityInfo() {
        return securityInfo;
    }
}
