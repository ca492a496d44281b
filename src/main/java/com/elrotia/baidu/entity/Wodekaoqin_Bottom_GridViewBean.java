/*
 * Holds three strings, title, shichang and paiming, behind plain getters and setters with no
 * validation. It declares no serialVersionUID, so Java computes one from the class shape.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;

public class Wodekaoqin_Bottom_GridViewBean implements Serializable{

	private String title;
	private String shichang;
	private String paiming;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShichang() {
		return shichang;
	}
	public void setShichang(String shichang) {
		this.shichang = shichang;
	}
	public String getPaiming() {
		return paiming;
	}
	public void setPaiming(String paiming) {
		this.paiming = paiming;
	}

	
}
