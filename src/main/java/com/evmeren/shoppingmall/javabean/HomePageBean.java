/*
 * Holds one section of the mall home page, filled from a fastjson object by setData. setData reads
 * type, picUrl and catalogId, then turns the object's list array into either raw banner JSON
 * objects or GoodsInfoBean items, and sets a viewType from HomePageViewType that selects the
 * section's layout. Image paths that lack "http" are made absolute by prefixing them with the
 * stored IP and PORT preferences.
 */
package com.evmeren.shoppingmall.javabean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.utils.PreferenceUtil;

public class HomePageBean {
    private String type;

    private String picUrl;

    private String catalogId;

    private String modelPic;

    private int viewType;

    /**
     * Starts empty and setData only appends to it, so calling setData twice on one bean
     * accumulates items; the same holds for bannerList.
     */
    private List<GoodsInfoBean> goodsList=new ArrayList<>();

    private List<JSONObject> bannerList=new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<GoodsInfoBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfoBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getModelPic() {
        return modelPic;
    }

    public void setModelPic(String modelPic) {
        this.modelPic = modelPic;
        // Any value containing "http" anywhere is kept as given. A relative one such as "/m.png"
        // becomes the IP preference, then the PORT preference (default 8081), then "/m.png". A
        // null value is stored as null.
        if(modelPic!=null&&!modelPic.contains("http")){
            this.modelPic = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + modelPic;
        }
    }

    public List<JSONObject> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<JSONObject> bannerList) {
        this.bannerList = bannerList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setData(JSONObject obj) {
        if (obj.containsKey("type"))
            type = obj.get("type").toString();
        if (obj.containsKey("picUrl")) {
            picUrl = obj.getString("picUrl");
        }
        // Applies the same prefixing rule as setModelPic, and applies it to picUrl whether or not
        // the key was present in this object.
        if (picUrl != null&&!picUrl.contains("http")) {
            picUrl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + picUrl;
        }
        if (obj.containsKey("catalogId")) {
            catalogId = obj.getString("catalogId");
        }
        JSONArray list = obj.getJSONArray("list");
        switch (type){
            case "0":
                //bannner
                viewType=HomePageViewType.VIEW_FOR_BANNDER;
                // Banner entries are kept as the raw JSONObjects, not converted to beans.
                for (int i=0;i<list.size();i++){
                    bannerList.add(list.getJSONObject(i));
                }
                break;
            case "1":
                //newGoods
                viewType= HomePageViewType.VIEW_FOR_NEW_GOODS;
                for (int i=0;i<list.size();i++){
                    GoodsInfoBean b=new GoodsInfoBean();
                    b.setData(list.getJSONObject(i));
                    goodsList.add(b);
                }
                break;
            // The layout follows the item count: one, two or three goods pick VIEW_FOR_ONE,
            // VIEW_FOR_TWO or VIEW_FOR_THREE. Any other count leaves viewType unchanged, which is
            // 0 on a fresh bean.
            case "2":
                //goods list
                if(list.size()==1)
                    viewType=HomePageViewType.VIEW_FOR_ONE;
                else if(list.size()==2)
                    viewType=HomePageViewType.VIEW_FOR_TWO;
                else if(list.size()==3)
                    viewType=HomePageViewType.VIEW_FOR_THREE;

                for (int i=0;i<list.size();i++){
                    GoodsInfoBean b=new GoodsInfoBean();
                    b.setData(list.getJSONObject(i));
                    goodsList.add(b);
                }
                break;
            // Unknown types leave viewType and both lists untouched.
            default:
                break;
        }
    }
}
