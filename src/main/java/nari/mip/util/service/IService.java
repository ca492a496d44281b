/*
 * Base for services that can be started and stopped and whose id must be set before getId is
 * called.
 */
package nari.mip.util.service;

public abstract class IService {
	private String id;

	protected IService() {
	}

	public final String getId() {
		if (id == null) {
			throw new IllegalStateException("Service 未注册!");
		}
		return id;
	}

	public final void setId(String id) {
		// Ids made only of whitespace are rejected, but a valid id is stored untrimmed.
		if (id == null || id.trim().length() == 0) {
			throw new IllegalArgumentException("无效的注册服务键!");
		}
		this.id = id;
	}

	public abstract void start();

	public abstract void stop();
}
