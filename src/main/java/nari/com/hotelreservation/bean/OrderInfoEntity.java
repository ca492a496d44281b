/*
 * Pairs an untyped payload with an int type tag and defines two groups of int constants: row types
 * 0 to 5 for that tag, and order status codes 1000 to 1007. Nothing here ties the tag to the
 * payload's runtime class, so whoever reads getData must cast it according to getType.
 */
package nari.com.hotelreservation.bean;

import java.io.Serializable;

public class OrderInfoEntity implements Serializable {

    public static final int TYPE_HOTEL_INFO_TOP = 0;//顶部title
    public static final int TYPE_HOTEL_INFO_ITEM = 1;//酒店信息
    public static final int TYPE_HOTEL_INFO_CHECK_IN_ITEM = 2;//入住时间item
    public static final int TYPE_HOTEL_INFO_CHECK_OUT_ITEM = 3;//离店时间item
    public static final int TYPE_HOTEL_INFO_ITEM_BOOK_USER = 4;//预定人信息
    public static final int TYPE_HOTEL_INFO_TOP_CHECKOUT = 5;

    /**
     * Stays null until setData is called, and its expected class depends on the type value.
     */
    private Object Data;
    private int type;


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
        Data = data;
    }

    /**
     * Status codes sit in the range 1000 to 1007, apart from the row types 0 to 5, so a status
     * value can never be mistaken for a row type.
     */
    public static final int to_sure = 1000;//待确认
    public static final int to_check_in = 1001;//待入住 ---待订单取消
    public static final int cancled = 1002;//订单取消
    public static final int overdue = 1003;//订单已过期
    public static final int order_failed = 1004;//订单处理失败
    public static final int checked_in = 1005;//已入住
    public static final int checked_out = 1006;//已离店
    public static final int order_sure = 1007;//订单已确认



}
