/*
 * Sends each shopping-mall request to a remote server as a JSON POST and hands the outcome back
 * through the caller's Contract callback. Each method builds its URL by joining the stored "IP"
 * and "PORT" preferences with a path, which is an HttpAPI constant in all but one method. The
 * request body is either the caller's JSON string or a body built here. Answers are checked in two
 * stages: the HTTP status, then the body's "successful" field. A success passes on the parsed
 * object, bean or resultValue; a rejection passes on the server's "resultHint"; network errors and
 * parse exceptions become fixed failure messages. Methods share no state beyond the preferences
 * read on each call, so they can be called in any order.
 */
package com.evmeren.shoppingmall.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressDetailBean;
import com.evmeren.shoppingmall.javabean.AddressListBean;
import com.evmeren.shoppingmall.javabean.Area_Bean;
import com.evmeren.shoppingmall.javabean.BaseBean;
import com.evmeren.shoppingmall.javabean.BatchGetFreight_Bean;
import com.evmeren.shoppingmall.javabean.CardDetailBean;
import com.evmeren.shoppingmall.javabean.CartBean;
import com.evmeren.shoppingmall.javabean.CreatOrderBean;
import com.evmeren.shoppingmall.javabean.HttpResponseBaseBean;
import com.evmeren.shoppingmall.javabean.MessageNewsBean;
import com.evmeren.shoppingmall.javabean.PickUpAddressBean;
import com.evmeren.shoppingmall.javabean.ResponseBaseBean;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no fields, so one instance can issue many requests at once; every request is tagged with
 * this instance, which groups all traffic it started under one tag.
 */
public class ModelImpl implements Contract.Model {

    /**
     * Unlike the other methods, this one builds its own request body instead of taking one from
     * the caller. The whole parsed response object goes to SuccessResponse, so the caller reads
     * the fields it needs.
     */
    @Override
    public void HomePageInfo(final Contract.Response responseCall) {
        // Kept as a separate string because the same flag is sent twice: once in the JSON body and
        // once as the "vpn" query parameter appended to the URL.
        String vpn;
        JSONObject jsonObject = new JSONObject();
        // A missing "is_vpn" preference counts as false. Example: with nothing stored, the body is
        // {"vpn":"2"} and the URL ends in "?vpn=2"; with is_vpn set to true, both carry "1".
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            jsonObject.put("vpn", "2");
            vpn = "2";
        } else {
            jsonObject.put("vpn", "1");
            vpn = "1";
        }

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.MALLINFO + "?vpn=" + vpn)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    // Called for transport-level failures such as no connection or a timeout. It
                    // logs the exception and reports a fixed "request failed" message.
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("商城首页-获取信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    // Two stages decide the result: the HTTP status first, then the body's own
                    // "successful" flag. Only when both pass does the caller see success.
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // Calls the base StringCallback first so its own handling runs before this
                        // result is passed on.
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // The field's string form is compared with "true", so both a JSON
                                // boolean true and the string "true" pass. If the field is
                                // missing, get returns null and toString throws; the catch below
                                // turns that into the "request exception" failure.
                                if (obj.get("successful").toString().equals("true")) {
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    // The server's explanation is passed through unchanged. If the
                                    // body has no "resultHint", the caller receives null.
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            } else {
                                // A non-2xx HTTP status means the body is not parsed at all.
                                responseCall.FailResponse("请求失败");
                            }
                        } catch (Exception e) {
                            // Catches anything thrown while parsing or checking the body, such as
                            // a body that is not JSON. Exceptions thrown by the callback itself
                            // also land here, so the caller can receive FailResponse after
                            // starting to handle success.
                            Log.e("商城首页-获取信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Maps the body with Gson into PickUpAddressBean. It then repackages the address array so the
     * caller gets the same SuccessResponse(JSONObject) shape as the other Response methods.
     */
    @Override
    public void GetPickUpAddress(String jsonObject, final Contract.Response responseCall) {
        // The caller's JSON string is posted as given; this method neither checks it nor adds to
        // it.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_PICKUP_ADDRESS)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("获取自提地址信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass captures the target type. For a
                                // non-generic bean this gives the same result as passing the class
                                // literal.
                                PickUpAddressBean baseean = gson.fromJson(s, new TypeToken<PickUpAddressBean>() {
                                }.getType());
                                // Uses the bean's own success flag, read by Gson, instead of a
                                // second fastjson parse.
                                if (baseean.isSuccessful()) {
                                    JSONArray array = baseean.getResultValue();
                                    // Wraps the array under a fixed key. Example: resultValue [a,
                                    // b] becomes {"pickUpAddressList":[a, b]}, and callers must
                                    // read that key.
                                    JSONObject obj = new JSONObject();
                                    obj.put("pickUpAddressList", array);
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    responseCall.FailResponse(baseean.getResultHint());
                                }
                            }
                        } catch (Exception e) {
                            // A Gson mapping failure, such as a field whose type differs from the
                            // bean, ends up here as a generic failure.
                            Log.e("获取自提地址信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Passes on only the envelope's resultValue, not the whole response. What the caller receives
     * is therefore whatever type HttpResponseBaseBean gives for that field.
     */
    @Override
    public void GetGoodsInfoById(String jsonObject, final Contract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_GOODS_INFO_BY_ID)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("商品id获取商品信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // Gson maps the shared response envelope. The goods data itself
                                // stays inside resultValue in whatever form the bean declares.
                                HttpResponseBaseBean baseean = gson.fromJson(s, new TypeToken<HttpResponseBaseBean>() {
                                }.getType());
                                if (baseean.isSuccessful()) {
                                    // On success the flag and hint are dropped; only the payload
                                    // reaches the caller.
                                    responseCall.SuccessResponse(baseean.getResultValue());
                                } else {
                                    responseCall.FailResponse(baseean.getResultHint());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("商品id获取商品信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Reports through CartResponse rather than Response. Success delivers the whole CartBean to
     * CartInfoSuccessResponse. Transport errors, non-2xx statuses and parse exceptions all use the
     * same cart-info failure message; only a server-side rejection carries the server's own hint.
     */
    @Override
    public void CartInfo(String jsonObject, final Contract.CartResponse cartResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.CartINFO)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("购物车-获取信息", e.toString());
                        cartResponse.FailResponse("购物车信息请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                CartBean cartBean = gson.fromJson(s, new TypeToken<CartBean>() {
                                }.getType());
                                // The bean's success flag decides between handing over the bean
                                // and handing over its hint.
                                if (cartBean.isSuccessful()) {
                                    cartResponse.CartInfoSuccessResponse(cartBean);
                                } else {
                                    cartResponse.FailResponse(cartBean.getResultHint());
                                }
                            } else {
                                // A non-2xx status produces the same message as a transport error,
                                // so the caller cannot tell the two apart.
                                cartResponse.FailResponse("购物车信息请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("购物车-获取信息-Exception", e.toString());
                            // A parse failure also reuses the same message.
                            cartResponse.FailResponse("购物车信息请求失败");
                        }
                    }
                });
    }

    /**
     * Reduces every outcome to a single boolean. The server's resultHint is discarded, so the
     * caller cannot tell a network error from a rejected update.
     */
    @Override
    public void updateCart(String jsonObject, final Contract.CartResponse cartResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.UPDATE_CHART)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("购物车-修改信息", e.toString());
                        // A transport failure is reported as false, exactly like a server
                        // rejection.
                        cartResponse.UpdateCartResponse(false);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // Only the success flag of ResponseBaseBean is read; the rest of
                                // the body is ignored.
                                ResponseBaseBean responseBaseBean = gson.fromJson(s, new TypeToken<ResponseBaseBean>() {
                                }.getType());
                                if (responseBaseBean.isSuccessful()) {
                                    // True only when the HTTP status succeeded and the body
                                    // reports success.
                                    cartResponse.UpdateCartResponse(true);
                                } else {
                                    cartResponse.UpdateCartResponse(false);
                                }
                            } else {
                                cartResponse.UpdateCartResponse(false);
                            }
                        } catch (Exception e) {
                            Log.e("购物车-修改信息-Exception", e.toString());
                            cartResponse.UpdateCartResponse(false);
                        }
                    }
                });
    }

    /**
     * The body is parsed twice: fastjson reads the "successful" flag, then Gson maps the full body
     * into CreatOrderBean only on success. A server rejection goes to CreatOrderFailResponse with
     * the hint. Transport errors, non-2xx statuses and exceptions go to FailResponse instead, so
     * callers must handle both failure methods.
     */
    @Override
    public void Createrder(String jsonObject, final Contract.CartResponse cartResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.CREATEORDER)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("购物车-创建订单", e.toString());
                        // Transport errors use FailResponse, not CreatOrderFailResponse.
                        cartResponse.FailResponse("创建订单请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // fastjson's getBoolean returns a Boolean. A missing "successful"
                                // field gives null, unboxing it throws, and the catch reports a
                                // failed request instead of a server rejection.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // Maps the original body string s again, this time into the
                                    // typed order bean for the caller.
                                    CreatOrderBean creatOrderBean = gson.fromJson(s, new TypeToken<CreatOrderBean>() {
                                    }.getType());
                                    cartResponse.CreaterderResponse(creatOrderBean);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    // The order-specific failure callback receives only the
                                    // server's hint text.
                                    cartResponse.CreatOrderFailResponse(hint);
                                }
                            } else {
                                cartResponse.FailResponse("创建订单请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("购物车-创建订单-Exception", e.toString());
                            cartResponse.FailResponse("创建订单请求失败");
                        }
                    }
                });
    }

    /**
     * Delivers the whole parsed response object to SuccessResponse, so the caller extracts the
     * cart count from it.
     */
    @Override
    public void GetChartGoodsNum(String jsonObject, final Contract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_CHART_NUM)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("获取购物车商品数量信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // Reads the flag as a Boolean; a missing field leads to the
                                // generic "request exception" failure through the catch.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    // The envelope is passed on as is, including the flag and the
                                    // hint fields.
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("获取购物车商品数量信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Takes a CartResponse, but reports success through the generic SuccessResponse with
     * resultValue as text rather than a cart-specific callback.
     */
    @Override
    public void DeleteCart(String jsonObject, final Contract.CartResponse responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.DELETECART)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("删除购物车商品", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    // fastjson's getString returns the value's string form, so an
                                    // object or array resultValue arrives as its JSON text. A
                                    // missing value gives null.
                                    responseCall.SuccessResponse(obj.getString("resultValue"));
                                } else {
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            } else {
                                // Unlike several sibling methods, a non-2xx status here does
                                // produce a failure callback.
                                responseCall.FailResponse("请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("删除物车商品-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Maps the body into AddressListBean and gives the whole bean to AddressListResponse on
     * success.
     */
    @Override
    public void getAddressList(String jsonObject, final Contract.AddressResponse addressResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_ADDRESS_LIST)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("地址", e.toString());
                        addressResponse.FailResponse("地址请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // A single Gson pass supplies both the success flag and the
                                // address data; no fastjson parse is done first.
                                AddressListBean addressListBean = gson.fromJson(s, new TypeToken<AddressListBean>() {
                                }.getType());
                                if (addressListBean.isSuccessful()) {
                                    addressResponse.AddressListResponse(addressListBean);
                                } else {
                                    addressResponse.FailResponse(addressListBean.getResultHint());
                                }
                            } else {
                                // The same address-request failure message covers non-2xx
                                // statuses, transport errors and parse exceptions.
                                addressResponse.FailResponse("地址请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("地址-Exception", e.toString());
                            addressResponse.FailResponse("地址请求失败");
                        }
                    }
                });
    }

    /**
     * Parses and reports exactly as getAddressList does, including calling AddressListResponse,
     * but against a different endpoint. A caller that issues both requests on one callback must
     * track for itself which answer belongs to which request.
     */
    @Override
    public void getMyPickUpAddress(String jsonObject, final Contract.AddressResponse addressResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.getMyPickUpAddress)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("地址", e.toString());
                        addressResponse.FailResponse("地址请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                // Reuses AddressListBean, so this endpoint's answer is expected in
                                // the same shape as the address list.
                                AddressListBean addressListBean = gson.fromJson(s, new TypeToken<AddressListBean>() {
                                }.getType());
                                if (addressListBean.isSuccessful()) {
                                    addressResponse.AddressListResponse(addressListBean);
                                } else {
                                    addressResponse.FailResponse(addressListBean.getResultHint());
                                }
                            } else {
                                addressResponse.FailResponse("地址请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("地址-Exception", e.toString());
                            addressResponse.FailResponse("地址请求失败");
                        }
                    }
                });
    }

    /**
     * Reports the result as text: resultValue goes to SuccessResponse, and the server's hint goes
     * to FailResponse. Every other failure uses the fixed "save failed" message.
     */
    @Override
    public void setMyDefaultPickUpAddress(String jsonObject, final Contract.AddressResponse addressResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.setMyDefaultPickUpAddress)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("地址", e.toString());
                        addressResponse.FailResponse("保存失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag makes unboxing throw, which the catch turns into
                                // "save failed".
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    // resultValue is handed on in its string form, or null if the
                                    // body has none.
                                    addressResponse.SuccessResponse(obj.getString("resultValue"));
                                } else {
                                    addressResponse.FailResponse(obj.getString("resultHint"));
                                }
                            } else {
                                addressResponse.FailResponse("保存失败");
                            }
                        } catch (Exception e) {
                            Log.e("地址-Exception", e.toString());
                            addressResponse.FailResponse("保存失败");
                        }
                    }
                });
    }

    /**
     * Reads the flag with fastjson, then maps the body with Gson into AddressDetailBean. Only that
     * bean's resultValue, which is the saved address detail, goes to Address_SaveResponse.
     */
    @Override
    public void Address_Save(String jsonObject, final Contract.AddressResponse addressResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.ADDRESS_SAVE)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("地址", e.toString());
                        addressResponse.FailResponse("保存失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // The second parse runs only after the flag is confirmed, so a
                                    // rejected save never meets a Gson type mismatch.
                                    AddressDetailBean addressDetailBean = gson.fromJson(s, new TypeToken<AddressDetailBean>() {
                                    }.getType());
                                    // The caller receives the detail object alone, not the
                                    // envelope around it.
                                    addressResponse.Address_SaveResponse(addressDetailBean.getResultValue());
                                } else {
                                    // A rejection reads its hint from the fastjson object, not
                                    // from the bean.
                                    addressResponse.FailResponse(obj.getString("resultHint"));
                                }
                            } else {
                                addressResponse.FailResponse("保存失败");
                            }
                        } catch (Exception e) {
                            Log.e("地址-Exception", e.toString());
                            addressResponse.FailResponse("保存失败");
                        }
                    }
                });
    }

    /**
     * Maps the body into BaseBean and passes its resultValue to SuccessResponse. What the caller
     * receives is whatever type BaseBean gives that field.
     */
    @Override
    public void Address_DeletebyId(String jsonObject, final Contract.AddressResponse addressResponse) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.ADDRESS_DELETEBYID)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("删除地址", e.toString());
                        // All failures use the delete-address message except a server rejection,
                        // which carries the server's hint.
                        addressResponse.FailResponse("删除地址请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                BaseBean baseBean = gson.fromJson(s, new TypeToken<BaseBean>() {
                                }.getType());
                                // The bean's flag decides between the payload and the hint.
                                if (baseBean.isSuccessful()) {
                                    addressResponse.SuccessResponse(baseBean.getResultValue());
                                } else {
                                    addressResponse.FailResponse(baseBean.getResultHint());
                                }
                            } else {
                                addressResponse.FailResponse("删除地址请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("删除地址-Exception", e.toString());
                            addressResponse.FailResponse("删除地址请求失败");
                        }
                    }
                });
    }

    /**
     * The caller's body, presumably holding the search key, is posted unchanged. The whole parsed
     * response object is returned on success.
     */
    @Override
    public void SearchGoodsByKey(String jsonObject, final Contract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GOODS_SEARCH)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("根据关键词搜索商品", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag leads through unboxing to the generic "request
                                // exception" failure.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    // Results are not mapped to a bean, so callers read the hit
                                    // list from the raw object.
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("根据关键词搜索商品-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Needs no input: an empty string is posted as the JSON body, and the whole parsed response
     * object is returned on success.
     */
    @Override
    public void GetCatalog(final Contract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_CATALOG)
                .tag(this)
                .postJson("")
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("商品列表-获取信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // Same flag handling as the other fastjson-based methods: true
                                // passes the object on, and false passes the hint on.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("商品列表-获取信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * Also posts an empty body. It checks success by comparing the flag's string form with "true",
     * as HomePageInfo does, so a string "true" also counts as success.
     */
    @Override
    public void GetHotWords(final Contract.Response responseCall) {
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_HOT_WORDS)
                .tag(this)
                .postJson("")
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("商城商品搜索-获取信息", e.toString());
                        responseCall.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag makes toString throw, which ends in the catch
                                // below.
                                if (obj.get("successful").toString().equals("true")) {
                                    responseCall.SuccessResponse(obj);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    responseCall.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("商城商品搜索-获取信息-Exception", e.toString());
                            responseCall.FailResponse("请求异常");
                        }
                    }
                });
    }

    /**
     * 获取商城消息
     */
    @Override
    public void GetHuaNingNews(String jsonObj, final Contract.MessageResponse messageResponse) {
        // Checks the flag with fastjson, then maps the full body with Gson into MessageNewsBean
        // for MessageNewsResponse. Server rejections and transport errors both go to FailResponse,
        // with the hint or a fixed text.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.GET_HuaNingNews)
                .tag(this)
                .postJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("获取商城消息", e.toString());
                        messageResponse.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag makes unboxing throw, so the caller gets the
                                // news-specific exception message from the catch.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // The second parse runs only on success, so the bean never has
                                    // to map a rejection body.
                                    MessageNewsBean messageNewsBean = gson.fromJson(s, new TypeToken<MessageNewsBean>() {
                                    }.getType());
                                    messageResponse.MessageNewsResponse(messageNewsBean);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    messageResponse.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("获取商城消息-Exception", e.toString());
                            // This catch uses its own message instead of the generic "request
                            // exception" text.
                            messageResponse.FailResponse("获取商城消息异常");
                        }
                    }
                });
    }

    /**
     * 获取交易明细
     */
    @Override
    public void GetCardDetail(String jsonObj, final Contract.CardDetailResponse cardDetailResponse) {
        // Follows the same two-parse pattern as GetHuaNingNews: the fastjson flag check is
        // followed by a Gson mapping into CardDetailBean. Success goes to CardDetailResponse and
        // all failures go to FailResponse.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.getCardDetail)
                .tag(this)
                .postJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("获取交易明细", e.toString());
                        cardDetailResponse.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag ends in the catch, which reports the
                                // transaction-detail exception message.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // The full body is mapped again, so CardDetailBean must match
                                    // the whole envelope, not just resultValue.
                                    CardDetailBean cardDetailBean = gson.fromJson(s, new TypeToken<CardDetailBean>() {
                                    }.getType());
                                    cardDetailResponse.CardDetailResponse(cardDetailBean);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    cardDetailResponse.FailResponse(hint);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("获取交易明细-Exception", e.toString());
                            cardDetailResponse.FailResponse("获取交易明细异常");
                        }
                    }
                });
    }


    /**
     * 获取省市区县
     */
    @Override
    public void GetArea(String jsonObj, final Contract.RequestResponse requestResponse) {
        // Returns the full Area_Bean through the generic RequestResponse.SuccessResponse, so the
        // caller must cast or otherwise know the concrete type it receives.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.getArea)
                .tag(this)
                .postJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("获取交易明细", e.toString());
                        requestResponse.FailResponse("请求失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // The flag is read before any Gson mapping, so a rejected answer
                                // reaches the caller only as its hint.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // Maps the whole body, envelope included, into Area_Bean.
                                    Area_Bean area_bean = gson.fromJson(s, new TypeToken<Area_Bean>() {
                                    }.getType());
                                    requestResponse.SuccessResponse(area_bean);
                                } else {
                                    String hint = obj.getString("resultHint");
                                    requestResponse.FailResponse(hint);
                                }
                            } else {
                                // Here a non-2xx status is reported instead of being left
                                // unanswered.
                                requestResponse.FailResponse("请求失败");
                            }
                        } catch (Exception e) {
                            Log.e("获取地址-Exception", e.toString());
                            // A parse or mapping failure is reported with the area-specific
                            // exception message.
                            requestResponse.FailResponse("获取地址异常");
                        }
                    }
                });
    }

    /**
     * 批量获取运费列表
     */
    @Override
    public void batchGetFreight(String jsonObj, final Contract.RequestResponse requestResponse) {
        // Takes the caller's JSON, which asks for freight on several items at once, and returns
        // the whole BatchGetFreight_Bean through RequestResponse.SuccessResponse. Every failure
        // except a server rejection uses one fixed freight-query message.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.BATCH_GET_FREIGHT)
                .tag(this)
                .postJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("查询运费", e.toString());
                        requestResponse.FailResponse("查询运费失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // A missing flag makes unboxing throw; the catch then reports the
                                // same fixed freight message.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // The Gson mapping happens only after the flag says success,
                                    // so the bean is built only from a successful body.
                                    BatchGetFreight_Bean batchGetFreight_bean = gson.fromJson(s, new TypeToken<BatchGetFreight_Bean>() {
                                    }.getType());
                                    requestResponse.SuccessResponse(batchGetFreight_bean);
                                } else {
                                    // The hint is read directly from the fastjson object.
                                    requestResponse.FailResponse(obj.getString("resultHint"));
                                }
                            } else {
                                requestResponse.FailResponse("查询运费失败");
                            }
                        } catch (Exception e) {
                            Log.e("查询运费-Exception", e.toString());
                            requestResponse.FailResponse("查询运费失败");
                        }
                    }
                });
    }


    /**
     * 更改购物车商品收货地址
     */
    @Override
    public void updateCartAddress(String jsonObj, final Contract.RequestResponse requestResponse) {
        // The only method that writes its path as a literal instead of an HttpAPI constant.
        // Changes to the paths in HttpAPI do not reach this request, so it must be updated on its
        // own.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + "/jlxmsh/huaning_mall/rest/mall/updateCartAddress")
                .tag(this)
                .postJson(jsonObj)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("购物车商品收货地址修改", e.toString());
                        // All failures except a server rejection report this one fixed text, which
                        // names the action rather than stating that it failed.
                        requestResponse.FailResponse("购物车商品收货地址修改");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            if (response.isSuccessful()) {
                                JSONObject obj = JSON.parseObject(s);
                                // As elsewhere, a missing flag makes unboxing throw and ends in
                                // the catch.
                                boolean isSuccesssful = obj.getBoolean("successful");
                                if (isSuccesssful) {
                                    Gson gson = new Gson();
                                    // Maps the whole body into BaseBean, envelope included.
                                    BaseBean baseBean = gson.fromJson(s, new TypeToken<BaseBean>() {
                                    }.getType());
                                    // Passes the bean itself, not its resultValue, unlike
                                    // Address_DeletebyId, which maps the same bean type.
                                    requestResponse.SuccessResponse(baseBean);
                                } else {
                                    // A rejection hands over the server's hint only; the bean is
                                    // never built in that case.
                                    requestResponse.FailResponse(obj.getString("resultHint"));
                                }
                            } else {
                                requestResponse.FailResponse("购物车商品收货地址修改");
                            }
                        } catch (Exception e) {
                            Log.e("购物车商品收货地址修改-Exception", e.toString());
                            requestResponse.FailResponse("购物车商品收货地址修改");
                        }
                    }
                });
    }
}
