/*
 * Mediates between one screen's view and the bus data model. Each public request method passes its
 * argument to the model, with this presenter as the callback, and the model later calls one of the
 * on… methods. Most callbacks turn the JSON text into a bean with Gson and hand it to one specific
 * view field. Notice and station-list results arrive already typed and are passed straight
 * through. Each constructor fills only the view fields it takes, so the chosen constructor decides
 * which callbacks have a receiver.
 */
package nari.app.realtimebus.presenter;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.app.realtimebus.bean.BusRealTimePosition;
import nari.app.realtimebus.bean.BusStationClickPoint;
import nari.app.realtimebus.bean.NariStationResponseEntity;
import nari.app.realtimebus.bean.NearestStation_Bean;
import nari.app.realtimebus.bean.Notice_Bean;
import nari.app.realtimebus.bean.StationsByShuttleNo;
import nari.app.realtimebus.model.IBus_Map_Model;
import nari.app.realtimebus.modelImpl.Bus_Map_ModelImpl;
import nari.app.realtimebus.view.IBus_Base_View;
import nari.app.realtimebus.view.IBus_Detail_View;
import nari.app.realtimebus.view.IBus_Map_View;
import nari.app.realtimebus.view.IBus_NearBy_View;
import nari.app.realtimebus.view.IBus_NoticeLists_View;
import nari.app.realtimebus.view.IBus_Search_View;
import nari.app.realtimebus.view.IBus_Sug_View;

public class Bus_Map_Presenter implements Bus_Map_ModelImpl.RequestListener__Response {
    private IBus_Map_View iBus_map_view;
    private IBus_NoticeLists_View iBus_noticeLists_view;
    private IBus_Detail_View iBus_detail_view;
    private IBus_NearBy_View iBus_nearBy_view;
    private IBus_Search_View iBus_search_view;
    private IBus_Sug_View iBus_sug_view;

    /**
     * Each presenter creates its own model. The request methods here return nothing, so results
     * come back only through the callback methods below.
     */
    private IBus_Map_Model iBus_map_model = new Bus_Map_ModelImpl();

    public Bus_Map_Presenter(IBus_Map_View iBus_map_view) {
        this.iBus_map_view = iBus_map_view;
    }

    public Bus_Map_Presenter(IBus_NoticeLists_View iBus_noticeLists_view) {
        this.iBus_noticeLists_view = iBus_noticeLists_view;
    }

    public Bus_Map_Presenter(IBus_Detail_View iBus_detail_view) {
        this.iBus_detail_view = iBus_detail_view;
    }

    public Bus_Map_Presenter(IBus_NearBy_View iBus_nearBy_view) {
        this.iBus_nearBy_view = iBus_nearBy_view;
    }

    public Bus_Map_Presenter(IBus_Search_View iBus_search_view) {
        this.iBus_search_view = iBus_search_view;
    }

    /**
     * Used where one screen both lists nearby stations and submits suggestions. Failures reach the
     * nearby view, because onLoadFail never checks the suggestion view.
     */
    public Bus_Map_Presenter(IBus_NearBy_View iBus_nearBy_view, IBus_Sug_View iBus_sug_view) {
        this.iBus_nearBy_view = iBus_nearBy_view;
        this.iBus_sug_view = iBus_sug_view;
    }

    public void uploadSug(String body) {
        iBus_map_model.uploadSug(body, this);
    }

    public void getNariStations(String body) {
        iBus_map_model.getNariStations(body, this);
    }

    /**
     * lang is handed to the model as the second coordinate, after lat.
     */
    public void initNearestStations(double lat, double lang) {
        iBus_map_model.getNearestStations(lat, lang, this);
    }

    public void initStationsByShuttleNo(String url) {
        iBus_map_model.getStationsByShuttleNo(url,this);
    }

    public void initBusPositionBySystemNo(String url) {
        iBus_map_model.getBusPositionBySystemNo(url,this);
    }


    public void initStationList() {
        iBus_map_model.getStationList(this);
    }

    public void initStationCorrect(String body) {
        iBus_map_model.getStationCorrect(body,this);
    }

    public void getShuttleNotice(String body) {
        iBus_map_model.getShuttleNotice(body, this);
    }




    @Override
    public void onLoadNearBy(String response) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the list's element type, which a plain ArrayList.class
        // would lose, so each item is parsed as a NearestStation_Bean.
        ArrayList<NearestStation_Bean> nearestStation_beanArrayList = gson.fromJson(response, new TypeToken<ArrayList<NearestStation_Bean>>() {
        }.getType());
        iBus_nearBy_view.onLoadNearBy(nearestStation_beanArrayList);
    }

    @Override
    public void onStationsByShuttleNoLoadSuccess(String response) {
        Gson gson = new Gson();
        StationsByShuttleNo stationsByShuttleNos_List = gson.fromJson(response, new TypeToken<StationsByShuttleNo>() {
        }.getType());
        iBus_detail_view.onStationsByShuttleNoLoadSuccess(stationsByShuttleNos_List);
    }

    @Override
    public void onBusPositionBySystemNoLoadSuccess(String response) {
        Gson gson = new Gson();
        BusRealTimePosition busRealTimePosition = gson.fromJson(response,new TypeToken<BusRealTimePosition>() {
        }.getType());
        iBus_detail_view.onBusPositionBySystemNoLoadSuccess(busRealTimePosition);
    }

    @Override
    public void onLoadStationCorrectSuccess(String response) {
        // Closes any dialog shown through DialogUIUtils before the raw response string reaches the
        // detail view.
        DialogUIUtils.dismiss();
        iBus_detail_view.onLoadStationCorrectSuccess(response);
    }


    @Override
    public void onSugResponse(String response) {
        iBus_sug_view.onSugResponse(response);
    }

    @Override
    public void onGetNariStatisonResponse(String response) {
        Gson gson = new Gson();
        // Parses straight into the nested ResultValueBean, so the response's top-level JSON fields
        // must match that bean.
        NariStationResponseEntity.ResultValueBean responseBody = gson.fromJson(response,NariStationResponseEntity.ResultValueBean.class);
        iBus_search_view.onGetStationSuccess(responseBody);
    }

    @Override
    public void onGetNoticeListResponse(Notice_Bean notice_been_list) {
        // The model delivers this already parsed, so it is forwarded unchanged.
        iBus_noticeLists_view.getNoticeListSuccess(notice_been_list);
    }

    @Override
    public void onStationList(ArrayList<BusStationClickPoint> busStationClickPoints_list) {
        iBus_map_view.onStationList(busStationClickPoints_list);
    }

    @Override
    public void onLoadFail(String errormsg) {
        // Failures go to whichever view this presenter was built with.
        for (IBus_Base_View view : new IBus_Base_View[]{iBus_detail_view, iBus_map_view, iBus_noticeLists_view, iBus_nearBy_view, iBus_search_view}) {
            if (view != null) {
                view.showLoadFailMsg(errormsg);
                return;
            }
        }
    }
}
