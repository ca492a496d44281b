/*
 * Passes card-detail requests to a new ModelImpl with itself as the callback. It then hands
 * failures and the parsed CardDetailBean to the single view given at construction. That view is
 * used without null checks, so it must be non-null.
 */
package com.evmeren.shoppingmall.presenter;

import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.CardDetailBean;
import com.evmeren.shoppingmall.model.ModelImpl;

public class CardDetailPresenterImpl implements Contract.CardDetailPresenter,Contract.CardDetailResponse {

    private Contract.Model model;

    private Contract.CardDetailView cardDetailView;

    public CardDetailPresenterImpl(Contract.CardDetailView cardDetailView) {
        this.cardDetailView = cardDetailView;
        model=new ModelImpl();

    }

    @Override
    public void initCardDetail(String jsonObject) {
        model.GetCardDetail(jsonObject,this);
    }

    @Override
    public void FailResponse(String failMsg) {
        cardDetailView.FailResponse(failMsg);
    }

    @Override
    public void CardDetailResponse(CardDetailBean cardDetailBean) {
        cardDetailView.CardDetailSuccessResponse(cardDetailBean);
    }
}
