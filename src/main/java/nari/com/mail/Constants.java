/*
 * Holds app-wide mutable statics: the mail domain suffix, date and time patterns, preference key
 * names, mailbox folder codes, and two shared HashMaps that act as caches for receivers and
 * messages.
 */
package nari.com.mail;

import java.util.HashMap;
import java.util.Map;

import javax.mail.Message;

import nari.com.mail.bean.MailReceiver;

/**
 * Description: 常量
 */
public class Constants {

    // 全局邮箱域名
    public static String MAIL_DOMAIN_NAME = "@corp.example"; // 我们单位邮箱

    // 时间日期字符串格式
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String DATE2_FORMAT= "yyyy年MM月dd HH:mm";
    public static String TIME_FORMAT = "HH:mm";

    // key:address value:MailReceiver
    public static Map<String, MailReceiver> receiversMap = new HashMap<>();
    //不包括草稿箱的我的邮箱集合
    public static Map<String, Message> mineMessageMap = new HashMap<>();

    // 邮件条目添加依据
    public static String LAST_MAIL_SIZE = "LAST_MAIL_SIZE"; //最后一封邮件的size
    public static String LAST_UPDATA_POSTION ="LAST_UPDATA_POSTION"; //最后同步邮件的位置



    /**
     * The three folder codes are digit strings, while the deleted marker is a word, so the four
     * values stay distinct.
     */
    public static String CAO_GAO_XIANG = "3"; // 草稿箱
    public static String YI_FA_SONG = "2"; // 已发送
    public static String SHOU_JIAN_XIANG = "1"; // 收件箱
    public static String YI_SHAN_CHU = "YI_SHAN_CHU"; // 已删除


}
