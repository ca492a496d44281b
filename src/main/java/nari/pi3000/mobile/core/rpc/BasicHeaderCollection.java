package nari.pi3000.mobile.core.rpc;

import nari.pi3000.mobile.core.KeyedCollection;

import org.apache.http.message.BasicHeader;

/**
 * BasicHeader 的集合，以请求头名称为键。
 */
class BasicHeaderCollection  extends KeyedCollection<String, BasicHeader>{

	private static final long serialVersionUID = 5638734864281690008L;

	/**
	 * 初始化一个 BasicHeaderCollection 类的新实例。
	 */
	public BasicHeaderCollection() {
		
	}
	
	/**
	 * 初始化一个 BasicHeaderCollection 类的新实例。
	 * 
	 * @param p_initialCapacity 集合的初始容量。
	 */
	public BasicHeaderCollection(int p_initialCapacity) {
		super(p_initialCapacity);
	}

	/**
	 * 获取元素的键。 
	 * 
	 * @param p_item 元素。
	 * 
	 * @return 元素的键。
	 */
	@Override
	public String getKeyForItem(BasicHeader p_item) {
		return p_item.getName();
	}
}
