/*
 * Groups the callback contracts through which the mall screens, presenters and data layer talk.
 * Model methods start requests and report back through a response callback; presenter methods
 * start work from a parameter String; view interfaces receive the outcome, each with a failure
 * method carrying a message. Response callbacks deliver either a fastjson JSONObject, a typed bean
 * or a raw Object.
 */
package com.evmeren.shoppingmall.contract;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.javabean.AddressDetailBean;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.javabean.CardDetailBean;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.CreatOrderBean;
import com.evmeren.shoppingmall.javabean.MessageNewsBean;

public class Contract {
	/**
	 * Row action callbacks: delete passes the address id and name, update passes the whole list
	 * entry.
	 */
	public interface AddressDeleteListener{
		void onDelete(String addressId,String addressName);
		void onUpdate(AddressListBean.ResultValueBean resultBean);
	}
	
	public interface CartUpdateInfo{
		void UpdateCartResponse(boolean isUpdateCart);
	}
	
	/**
	 * HomePageInfo, GetCatalog and GetHotWords take only a callback; every other request takes its
	 * parameters as one String first.
	 */
	public interface Model{
		public void HomePageInfo(Response load);
		public void SearchGoodsByKey(String key,Response load);
		public void GetHuaNingNews(String params,MessageResponse load);
		public void GetCatalog(Response load);
		public void GetHotWords(Response load);
		public void DeleteCart(String params,CartResponse load);
		public void GetPickUpAddress(String params,Response load);
		public void GetChartGoodsNum(String params,Response load);
		public void GetGoodsInfoById(String params,Response load);
		public void getAddressList(String params,AddressResponse load);
		public void Address_Save(String params,AddressResponse load);
		public void CartInfo(String params,CartResponse load);
		public void updateCartAddress(String params, RequestResponse load);
		public void GetCardDetail(String params,CardDetailResponse load);
		public void updateCart(String params,CartResponse load);
		public void Createrder(String params,CartResponse load);
		public void GetArea(String params,RequestResponse load);
		void getMyPickUpAddress(String params, AddressResponse load);
		void setMyDefaultPickUpAddress(String params, AddressResponse load);
		void Address_DeletebyId(String params, AddressResponse load);
		void batchGetFreight(String params, RequestResponse load);
	}
	public interface CartPresenter{
		void initCartInfo(String Params);
		void initUpdateCart(String params);
		void initCreaterder(String params);
		void initdeleteCart(String params);
	}
	
	public interface MessagePresenter{
		void initMessageNews(String params);
	}
	public interface CardDetailPresenter{
		void initCardDetail(String Params);
	}
	public interface AddressPresenter{
		void initAddressList(String Params);
		void initAddress_Save(String Params);
		void initMyPickUpAddress(String Params);
		void setMyDefaultPickUpAddress(String params);
		void Address_DeletebyId(String params);
	}
	
	public interface MallHomePageView{
		void getSuccessResponse(JSONObject response);
		void getFailResponse(String msg);
	}
	
	public interface MessageView{
		void MessageNewsSuccessResponse(MessageNewsBean response);
		void FailResponse(String msg);
	}
	
	public interface AddressSaveView{
		void AddressSaveSuccessResponse(AddressDetailBean.ResultValueBean info);
		void SuccessResponse(String msg);
		void FailResponse(String msg);
	}
	
	/**
	 * Extends the save view, so one implementation serves both list and save results; the
	 * redeclared methods add nothing beyond the parent's.
	 */
	public interface AddressView extends AddressSaveView{
		void AddressListSuccessResponse(AddressListBean response);
		@Override
		void SuccessResponse(String msg);
		@Override
		void FailResponse(String msg);
	}
	
	public interface CartView{
		void CartInfoSuccessResponse(CartBean response);
		void DeleteCartSuccessResponse(String msg);
		void FailResponse(String msg);
	}
	
	public interface CardDetailView{
		void CardDetailSuccessResponse(CardDetailBean response);
		void FailResponse(String msg);
	}
	
	/**
	 * Order-creation failure has its own callback apart from the general FailResponse, so a screen
	 * can react to the two differently.
	 */
	public interface CreatOrderView{
		void CreaterderSuccessResponse(CreatOrderBean response);
		void CreatOrderFailResponse(String msg);
		void FailResponse(String msg);
	}
	
	public interface SelectSelfDelAddress{
		void AddressListSuccessResponse(AddressListBean response);
		void SuccessResponse(String msg);
		void FailResponse(String msg);
	}
	/**
	 * Success delivers a fastjson JSONObject for the receiver to read fields from.
	 */
	public interface Response{
		void SuccessResponse(JSONObject response);
		void FailResponse(String msg);
	}
	
	public interface MessageResponse{
		void MessageNewsResponse(MessageNewsBean response);
		void FailResponse(String msg);
	}

	public interface CardDetailResponse {
		void CardDetailResponse(CardDetailBean response);
		void FailResponse(String msg);
	}
	/**
	 * Shared by the cart info, update, delete and order creation requests in Model, so an
	 * implementer must supply all six methods even where one request uses only some.
	 */
	public interface CartResponse{
		void CartInfoSuccessResponse(CartBean response);
		void SuccessResponse(String response);
		void UpdateCartResponse(boolean isUpdateCart);
		void CreaterderResponse(CreatOrderBean response);
		void CreatOrderFailResponse(String msg);
		void FailResponse(String msg);
	}
	/**
	 * Used by the address list, save and delete requests and by the own pickup address requests in
	 * Model.
	 */
	public interface AddressResponse{
		void AddressListResponse(AddressListBean response);
		void Address_SaveResponse(AddressDetailBean.ResultValueBean response);
		void SuccessResponse(String msg);
		void FailResponse(String msg);
	}
	/**
	 * Both results are untyped Object, so a receiver must cast to whatever the request returns.
	 */
	public interface RequestResponse{
		void SuccessResponse(Object response);
		void FailResponse(Object msg);
	}
}
