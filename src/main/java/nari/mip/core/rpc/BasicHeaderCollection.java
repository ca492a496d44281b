/*
 * Keyed collection of HTTP headers in which each header's name is its key, so the REST client can
 * find or remove a header by name before adding a new one.
 */
package nari.mip.core.rpc;

import nari.mip.core.KeyedCollection;

import org.apache.http.message.BasicHeader;

/**
 *
 *  @类说明：	Http消息头集合类
 */
public class BasicHeaderCollection extends KeyedCollection<String, BasicHeader>
{
	private static final long serialVersionUID = 5638734864281690008L;

	/* 构造函数 */

    /**
     * Http消息头集合类
     */
    public BasicHeaderCollection()
    {
    	super();
    }

    /**
     * Http消息头集合类
     */
    public BasicHeaderCollection(int p_initialCapacity)
    {
    	super(p_initialCapacity);
    }

    /* 方法定义 */

    /**
     * 获取指定元素的键
     */
    @Override
    public String getKeyForItem(BasicHeader p_item)
    {
        // The key is the header's name, taken as is; a null header here throws
        // NullPointerException.
        return p_item.getName();
    }
}
