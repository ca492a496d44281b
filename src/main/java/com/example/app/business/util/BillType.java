/*
 * Integer codes for the four bill kinds, plus a string marker meaning all kinds.
 */
package com.example.app.business.util;

public class BillType {

	public static final int LEAVE = 1;		//请假
	public static final int OVERTIME = 2;	//加班
	public static final int BUSINESS = 3;	//公出
	public static final int RESIGN = 4;		//补签申请
	
	public static final String ALL_TYPE = "all";  //查看所有类型单子
}
