package nari.pi3000.mobile.core.service;

/**
 * 服务间通信方法。
 *
 */
public class BridgeServiceMethods {
}
