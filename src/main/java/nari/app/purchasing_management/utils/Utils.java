/*
 * Maps a short type code to a background colour hex string. Null, empty, or unrecognised codes
 * give an empty string.
 */
package nari.app.purchasing_management.utils;

import nari.com.baselibrary.utils.StringUtil;

public class Utils {


    public static String getBgColorByType(String s) {
        String bgColor = "";
        // Empty input returns before any equals call, so a null s never reaches s.equals.
        if (StringUtil.empty(s)) {
            return bgColor;
        }
        if (s.equals("cgfawj")) {
            bgColor = "#009afc";
        } else if (s.equals("cgjg")) {
            bgColor = "#ffb202";
        } else if (s.equals("djd")) {
            bgColor = "#ff7247";
        } else if (s.equals("kjhj")) {
            bgColor = "#476aff";
        } else if (s.equals("xyjg")) {
            bgColor = "#10c157";
        } else if (s.equals("cgsqb")) {
            bgColor = "#eeba6d";
        } else if (s.equals("glcg")) {
            bgColor = "#11d1bf";
        }
        return bgColor;
    }
}
