/*
 * Sends cart, update, order-creation and delete requests to a new ModelImpl with itself as the
 * callback. Each constructor fills one of three view fields, and each reply goes only to the view
 * that handles it. A given instance therefore fits only the requests its own view can receive.
 */
package com.evmeren.shoppingmall.presenter;

import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.CreatOrderBean;
import com.evmeren.shoppingmall.model.ModelImpl;

public class CartPresenterImpl implements Contract.CartPresenter, Contract.CartResponse {
    private Contract.Model model;

    private Contract.CartView cartView;

    private Contract.CartUpdateInfo cartUpdateInfo;

    private Contract.CreatOrderView creatOrderView;

    public CartPresenterImpl(Contract.CartView cartView) {
        model = new ModelImpl();
        this.cartView = cartView;
    }

    public CartPresenterImpl(Contract.CartUpdateInfo cartUpdateInfo) {
        model = new ModelImpl();
        this.cartUpdateInfo = cartUpdateInfo;
    }

    public CartPresenterImpl(Contract.CreatOrderView creatOrderView) {
        model = new ModelImpl();
        this.creatOrderView = creatOrderView;
    }

    @Override
    public void initCartInfo(String jsonObject) {
        model.CartInfo(jsonObject, this);
    }

    @Override
    public void initUpdateCart(String jsonObject) {
        model.updateCart(jsonObject, this);
    }

    @Override
    public void initCreaterder(String jsonObject) {
        model.Createrder(jsonObject, this);
    }

    @Override
    public void initdeleteCart(String jsonObject) {
        model.DeleteCart(jsonObject, this);
    }

    /**
     * Goes to the cart view or else the order view. A presenter built for CartUpdateInfo has
     * neither, so its failures are dropped.
     */
    @Override
    public void FailResponse(String failMsg) {
        if (cartView != null)
            cartView.FailResponse(failMsg);
        else if (creatOrderView != null)
            creatOrderView.FailResponse(failMsg);
    }

    @Override
    public void CreatOrderFailResponse(String failMsg) {
        if (creatOrderView != null)
            creatOrderView.CreatOrderFailResponse(failMsg);
    }

    /**
     * Reads cartView with no null check, so cart info must be requested only through an instance
     * built with a CartView. UpdateCartResponse and CreaterderResponse likewise need their own
     * views.
     */
    @Override
    public void CartInfoSuccessResponse(CartBean cartBean) {
        cartView.CartInfoSuccessResponse(cartBean);
    }

    @Override
    public void UpdateCartResponse(boolean isSucc) {
        cartUpdateInfo.UpdateCartResponse(isSucc);
    }

    @Override
    public void CreaterderResponse(CreatOrderBean creatOrderBean) {
        creatOrderView.CreaterderSuccessResponse(creatOrderBean);
    }

    /**
     * The model's generic success reply is treated here as the delete result and sent to the cart
     * view.
     */
    @Override
    public void SuccessResponse(String succ) {
        cartView.DeleteCartSuccessResponse(succ);
    }
}
