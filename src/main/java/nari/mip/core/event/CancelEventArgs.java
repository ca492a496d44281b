/*
 * Event argument that carries one mutable cancel flag; it starts false unless the constructor is
 * given true, and any holder can read or change it later.
 */
package nari.mip.core.event;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 *
 *  @类说明：	取消操作事件参数类
 */
public class CancelEventArgs  extends EventArgs
{
	/* 字段定义 */
	private boolean _cancel = false;	//是否取消
	
	/* 属性定义 */

    /**
     * 是否取消
     */
    public boolean isCancel() { return _cancel; }
    public void setCancel(boolean p_cancel) { _cancel = p_cancel; }

    /* 构造函数 */

    /**
     * 取消操作事件参数
     */
    public CancelEventArgs()
    {
    }

    /**
     * 取消操作事件参数
     */
    public CancelEventArgs(boolean p_cancel)
    {
        _cancel = p_cancel;
    }
}
