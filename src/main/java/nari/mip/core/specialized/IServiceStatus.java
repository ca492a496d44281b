/*
 * Reports the base service URL and whether the base and console services can be reached.
 */
package nari.mip.core.specialized;

import java.net.URI;

/**
 * 当前连接的服务状态。
 */
public interface IServiceStatus {

    URI getBaseServiceUrl();

    boolean isBaseServiceValid();

    boolean isConsoleServiceValid();
}
