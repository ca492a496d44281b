package nari.pi3000.mobile.core.specialized;

import java.net.URI;

/**
 * 表示一个服务状态检测器。
 *
 */
public interface IServiceStatus {

	/**
	 * 获取当前服务所在基本Url。
	 * 
	 * @return 当前服务所在基本 Url。
	 */
	URI getBaseServiceUrl();

	/**
	 * 通过基础服务 Url 获取状态判断服务是否可用。
	 * 
	 * @return 服务可用时返回 true，否则返回 false。
	 */
	boolean isValid();

}
