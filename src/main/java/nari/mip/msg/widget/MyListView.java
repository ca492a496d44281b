/*
 * A plain ListView carrying two static delete-button flags, which are shared by all instances
 * rather than held per list.
 */
package nari.mip.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 消息列表；isDelBtnShow、isDelBtnHiden 记录列表项删除按钮的显示状态。
 */
public class MyListView extends ListView {

    public static boolean isDelBtnShow = false;
    public static boolean isDelBtnHiden = false;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
