/*
 * Represents one top-level catalog entry parsed from a fastjson object, with a selection flag and
 * a list of GoodsSubTypeBean children. Each child is built with its own setData, which in turn
 * parses deeper levels.
 */
package com.evmeren.shoppingmall.javabean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeBean {

    public String catalogName = "";
    public String catalogId = "";
    /**
     * setData never touches this flag; it stays false until setChecked is called.
     */
    public boolean isChecked = false;
    public List<GoodsSubTypeBean> goodsSubTypeBeanList=new ArrayList<>();

    public List<GoodsSubTypeBean> getGoodsSubTypeBeanList() {
        return goodsSubTypeBeanList;
    }

    public void setGoodsSubTypeBeanList(List<GoodsSubTypeBean> goodsSubTypeBeanList) {
        this.goodsSubTypeBeanList = goodsSubTypeBeanList;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String toString() {
        // Omits the selection flag and the subtype list.
        return "GoodsTypeBean{" +
                "catalogName='" + catalogName + '\'' +
                ", catalogId='" + catalogId + '\'' +
                '}';
    }

    /**
     * Uses get(...).toString() rather than getString, so a missing catalogId or catalogName throws
     * NullPointerException, which the catch swallows. Because catalogId is read first, its absence
     * leaves both names at their defaults and no subtypes parsed.
     */
    public void setData(JSONObject jsonValue) {
        try {
            this.catalogId = jsonValue.get("catalogId").toString();
            this.catalogName = jsonValue.get("catalogName").toString();

            if(jsonValue.containsKey("children")){
                JSONArray secondLevelList = jsonValue.getJSONArray("children");

                for (int i = 0; i < secondLevelList.size(); i++) {
                    JSONObject itemObj = secondLevelList.getJSONObject(i);
                    GoodsSubTypeBean goodsSubTypeBean=new GoodsSubTypeBean();
                    goodsSubTypeBean.setData(itemObj);
                    this.goodsSubTypeBeanList.add(goodsSubTypeBean);
                }
            }

        } catch (Exception e) {
        }
    }
}
