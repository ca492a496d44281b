package com.elrotia.baidu.entity;

import java.io.Serializable;

/**
 * One cell of the statistics grid: a title and its value.
 */
public class Wodekaoqin_Top_GridViewBean implements Serializable {

	private String title;
	private String context;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
}
