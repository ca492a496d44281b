/*
 * A plain holder for one footprint punch: its address, city and date as strings, filled through
 * the setters.
 */
package com.elrotia.baidu.entity;

import java.io.Serializable;

/**
 * One punch of the footprint: where and when.
 */
public class BaseCityList implements Serializable {

    private String cardAddress;
    private String cardCity;
    private String cardDate;

    public String getCardAddress() {
        return cardAddress;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    public void setCardCity(String cardCity) {
        this.cardCity = cardCity;
    }

    public String getCardDate() {
        return cardDate;
    }

    public void setCardDate(String cardDate) {
        this.cardDate = cardDate;
    }
}
