/*
 * Implements the bus map model by sending HTTP requests through OkHttpUtils to a server whose base
 * address is read from the IP and PORT preferences, then turning each reply into a listener
 * callback. Every method builds a GET or POST and executes it asynchronously with a
 * StringCallback. Most then read a JSON envelope holding a successful flag, a resultValue payload
 * and a resultHint message. On success the payload goes to that method's own callback; otherwise
 * most methods pass the hint or a fixed message to onLoadFail. The class holds no fields, so calls
 * may be made in any order.
 */
package nari.app.realtimebus.modelImpl;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.app.realtimebus.bean.BusStationClickPoint;
import nari.app.realtimebus.bean.Notice_Bean;
import nari.app.realtimebus.model.IBus_Map_Model;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A MVP Model. Tips: 和服务器建立联系，可是进行联网操作，加载数据
 */
public class Bus_Map_ModelImpl implements IBus_Map_Model {

    /**
     * Sends a GET with lat and lng as query parameters. Each double becomes text by string
     * concatenation, so 31.95 is sent as "31.95".
     */
    @Override
    public void getNearestStations(double lat, double lon, final RequestListener__Response requestListener__response) {
        // The URL is the IP preference, then the PORT preference, then the endpoint path; the IP
        // default ends in a colon so that the two join as host:port.
        GetRequest getRequest = OkHttpUtils
                .get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_getNearestStations)
                .tag("Map")
                .params("lat", lat + "")
                .params("lng", lon + "");
        // execute is asynchronous: the method returns at once, and the listener hears back only
        // through one of the two overrides below.
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Reached when the request itself fails; the listener gets a fixed generic
                // message, and because e may be null the log guards it.
                super.onError(isFromCache, call, response, e);
                requestListener__response.onLoadFail("请求失败");
                Log.e("getNearestStations-onError", (e==null) ? "e==null" : e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    // getBoolean returns a Boolean that is unboxed by the comparison, so a missing
                    // or null successful field throws and lands in the catch; onLoadFail then gets
                    // the fixed message instead of resultHint.
                    if (jsonObject.getBoolean("successful") == true) {
                        // resultValue is forwarded as raw JSON text, and parsing it is left to the
                        // listener.
                        requestListener__response.onLoadNearBy(jsonObject.getString("resultValue"));
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }

            }
        });
    }

    /**
     * POSTs params as the JSON request body unchanged, so the caller supplies a complete JSON
     * string. The reply envelope is read as in getNearestStations, and the payload goes to
     * onStationsByShuttleNoLoadSuccess.
     */
    @Override
    public void getStationsByShuttleNo(final String params, final RequestListener__Response requestListener__response) {
        PostRequest postRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_getStationsByShuttleNo)
                .tag("Map")
                .postJson(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-onError", (e==null) ? "e==null" : e.toString());

            }
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        requestListener__response.onStationsByShuttleNoLoadSuccess(jsonObject.getString("resultValue"));
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }

            }
        });
    }

    /**
     * Same POST and envelope handling as getStationsByShuttleNo, but every failure path only logs.
     * On a transport error, successful=false or an exception, the listener gets no callback at
     * all.
     */
    @Override
    public void getBusPositionBySystemNo(final String params, final RequestListener__Response requestListener__response) {
        PostRequest postRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_getBusPositionBySystemNo)
                .tag("Map")
                .postJson(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e("getNearestStations-onError", (e==null) ? "e==null" : e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        requestListener__response.onBusPositionBySystemNoLoadSuccess(jsonObject.getString("resultValue"));
                    } else {
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    Log.e("getNearestStations-catch", e.toString());
                }

            }
        });
    }

    /**
     * Sends params as one query parameter named params. Unlike the other methods it checks the
     * HTTP status and maps the body with Gson onto Notice_Bean instead of reading the envelope
     * with fastjson.
     */
    @Override
    public void getShuttleNotice(final String params, final RequestListener__Response requestListener__response) {
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_getShuttleNotice)
                .tag("Map")
                .params("params", params);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only the superclass handler runs, so a failed request produces no listener
                // callback.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                super.onResponse(isFromCache, body, request, response);
                try {
                    // isSuccessful is OkHttp's 2xx check. A non-2xx status that reaches here, such
                    // as 500, gives onLoadFail the fixed message and puts the HTTP status text in
                    // the log.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass carries the target type. For an empty
                        // body Gson returns null, so the isSuccessful call below throws and the
                        // catch reports failure.
                        Notice_Bean notice_list_bean = (Notice_Bean) gson.fromJson(body, new TypeToken<Notice_Bean>() {
                        }.getType());
                        if (notice_list_bean.isSuccessful() == true) {
                            requestListener__response.onGetNoticeListResponse(notice_list_bean);
                        } else {
                            // The server's hint comes from the bean here, while the log records
                            // the HTTP message rather than the hint.
                            requestListener__response.onLoadFail(notice_list_bean.getResultHint());
                            Log.e("getShuttleNotice-Succ=false", response.message());
                        }
                    } else {
                        requestListener__response.onLoadFail("请求失败");
                        Log.e("getShuttleNotice-Succ=false", response.message());
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getShuttleNotice-catch", e.toString());
                }
            }
        });
    }

    /**
     * GETs the full station list with no parameters. Unlike the other envelope readers, it decodes
     * resultValue itself into BusStationClickPoint objects before calling the listener.
     */
    @Override
    public void getStationList(final RequestListener__Response requestListener__response) {
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_getStationList).tag("Map");
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                requestListener__response.onLoadFail("请求失败");
                Log.e("getStationList-onError", (e==null) ? "e==null" : e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the ArrayList element type that erasure
                        // would drop, so Gson builds BusStationClickPoint objects rather than
                        // maps. A null resultValue makes Gson return null, so onStationList can
                        // receive null; an empty JSON array gives an empty list.
                        ArrayList<BusStationClickPoint> busStationClickPoints_list = gson.fromJson(jsonObject.getString("resultValue"), new TypeToken<ArrayList<BusStationClickPoint>>() {
                        }.getType());
                        requestListener__response.onStationList(busStationClickPoints_list);
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }
            }
        });
    }

    /**
     * POSTs a station correction as a raw JSON body, and the payload string goes to
     * onLoadStationCorrectSuccess.
     */
    @Override
    public void getStationCorrect(final String params, final RequestListener__Response requestListener__response) {
        PostRequest postRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_stationCorrect)
                .tag("Map")
                .postJson(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                requestListener__response.onLoadFail("请求失败");
                Log.e("getNearestStations-onError", (e==null) ? "e==null" : e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        requestListener__response.onLoadStationCorrectSuccess(jsonObject.getString("resultValue"));
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }

            }
        });
    }

    /**
     * POSTs a suggestion as a raw JSON body, and the server's resultValue is handed to
     * onSugResponse unparsed.
     */
    @Override
    public void uploadSug(final String params, final RequestListener__Response requestListener__response) {
        PostRequest postRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_SUG)
                .tag("Map")
                .postJson(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                requestListener__response.onLoadFail("请求失败");
                Log.e("getNearestStations-onError", (e==null) ? "e==null" : e.toString());
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        requestListener__response.onSugResponse(jsonObject.getString("resultValue"));
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }

            }
        });
    }

    /**
     * Builds the URL by appending "?" and params directly, so params must already be query-string
     * text such as a=1&b=2, with any escaping done. No tag is set, unlike every other request
     * here.
     */
    @Override
    public void getNariStations(String params, final RequestListener__Response requestListener__response) {
        GetRequest getRequest = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.BUS_LINE +"?"+ params);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Nothing is logged on this path; the listener only gets the fixed message.
                requestListener__response.onLoadFail("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                super.onResponse(isFromCache, s, request, response);
                JSONObject jsonObject;
                try {
                    jsonObject = JSONObject.parseObject(s);
                    if (jsonObject.getBoolean("successful") == true) {
                        requestListener__response.onGetNariStatisonResponse(jsonObject.getString("resultValue"));
                    } else {
                        requestListener__response.onLoadFail(jsonObject.getString("resultHint"));
                        Log.e("getNearestStations-Succ=false", jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    requestListener__response.onLoadFail("请求失败");
                    Log.e("getNearestStations-catch", e.toString());
                }
            }
        });
    }

    /**
     * Success callbacks, one per model method; a single request calls at most one of them.
     */
    public interface RequestListener_Response {

        void onLoadNearBy(String s);

        void onStationsByShuttleNoLoadSuccess(String s);

        void onBusPositionBySystemNoLoadSuccess(String s);

        /**
         * Receives the whole parsed bean, not only resultValue, because getShuttleNotice maps the
         * full reply.
         */
        void onGetNoticeListResponse(Notice_Bean s);

        void onStationList(ArrayList<BusStationClickPoint> busStationPoints);

        void onLoadStationCorrectSuccess(String s);

        void onSugResponse(String s);

        void onGetNariStatisonResponse(String s);

    }

    ;

    /**
     * The type every model method takes. It adds onLoadFail, so an implementer must handle both
     * outcomes; onLoadFail gets either the server's resultHint or a fixed generic message.
     */
    public interface RequestListener__Response extends RequestListener_Response {
        void onLoadFail(String s);
    }

}
