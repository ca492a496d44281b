/*
 * Requests news through a new ModelImpl with itself as the callback. It forwards either the
 * failure message or the parsed MessageNewsBean to the view given at construction, and calls that
 * view without null checks.
 */
package com.evmeren.shoppingmall.presenter;

import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.MessageNewsBean;
import com.evmeren.shoppingmall.model.ModelImpl;

public class MessagePresenterImpl implements Contract.MessagePresenter,Contract.MessageResponse {

    private Contract.Model model;

    private Contract.MessageView messageView;

    public MessagePresenterImpl(Contract.MessageView messageView) {
        this.messageView = messageView;
        model=new ModelImpl();
    }

    /**
     * Passes the request JSON string to the model unchanged.
     */
    @Override
    public void initMessageNews(String jsonObject) {
        model.GetHuaNingNews(jsonObject,this);
    }

    @Override
    public void FailResponse(String failMsg) {
        messageView.FailResponse(failMsg);
    }

    @Override
    public void MessageNewsResponse(MessageNewsBean messageNewsBean) {
        messageView.MessageNewsSuccessResponse(messageNewsBean);
    }

}
