/*
 * Holds an int, a Joda-Time DateTime and a boolean flag behind plain getters and setters. Nothing
 * keeps day_num consistent with day_date.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;

import org.joda.time.DateTime;

public class BaseDate implements Serializable{
	private static final long serialVersionUID = 1L;
	private int day_num;
	/**
	 * Null until set. Joda-Time DateTime is immutable, so sharing one instance between beans
	 * cannot let another holder change it.
	 */
	private DateTime day_date;
	private boolean curDate;

	public int getDay_num() {
		return day_num;
	}

	public void setDay_num(int day_num) {
		this.day_num = day_num;
	}

	public DateTime getDay_date() {
		return day_date;
	}

	public void setDay_date(DateTime day_date) {
		this.day_date = day_date;
	}

	public boolean getCurDate() {
		return curDate;
	}

	public void setCurDate(boolean curDate) {
		this.curDate = curDate;
	}


}
