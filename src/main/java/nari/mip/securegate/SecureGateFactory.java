/*
 * Returns the one gateway instance for a supported type and throws for any other.
 */
package nari.mip.securegate;

import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.securegate.vpn.VpnSecureGate;

/**
 * 按类型提供安全网关的单例：类型 3 为 VPN 安全网关。
 */
public final class SecureGateFactory {

    public static final int TYPE_VPN = 3;

    private final SecureGate _vpnSecureGate = new VpnSecureGate();

    private SecureGateFactory() {
    }

    public static SecureGateFactory getSingleton() {
        return Holder.instance;
    }

    public SecureGate getSecureGate(int p_type) {
        if (p_type == TYPE_VPN) {
            return _vpnSecureGate;
        }
        throw new MobileRuntimeException("不支持的安全网关类型：" + p_type);
    }

    /**
     * The holder class is loaded on the first getSingleton call, so the factory and its VPN
     * gateway are created lazily and only once.
     */
    private static class Holder {
        static final SecureGateFactory instance = new SecureGateFactory();
    }
}
