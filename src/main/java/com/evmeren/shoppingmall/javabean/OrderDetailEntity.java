/*
 * Serializable row for an order detail list. type holds one of the TYPE_ constants, whose
 * neighbouring comments name the row kinds, and Data carries that row's payload as a plain Object.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {

    //顶部状态栏
    public static final int TYPE_TOP=0;
    //包裹
    public static final int TYPE_PACKGE=1;
    //快递信息
    public static final int TYPE_EXPRESS=2;
    //商品
    public static final int TYPE_GOOD=3;
    //付款信息
    public static final int TYPE_PAY=4;
    //评论
    public static final int TYPE_COMMENT=5;
    //底部栏1 查看物流/申请售后/立即评论/是否可退货，1系统自动收货 2 普通收货/查看物流 3 确认收货
    public static final int TYPE_BOTTOM1=6;
    //底部栏2
    public static final int TYPE_BOTTOM2=7;
    //订单取消
    public static final int TYPE_CONFIRM=8;
    //自提点
    public static final int TYPE_SELFTAKEGOOD=9;
    //自提点
    public static final int TYPE_SELFTAKE=10;
    //底部栏3
    public static final int TYPE_BOTTOM3=11;
    //拨打电话
    public static final int TYPE_CALL=12;

    private int type;

    /**
     * Untyped, so the type code is the only record of what to cast it to. Serializing the entity
     * also needs this object to be Serializable.
     */
    private Object Data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        this.Data = data;
    }
}
