/*
 * Formats a Date as zero-padded month-day and 24-hour hour:minute.
 */
package nari.app.shangjiguanli.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
* Description: 日期格式化工具类
*/
public class FormatUtil {

    private static SimpleDateFormat dateFormat;

    // 时间格式化-具体到分钟
    public static synchronized String format(Date date){

        // A fresh formatter per call; synchronized guards the shared static field.
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");

        return dateFormat.format(date);
    }

}
