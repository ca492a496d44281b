package nari.mip.util.bus;

/**
 * 说明：该接口由消息处理器实现
 * 
 */
public interface InvocationHandler {

	/** 获取命名空间 */
	public String getUri();

	/**
	 * 处理消息调用
	 * 
	 * @param p_item
	 *            Invoke 上下文对象
	 * @return InvocationResponse 对象
	 */
	public InvocationResponse handleInvocation(Invocation p_item);
}
