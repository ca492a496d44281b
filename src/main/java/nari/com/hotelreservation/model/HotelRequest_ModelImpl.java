/*
 * Sends each hotel-reservation operation to the server as an HTTP POST and reports the outcome to
 * the caller's RequestListener. The server's base address comes from the stored IP and PORT
 * preferences, which are read again on every call. Each public method builds its URL the same way,
 * attaches the caller's JSON string as the body (getHomePage sends none), tags the request and
 * executes it with its own StringCallback. When the HTTP status is a success, the body is parsed
 * with fastjson, and its boolean successful field chooses between onLoadSuccess, which gets the
 * raw body text, and onError, which gets the server's resultHint. A parse error gives a fixed
 * data-error message and a transport failure gives a fixed request-failed message; the class keeps
 * no state of its own.
 */
package nari.com.hotelreservation.model;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Every method is void. A caller learns the result only through the listener it passes in, so the
 * same listener instance must stay usable until one of its callbacks runs or the request ends with
 * no callback.
 */
public class HotelRequest_ModelImpl implements HotelRequest_Model {

    /**
     * 获取首页信息
     */
    @Override
    public void getHomePage(Hotel_Interface.RequestListener requestListener) {

        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getHomePage").tag("hotel");
        // The callback object is created fresh for each call and captures requestListener, so each
        // request reports to the listener given with it.
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                // The base StringCallback handling runs first, before any parsing in this
                // override.
                super.onResponse(isFromCache, s, request, response);
                // The try block covers the parse and also both listener calls. If the listener's
                // own onLoadSuccess or onError throws, the catch below calls onError again with
                // the data-error message.
                try {
                    // Only statuses 200 to 299 pass this test. For any other status the method
                    // returns without calling the listener, so the caller gets neither callback on
                    // that path.
                    if (response.isSuccessful()) {
                        // A body that is not a JSON object, or is malformed, makes parseObject
                        // throw, and control goes to the catch.
                        JSONObject obj = JSON.parseObject(s);
                        // getBoolean returns a boxed Boolean. If the successful key is missing,
                        // unboxing the null into a boolean throws NullPointerException, and that
                        // is reported as a data error rather than as a server refusal.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The listener receives the raw string s, not obj, so it must parse
                            // the body again to read any payload fields.
                            requestListener.onLoadSuccess(s);
                        } else {
                            // If resultHint is absent, getString gives null, and that null is
                            // passed to onError unchanged. A server-side refusal reaches the same
                            // onError as a network failure, and only the message text tells them
                            // apart.
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // Only the exception text is logged; the response body that failed to parse is
                    // not.
                    Log.e("酒店预订-获取信息-Exception", e.toString());
                    // This fixed message is used for every parse or listener exception, so the
                    // listener cannot see which field or step failed.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The base class runs first, and then the listener is told.
                super.onError(isFromCache, call, response, e);
                // The exception can be null here, as the annotation says. The ternary keeps the
                // log call from dereferencing it and logs the literal text e==null instead.
                Log.e("酒店预订-获取信息", e == null ? "e==null" : e.toString());
                // The listener gets the same fixed text for every transport failure. The Call, the
                // partial Response and the cause are not passed on.
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 获取酒店列表
     */
    @Override
    public void getTotalHotel(String jsonString, Hotel_Interface.RequestListener requestListener) {

        // The caller's jsonString is sent as the JSON body exactly as given; this method neither
        // builds nor checks it. The path differs from getHomePage only in its last segment,
        // getTotalHotel, and the tag is the shared "hotel" label.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getTotalHotel").postJson(jsonString)
                .tag("hotel");
        // Handling matches getHomePage step for step. Only the log labels differ, which is what
        // tells the hotel-list endpoint apart in the log.
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // A non-2xx status again ends the call silently, and the listener is not
                    // invoked.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing successful field unboxes to a NullPointerException and is
                        // reported as the data-error message.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // On success the unparsed body goes to the listener, which must
                            // extract the hotel list itself.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // A successful value of false passes the server's resultHint on as the
                            // error text, or null if that key is absent.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("酒店列表-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A null exception is logged as the literal e==null, and the listener still gets
                // the generic failure message.
                Log.e("酒店列表-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 获取房型列表
     */
    @Override
    public void getTotalRoom(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The room-type query posts jsonObj as the body to the getTotalRoom path and shares the
        // "hotel" tag with the home page and hotel list requests.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getTotalRoom").postJson(jsonObj).tag("hotel");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // Statuses outside 200 to 299 leave the listener without any callback.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing or null successful field sends control to the catch through
                        // auto-unboxing.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The raw response text is forwarded, so any room data is parsed by
                            // the listener, not here.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("房型列表-获取信息-Exception", e.toString());
                    // Exceptions thrown by the listener inside the try also end up here and
                    // produce a second, generic onError call.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("房型列表-获取信息", e == null ? "e==null" : e.toString());
                // The listener cannot tell a timeout from any other transport error, because every
                // case gives the same message.
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 获取入住人列表
     */
    @Override
    public void getHotelStayUser(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The stay-user list request posts jsonObj to the getHotelStayUser path with the shared
        // "hotel" tag.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getHotelStayUser").postJson(jsonObj).tag
                ("hotel");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // Only a 2xx status leads to parsing and a listener call.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // The successful flag alone decides whether the body counts as a success;
                        // no other field is checked.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // The server's hint is passed through verbatim.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("入住人列表-获取信息-Exception", e.toString());
                    // A body that is not a JSON object arrives here with the fixed data-error
                    // text.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("入住人列表-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 生成预订订单
     */
    @Override
    public void reserveHotel(String jsonObj, Hotel_Interface.RequestListener requestListener) {


        // The order-creation request posts jsonObj to reserveHotel and is the last of the five
        // methods tagged "hotel".
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/reserveHotel").postJson(jsonObj).tag
                ("hotel");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                // The Request parameter is named call in this override, and it is passed to the
                // base class in the same position as the other methods' request argument.
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // An order counts as created only when successful is true. Otherwise the
                        // listener hears resultHint through onError.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // Whatever the body holds, for example an order identifier, reaches
                            // the listener only as the raw text s.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("生成订单接口-获取信息-Exception", e.toString());
                    // If the listener throws while handling a successful order, it also receives
                    // this error message, so it may get both callbacks for one request.
                    requestListener.onError("服务器返回数据异常");
                }
            }


            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("生成订单接口-获取信息", e == null ? "e==null" : e.toString());
                // A transport failure gives no hint about whether the server received the order
                // before the connection failed.
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 我的预订、退房接口
     */
    @Override
    public void getMyReservationList(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // This method queries the getMyOrderYD path. Its tag, MyReservationList, is used by no
        // other method in the class.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getMyOrderYD").postJson(jsonObj).tag
                ("MyReservationList");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // A non-2xx status leaves the caller without a callback.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The unparsed reservation list body is handed to the listener.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // This log label is word for word the same as the one in getMyCheckOutList, so
                    // log lines alone don't show which of the two endpoints failed.
                    Log.e("我的预订、退房接口-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("我的预订、退房接口-获取信息", e == null ? "e==null" : e.toString());
                // The generic failure text is the same as in every other method.
                requestListener.onError("请求失败");
            }
        });
    }


    /**
     * 我的预订、退房接口
     */
    @Override
    public void getMyCheckOutList(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The check-out list uses the getMyOrderTF path and its own tag MyCheckOutList, but it
        // shares its log labels with getMyReservationList.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getMyOrderTF").postJson(jsonObj).tag
                ("MyCheckOutList");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing successful field is reported through the catch, not as a
                        // server error.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The raw body goes to the listener without any processing.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // The label matches getMyReservationList's, so tell the two apart by the
                    // endpoint in the request, not by this log line.
                    Log.e("我的预订、退房接口-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("我的预订、退房接口-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 预订确认接口
     */
    @Override
    public void getDisposeAffirmList(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The reception-side reservation list posts jsonObj to the getReceptionOrderYD path under
        // the tag DisposeAffirmList.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getReceptionOrderYD").postJson(jsonObj).tag
                ("DisposeAffirmList");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // Non-2xx replies end without any listener callback.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // On success the listener receives the response text exactly as the
                            // server sent it.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // The log label names the confirm endpoint, and the listener still gets the
                    // generic data-error message.
                    Log.e("预订确认接口-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("预订确认接口-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 办理入住接口
     */
    @Override
    public void getDisposeCheckInList(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The check-in list differs from the confirm list only in the getReceptionOrderRZ path
        // suffix, the DisposeCheckInList tag and the log labels.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getReceptionOrderRZ").postJson(jsonObj).tag
                ("DisposeCheckInList");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A successful value of false goes to onError with the server hint, which
                        // may be null.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The listener parses this body itself.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("办理入住接口-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("办理入住接口-获取信息", e == null ? "e==null" : e.toString());
                // The listener sees the same failure text as every other request.
                requestListener.onError("请求失败");
            }
        });
    }


    /**
     * 办理退房接口
     */
    @Override
    public void getDisposeCheckOutList(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The check-out list completes the three reception queries, using the getReceptionOrderTF
        // path with the DisposeCheckOutList tag.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/order/getReceptionOrderTF").postJson(jsonObj).tag
                ("DisposeCheckOutList");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    // The body is read only for a 2xx status.
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The raw text is passed on unchanged.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("办理退房接口-获取信息-Exception", e.toString());
                    // Parse errors and listener exceptions both end up as this one message.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("办理退房接口-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 入住订单详情
     */
    @Override
    public void checkInDetailInfo(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The detail request goes to the checkInOrOut group of paths, not the order group. Its tag
        // is the short label info.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/checkInDetailInfo").postJson(jsonObj).tag
                ("info");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing successful field is reported as a data error because the null
                        // fails to unbox.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // Detail fields must be parsed from s by the listener.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // This Exception log label has no -获取信息 suffix, unlike the failure label two
                    // methods further on.
                    Log.e("入住订单详情-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("入住订单详情-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 判断是否有房
     */
    @Override
    public void isOrNotRoom(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // The room-availability check reports availability only in the body passed to
        // onLoadSuccess. This method does not read any field about rooms, so successful being true
        // does not by itself mean a room is free.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/isOrNotRoom").postJson(jsonObj).tag
                ("ReservationOrCheckOut");
        // The ReservationOrCheckOut tag is used only by this request.
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // If successful is false, the hint becomes the error text, so the server's
                        // refusal and its reason reach the caller only as a string.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    // Listener exceptions during the success callback are also logged under this
                    // availability label.
                    Log.e("有房/无房-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("有房/无房-获取信息-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 订单取消
     */
    @Override
    public void isOrderCancel(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // This method and cancelOrder post to the same cancelOrder path. They differ only in tag
        // (isOrderCancel here) and log labels, so both reach the same server operation.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/cancelOrder").postJson(jsonObj).tag
                ("isOrderCancel");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A cancellation is reported as done only when successful is true.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // When the server refuses to cancel, its resultHint is the only
                            // explanation the listener receives.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("订单取消-获取信息-Exception", e.toString());
                    // A body that does not parse gives the fixed data-error text, even if the
                    // server did process the cancellation.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("订单取消-获取信息-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 删除订单
     */
    @Override
    public void isOrderDelete(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // This method and deleteOrder post to the same deleteOrder path. Only the tag
        // isOrderDelete and the log labels differ between them.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/deleteOrder").postJson(jsonObj).tag
                ("isOrderDelete");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // The successful flag is the only check before success is reported.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // The server's hint is passed through as the error text.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("订单删除-获取信息-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("订单删除-获取信息-获取信息", e == null ? "e==null" : e.toString());
                // The fixed failure text hides whether the delete reached the server.
                requestListener.onError("请求失败");
            }
        });
    }


    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(String jsonObj, Hotel_Interface.RequestListener requestListener) {
        // This is the second method sending to the deleteOrder path. It is tagged deleteOrder, and
        // its log labels read 删除订单 rather than 订单删除.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/deleteOrder").postJson(jsonObj).tag
                ("deleteOrder");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing successful field gives the data-error path through unboxing.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The listener gets the raw text; no result is taken from it here.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("删除订单-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("删除订单-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // This is the second method posting to the cancelOrder path, under the tag cancelOrder.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/cancelOrder").postJson(jsonObj).tag
                ("cancelOrder");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s  返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A successful value of true is the only condition under which the
                        // listener hears about a completed cancellation.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // A refusal passes the server's hint on, which is null if the key is
                            // absent.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("取消订单-Exception", e.toString());
                    // Listener exceptions caught here produce an extra onError after the success
                    // callback.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("取消订单-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 办理入住
     */
    @Override
    public void checkInOrder(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The front-desk check-in action posts jsonObj to checkInOrOut/checkInOrder under the tag
        // checkInOrder.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/checkInOrder").postJson(jsonObj).tag
                ("checkInOrder");
        postRequest.execute(new StringCallback() {

            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s   返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // An unboxing failure on a missing successful field is caught below.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The raw body is given to the listener unchanged.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("办理入住-获取信息-Exception", e.toString());
                    // The generic data-error message is used here too, whatever the server did
                    // with the check-in.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("办理入住-获取信息-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 办理退房
     */
    @Override
    public void checkOutOrder(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The check-out action posts to checkInOrOut/checkOutOrder under the tag checkOutOrder.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/checkOutOrder").postJson(jsonObj).tag
                ("checkOutOrder");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s    返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // Only a successful value of true counts as a completed check-out.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // The server's hint is forwarded as the error text.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("办理退房-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("办理退房-获取信息", e == null ? "e==null" : e.toString());
                // The fixed failure message carries no detail about the transport error.
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 手工办理订单
     */
    @Override
    public void addOrderByHand(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // Manual order entry posts jsonObj to the handWorkOCM path under the tag addOrderByHand.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/handWorkOCM").postJson(jsonObj).tag
                ("addOrderByHand");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s     返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // Only a true successful field leads to onLoadSuccess.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // Any result the server returns for the manual order is passed on as
                            // raw text.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("手工录单-Exception", e.toString());
                    // The log label here is 手工录单, which differs from the wording in this method's
                    // own doc comment.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("手工录单-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }

    /**
     * 预订订单详情
     */
    @Override
    public void bookDetailInfo(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The reservation detail request goes to checkInOrOut/bookDetailInfo, the counterpart of
        // checkInDetailInfo for bookings, under the tag bookDetailInfo.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/checkInOrOut/bookDetailInfo").postJson(jsonObj).tag
                ("bookDetailInfo");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s   返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        // A missing or null successful field is reported as a data error.
                        boolean isSuccesssful = obj.getBoolean("successful");
                        if (isSuccesssful) {
                            // The listener extracts the booking details from the raw string.
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("预订订单详情-Exception", e.toString());
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("预订订单详情-获取信息", e == null ? "e==null" : e.toString());
                requestListener.onError("请求失败");
            }
        });
    }


    /**
     * 获取消息列表
     */
    @Override
    public void getHotelNews(String jsonObj, Hotel_Interface.RequestListener requestListener) {

        // The hotel news list is the only request in the class on the orderinfo group of paths. It
        // is tagged getHotelNews.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil
                .getSharedPreference("PORT", "8081") + "/jlxmsh/hotel/rest/orderinfo/getHotelNews").postJson(jsonObj).tag
                ("getHotelNews");
        postRequest.execute(new StringCallback() {
            /**
             * 网络请求成功
             * @param isFromCache  从缓存加载
             * @param s     返回数据
             */
            @Override
            public void onResponse(boolean isFromCache, String s, Request call, Response response) {
                super.onResponse(isFromCache, s, call, response);
                try {
                    if (response.isSuccessful()) {
                        JSONObject obj = JSON.parseObject(s);
                        boolean isSuccesssful = obj.getBoolean("successful");
                        // Success depends only on the successful flag, as in every other method.
                        if (isSuccesssful) {
                            requestListener.onLoadSuccess(s);
                        } else {
                            String hint = obj.getString("resultHint");
                            // The server's hint goes to the listener as the error text.
                            requestListener.onError(hint);
                        }
                    }
                } catch (Exception e) {
                    Log.e("酒店消息列表-Exception", e.toString());
                    // Parse failures in the news list produce the same fixed message as every
                    // other endpoint.
                    requestListener.onError("服务器返回数据异常");
                }
            }

            /**
             * 网络请求失败
             * @param isFromCache  从缓存加载
             */
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("酒店消息列表", e == null ? "e==null" : e.toString());
                // This final failure path, like every other, ignores the response and exception in
                // what it tells the listener.
                requestListener.onError("请求失败");
            }
        });
    }
}
