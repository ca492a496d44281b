/*
 * Spells a non-negative int below 100000 in Chinese numerals, branching on its decimal digit
 * count. Each branch writes the leading digit and its place word, then recurses on the remainder.
 * Zero, and any number of six or more digits, yield an empty string.
 */
package nari.app.realtimebus.utils;

public class IntToSmallChineseNumber {
	public static String ToCH(int intInput)
	{
		String si,sd;
        sd = ""; 
        si = String.valueOf(intInput);
        if(si.length()==1)
        {
            sd += GetCH(intInput);
        }
        else if(si.length()==2)
        {
            // A two-digit number starting with 1 drops the leading one, so 15 gives 十五. A zero
            // units digit adds nothing because ToCH(0) is empty, so 20 gives 二十.
            if(si.substring(0, 1).equals("1"))
                sd += "十";
            else
                sd += GetCH(intInput / 10) + "十";
            sd += ToCH(intInput % 10);
        }
        else if(si.length()==3)
        {
            sd += GetCH(intInput / 100) + "百";
            // Inserts 零 when the remainder is non-zero but shorter than its place needs. For
            // example, 105 leaves 5 and becomes 一百零五, while 150 leaves 50 and gets no 零.
            if(intInput % 100 != 0 && String.valueOf(intInput % 100).length() < 2)
                sd += "零";
            sd += ToCH(intInput % 100);
        }
        else if(si.length()==4)
        {
            sd += GetCH(intInput / 1000) + "千";
            if(intInput % 1000 != 0 && String.valueOf(intInput % 1000).length() < 3)
                sd += "零";
            sd += ToCH(intInput % 1000);
        }
        else if(si.length()==5)
        {
            sd += GetCH(intInput / 10000) + "萬";
            if(intInput % 10000 != 0 && String.valueOf(intInput % 10000).length() < 4)
                sd += "零";
            sd += ToCH(intInput % 10000);
        }
        return sd;
		
	}
	/**
	 * Maps 1 through 9 to one numeral each. 0 and every other value give an empty string, which is
	 * how zero digits disappear.
	 */
	private static String GetCH(int input)
    {
        String s = "";
        switch(input)
        {
            case 1:
                s = "一";
                break;
            case 2:
                s = "二";
                break;
            case 3:
                s = "三";
                break;
            case 4:
                s = "四";
                break;
            case 5:
                s = "五";
                break;
            case 6:
                s = "六";
                break;
            case 7:
                s = "七";
                break;
            case 8:
                s = "八";
                break;
            case 9:
                s = "九";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }
}
