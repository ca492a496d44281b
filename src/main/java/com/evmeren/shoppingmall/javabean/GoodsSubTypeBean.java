/*
 * Represents one catalog node parsed from a fastjson object. setData reads the node's id and name,
 * then builds one child per entry of the children array by calling setData on a new instance. The
 * tree therefore nests as deep as the JSON does.
 */
package com.evmeren.shoppingmall.javabean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的第二层分类
 */
public class GoodsSubTypeBean {
    public String parentId = "";
    public String catalogName = "";
    public String catalogId = "";
    /**
     * Starts empty and is never null unless replaced via setChild; setData appends to it.
     */
    public List<GoodsSubTypeBean> child=new ArrayList<>();

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public List<GoodsSubTypeBean> getChild() {
        return child;
    }

    public void setChild(List<GoodsSubTypeBean> child) {
        this.child = child;
    }

    @Override
    public String toString() {
        return "GoodsSubTypeBean{" +
                "parentId='" + parentId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", child=" + child +
                '}';
    }

    /**
     * parentId is not read here, so it stays empty unless set separately. Any exception is
     * swallowed, so children parsed before the failure are kept and later ones are dropped.
     */
    public void setData(JSONObject jsonValue) {
        try {
            this.catalogId = jsonValue.getString("catalogId");
            this.catalogName = jsonValue.getString("catalogName");
            if(jsonValue.containsKey("children")){
                JSONArray secondLevelList = jsonValue.getJSONArray("children");
                for (int i = 0; i < secondLevelList.size(); i++) {
                    JSONObject itemObj = secondLevelList.getJSONObject(i);
                    GoodsSubTypeBean goodsSubTypeBean=new GoodsSubTypeBean();
                    goodsSubTypeBean.setData(itemObj);
                    this.child.add(goodsSubTypeBean);
                }
            }

        } catch (Exception e) {
        }
    }
}
