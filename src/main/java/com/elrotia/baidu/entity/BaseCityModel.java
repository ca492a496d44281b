/*
 * Holds a city string, a time string and a list of BaseCityList entries behind plain getters and
 * setters.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseCityModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cardCity;
	private String cardTime;
	/**
	 * The field and its element type share a name. Java resolves the name by context, so the
	 * assignment in setBaseCityList targets this field.
	 */
	private ArrayList<BaseCityList> BaseCityList;

	public String getCardCity() {
		return cardCity;
	}

	public void setCardCity(String cardCity) {
		this.cardCity = cardCity;
	}

	public String getCardTime() {
		return cardTime;
	}

	public void setCardTime(String cardTime) {
		this.cardTime = cardTime;
	}

	public ArrayList<BaseCityList> getBaseCityList() {
		return BaseCityList;
	}

	public void setBaseCityList(ArrayList<BaseCityList> baseCityList) {
		BaseCityList = baseCityList;
	}


}
