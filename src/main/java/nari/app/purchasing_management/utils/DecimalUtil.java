/*
 * Arithmetic on decimal strings through BigDecimal, so binary floating-point error is avoided.
 * Each result is rounded to a fixed number of places and then passed through subZeroAndDot to drop
 * trailing zeros.
 */
package nari.app.purchasing_management.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 类的介绍：精度的处理工具类
 **/
public class DecimalUtil {

    //乘法
    public static String decimalMultiply(String s, int v,DecimalFormat df){
        // s must be a valid decimal literal, or the BigDecimal constructor throws
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(s);
        BigDecimal b2 = new BigDecimal(v);
        BigDecimal reusult=b1.multiply(b2);
        // df sets the rounding width and subZeroAndDot trims the result. For example, "1.25" times
        // 4 gives 5.00, which formats as "5.00" and trims to "5".
        return subZeroAndDot(df.format(reusult));
    }

    //乘法(保留两位小数)
    public static String decimalMultiply2(String s, int v){
        // "0.00" keeps a zero integer part: 0.5 formats as "0.50", which subZeroAndDot trims to
        // "0.5".
        DecimalFormat df = new DecimalFormat("0.00");
        return decimalMultiply(s,v,df);
    }

    //乘法(保留六位小数)
    public static String decimalMultiply6(String s, int v){
        // With "#" the integer part can be omitted, so 0.5 formats as ".500000". The dot then sits
        // at index 0, and subZeroAndDot leaves that string as it is.
        DecimalFormat df = new DecimalFormat("#.000000");
        return decimalMultiply(s,v,df);
    }

    //除法(保留两位小数)
    public static String decimalDivide2(String s, int v){
        BigDecimal b1 = new BigDecimal(s);
        BigDecimal b2 = new BigDecimal(v);
        // Division rounds half up to two places: "10" divided by 3 gives 3.33. A divisor of 0
        // throws ArithmeticException.
        BigDecimal reusult=b1.divide(b2,2, BigDecimal.ROUND_HALF_UP);
        return subZeroAndDot(reusult.toString());
    }

    //除法(保留六位小数)
    public static String decimalDivide6(String s, int v){
        BigDecimal b1 = new BigDecimal(s);
        BigDecimal b2 = new BigDecimal(v);
        BigDecimal reusult=b1.divide(b2,6, BigDecimal.ROUND_HALF_UP);
        return subZeroAndDot(reusult.toString());
    }

    //除法(保留四位小数)
    public static String decimalDivide4(String s, int v){
        BigDecimal b1 = new BigDecimal(s);
        BigDecimal b2 = new BigDecimal(v);
        BigDecimal reusult=b1.divide(b2,4, BigDecimal.ROUND_HALF_UP);
        return subZeroAndDot(reusult.toString());
    }

    //除法(保留六位小数)
    public static String decimalDivide6(String s, String v){
        BigDecimal b1 = new BigDecimal(s);
        BigDecimal b2 = new BigDecimal(v);
        BigDecimal reusult=b1.divide(b2,6, BigDecimal.ROUND_HALF_UP);
        return subZeroAndDot(reusult.toString());
    }

    //加减乘除(保留六位数小数，乘以后保留两位小数)
    public static String decimalSDM6(String s1, String s2, String s3, int s4){
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        BigDecimal b3 = new BigDecimal(s3);
        BigDecimal b4 = new BigDecimal(s4);

        // Computes (s1 − s2) / s3, rounded half up to six places, before multiplying. For s1=10,
        // s2=4, s3=3: 6/3 = 2.000000.
        BigDecimal did=b1.subtract(b2).divide(b3,6, BigDecimal.ROUND_HALF_UP);

        BigDecimal mul=did.multiply(b4);

        DecimalFormat df = new DecimalFormat("0.00");
        // Continuing the example with s4=100, the product is 200.000000, which formats as "200.00"
        // and trims to "200".
        return subZeroAndDot(df.format(mul));

    }



    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s){
        // Trimming happens only when a dot appears after the first character, so integers such as
        // "100" keep their zeros.
        if(s.indexOf(".") > 0){
            // The reluctant quantifier is anchored at the end, so every trailing zero is removed:
            // "1.500" becomes "1.5" and "2.00" becomes "2.".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
