/*
 * Static helpers for a stay-user form and its date fields. They check stay users in a List or
 * BaseAdapter for duplicate ids and missing values, compare and count days between yyyy-MM-dd
 * strings, convert between that format and the 年月日 form, format doubles for display, and name
 * weekdays. The adapter methods cast every getItem result to the nested stay-user bean, so the
 * adapter must hold only those beans. The class keeps no state, and each call builds its own
 * SimpleDateFormat. Methods that parse catch ParseException, print it and return a fixed fallback.
 */
package nari.com.hotelreservation.biz;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;

public class RuZhuRenBiz {

    /**
     * 判断入住人是否重复
     */
    public static boolean checkHasRzr(int clickViewTag, ShengChengDingDan_Request_Bean.HotelStayUserListBean selectStayUser,
                                      List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList) {

        // Index clickViewTag is skipped so the row being edited is not matched against itself.
        // Example: ids ["a","b"], tag 0, selected "A": index 0 is skipped, "b" does not match, so
        // the result is false; with tag 1, "a" matches "A" ignoring case, so the result is true.
        for (int i = 0; i < ruZhuRenList.size(); i++) {
            ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelStayUserListBean = ruZhuRenList.get(i);
            if (clickViewTag != i) {
                if (selectStayUser.getStayUserId().equalsIgnoreCase(hotelStayUserListBean.getStayUserId())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean checkHasRzrForAddSelf(ShengChengDingDan_Request_Bean.HotelStayUserListBean selectStayUser,
                                                List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList) {
        // Checks every index without skipping any, for a user who is not yet in the list; ids are
        // compared ignoring case.
        for (int i = 0; i < ruZhuRenList.size(); i++) {
            ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelStayUserListBean = ruZhuRenList.get(i);
            if (selectStayUser.getStayUserId().equalsIgnoreCase(hotelStayUserListBean.getStayUserId())) {
                return true;
            }
        }

        return false;
    }

    public static boolean AddOrDelete(int MaxNo, BaseAdapter ruZhuRen_listAdapter) {

        // True only while the adapter holds fewer rows than MaxNo. Example: MaxNo 3 with 2 rows
        // gives true, and with 3 rows gives false.
        if (ruZhuRen_listAdapter.getCount() < MaxNo) {
            return true;
        }
        return false;
    }


    public static boolean checkIsNullForAddRzr(BaseAdapter ruZhuRen_listAdapter) {

        // Returns false at the first row missing an id, name or link id, and true for an empty
        // adapter.
        for (int i = 0; i < ruZhuRen_listAdapter.getCount(); i++) {
            ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelStayUserListBean = (ShengChengDingDan_Request_Bean.HotelStayUserListBean) ruZhuRen_listAdapter.getItem(i);

            if (TextUtils.isEmpty(hotelStayUserListBean.getStayUserId()) || TextUtils.isEmpty(hotelStayUserListBean.getStayUserName())
                    || TextUtils.isEmpty(hotelStayUserListBean.getStayUserLinkId())) {
                return false;
            }

        }
        return true;
    }


    public static boolean checkIsNullForAddZj(BaseAdapter ruZhuRen_listAdapter) {

        for (int i = 0; i < ruZhuRen_listAdapter.getCount(); i++) {
            ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelStayUserListBean = (ShengChengDingDan_Request_Bean.HotelStayUserListBean) ruZhuRen_listAdapter.getItem(i);

            // True when some row has exactly one of id and name filled. Rows with both empty or
            // both filled pass, and the link id is not looked at. An empty adapter gives false. A
            // true result here means a half-filled row exists, the opposite sense to
            // checkIsNullForAddRzr.
            if ((TextUtils.isEmpty(hotelStayUserListBean.getStayUserId()) && !TextUtils.isEmpty(hotelStayUserListBean.getStayUserName()))
                    || (!TextUtils.isEmpty(hotelStayUserListBean.getStayUserId()) && TextUtils.isEmpty(hotelStayUserListBean.getStayUserName()))) {
                return true;
            } else {
                continue;
            }

        }
        return false;
    }


    public static boolean checkIsNullForAddRzr(ShengChengDingDan_Request_Bean.HotelStayUserListBean stayUserBean) {
        // Uses the same three-field rule as the adapter version, for a single bean: true means
        // complete.
        if (TextUtils.isEmpty(stayUserBean.getStayUserId()) || TextUtils.isEmpty(stayUserBean.getStayUserName())
                || TextUtils.isEmpty(stayUserBean.getStayUserLinkId())) {
            return false;
        } else
            return true;
    }


    public static List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> getActualRuZhuRenList(BaseAdapter ruZhuRen_listAdapter) {
        List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> actualRuZhuRenList = new ArrayList<>();
        // Builds a new list of only the complete rows, in adapter order, and leaves the adapter
        // unchanged.
        for (int i = 0; i < ruZhuRen_listAdapter.getCount(); i++) {
            ShengChengDingDan_Request_Bean.HotelStayUserListBean hotelStayUserListBean = (ShengChengDingDan_Request_Bean.HotelStayUserListBean) ruZhuRen_listAdapter.getItem(i);

            if (TextUtils.isEmpty(hotelStayUserListBean.getStayUserId()) || TextUtils.isEmpty(hotelStayUserListBean.getStayUserName())
                    || TextUtils.isEmpty(hotelStayUserListBean.getStayUserLinkId())) {
                continue;
            } else
                actualRuZhuRenList.add(hotelStayUserListBean);

        }
        return actualRuZhuRenList;
    }


    public static String JudgeRUZhuRenAndFangJian(int fangxing, int fangjianshu, BaseAdapter ruZhuRen_listAdapter) {
        // Only room types 1 and 2 are checked, and both apply the same rule. Example: fangjianshu
        // 2 with 1 row returns the prompt containing 2. Any other fangxing, or enough rows,
        // returns the empty string.
        if (fangxing == 1) {
            if (ruZhuRen_listAdapter.getCount() < fangjianshu) {
                return "请至少添加" + fangjianshu + "个入住人";
            }
        } else if (fangxing == 2) {
            if (ruZhuRen_listAdapter.getCount() < fangjianshu) {
                return "请至少添加" + fangjianshu + "个入住人";
            }
        }
        return "";
    }


    public static boolean checkDate(String selectDate, String standDate) {
        Date seDate;
        Date stDate;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            seDate = format.parse(selectDate);
            stDate = format.parse(standDate);
            // Strictly after gives false, so equal dates give true. Text that fails to parse also
            // ends at true.
            if (seDate.after(stDate)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }


    public static boolean checkDateBefore(String selectDate, String standDate) {
        Date seDate;
        Date stDate;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            seDate = format.parse(selectDate);
            stDate = format.parse(standDate);
            // Only strictly before gives true. Equal dates and text that fails to parse give
            // false.
            if (seDate.before(stDate)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static int bookNightsAmount(String sStartDate, String sEndDate) {
        int nights = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(sStartDate);

            Date date2 = sdf.parse(sEndDate);

            // Both dates parse to local midnight, so the difference is divided into whole 24-hour
            // periods and truncated toward zero. Example: three days apart is 259,200,000 ms,
            // which gives 3. An end before the start gives a negative count, and a parse failure
            // leaves 0.
            long days = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            long yushu = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days:" + days + ",yushu:" + yushu);


            // The recalculations below only feed the printed diagnostics. The result uses days
            // from above, computed before date1 is changed.
            date1.setHours(0);
            date1.setMinutes(0);
            date1.setSeconds(0);
            long days2 = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            long yushu2 = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days2:" + days2 + ",yushu2:" + yushu2);

            String sdate1 = sdf.format(date1);
            date1 = sdf.parse(sdate1);
            long days3 = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            long yushu3 = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days3:" + days3 + ",yushu3:" + yushu3);


            nights = (int) days;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nights;
    }


    public static String parseDate(String date) {
        String paseDate = "";
        try {
            // Turns yyyy-MM-dd into yyyy年MM月dd日. SimpleDateFormat is lenient by default, so an
            // out-of-range month or day rolls over instead of failing.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            Date parsed = sdf1.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            paseDate = sdf.format(parsed);
            System.out.println("paseDate:" + paseDate);


            return paseDate.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String parseDate2(String date) {
        String paseDate = "";
        try {
            // The reverse of parseDate. Input must contain the 年, 月 and 日 characters exactly as in
            // the pattern, or the result is "".
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
            Date parsed = sdf1.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            paseDate = sdf.format(parsed);
            System.out.println("paseDate:" + paseDate);


            return paseDate.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String formateDouble(double doubleData) {


        // The remainder is zero only for whole numbers, which print without decimals: 3.0 gives
        // "3".
        double fraction = doubleData % 1;
        String string = "";
        try {

            if (fraction == 0) {
                string = ((Double) doubleData).intValue() + "";
            } else {
                // The ".00" pattern gives two decimals and no leading zero for magnitudes under 1.
                // Examples: 2.5 gives "2.50", 0.5 gives ".50" and -1.5 gives "-1.50".
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                string = decimalFormat.format(doubleData);
            }
        } catch (Exception e) {
        }
        return string;

    }

    public static String JadgeDayOfWeek(String date) {
        String weekZhou = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Returns a short Chinese weekday for a yyyy-MM-dd string, or "" if it does not parse.
            Date parsed = sdf.parse(date);
            weekZhou = getWeekZhou(parsed);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekZhou;
    }

    //返回星期
    public static String getWeek(Date date) {
        // EEEE uses the default locale, so the language of the full weekday name depends on the
        // device.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String week = sdf.format(date);
        return week;
    }

    //汉字返回星期
    public static String getWeekZhou(Date date) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts with 周日. Example: Wednesday is 4, giving index 3 and 周三.
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }


}
