/*
 * Home-page presenter. Its public init and get methods send requests for home data, goods, cart
 * count, pickup address, search, catalog and hot words to a new ModelImpl, each with this object
 * as the callback. Every reply comes back through the same two methods, so the success JSON alone
 * does not say which request it answers.
 */
package com.evmeren.shoppingmall.presenter;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.model.ModelImpl;

public class PresenterImpl implements Contract.Response {
    private Contract.MallHomePageView mallHomePageView;
    private Contract.Model model;


    public PresenterImpl(Contract.MallHomePageView view) {
        this.mallHomePageView = view;
        model = new ModelImpl();
    }

    public void initMallHomePageView() {
        model.HomePageInfo(this);
    }

    public void initGetGoodsInfoById(String jsonObject) {
        model.GetGoodsInfoById(jsonObject, this);
    }

    public void initGetChartNum(String jsonObject) {
        model.GetChartGoodsNum(jsonObject, this);
    }

    public void getPickUpAddress(String jsonObject) {
        model.GetPickUpAddress(jsonObject, this);
    }

    public void initSearchGoodsByKey(String jsonObject) {
        model.SearchGoodsByKey(jsonObject, this);
    }

    public void initGetCatalog() {
        model.GetCatalog(this);
    }

    public void initGetHotWords() {
        model.GetHotWords(this);
    }

    /**
     * Replies are dropped when the view is null, for example when null was passed to the
     * constructor.
     */
    @Override
    public void FailResponse(String failMsg) {
        if (mallHomePageView != null)
            mallHomePageView.getFailResponse(failMsg);
    }

    @Override
    public void SuccessResponse(JSONObject succ) {
        if (mallHomePageView != null)
            mallHomePageView.getSuccessResponse(succ);
    }


}
