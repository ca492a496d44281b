/*
 * Drives a screen for entering an on-site manual hotel order: the user picks a hotel, stay dates
 * and a room type, types a room number and fills guest rows, then submits. Setup runs as a chain
 * of callbacks: the home page response fills the dates, then the hotel list loads and its first
 * entry is chosen, then that hotel's room types load and their first entry is chosen. Each choice
 * is written into homePage_resultValueBean, which addOrder later reads to build the request. One
 * selection listener serves both the hotel and room dialogs, and selectType says which one is
 * open. After a successful submit the guest rows are cleared and the whole chain runs again from
 * the home page request.
 */
package nari.com.hotelreservation.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.activity.Reservation_Detail_Activity;
import nari.com.hotelreservation.adapter.RuZhuRen_ListAdapter;
import nari.com.hotelreservation.bean.BaseBean;
import nari.com.hotelreservation.bean.HanWorkFinish;
import nari.com.hotelreservation.bean.HandAddOrderBean;
import nari.com.hotelreservation.bean.HomePage_Bean;
import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;
import nari.com.hotelreservation.bean.TotalHotel_Bean;
import nari.com.hotelreservation.bean.TotalRoom_Bean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;
import nari.com.hotelreservation.utils.SelectDialog;
import nari.com.hotelreservation.view.DatePopWindow;

/**
 * 现场手工搜索操作
 */

public class Dispose_List_Handwork_Fragment extends Fragment implements DatePopWindow.DateSelectedListener,
        Hotel_Interface.DingDanDetailListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView and stay null until that
     * call has run.
     */
    @BindView(R.id.hotel_ic_go)
    ImageView hotelIcGo;
    @BindView(R.id.hotel_tv_jdmc)
    TextView hotelTvJdmc;
    @BindView(R.id.hotel_tv_input_jdmc)
    TextView hotelTvInputJdmc;
    @BindView(R.id.hotel_ic_jdmc)
    ImageView hotelIcJdmc;
    @BindView(R.id.hotel_tv_sj)
    TextView hotelTvSj;
    @BindView(R.id.hotel_tv_input_rzsj)
    TextView hotelTvInputRzsj;
    @BindView(R.id.hotel_tv_input_ldsj)
    TextView hotelTvInputLdsj;
    @BindView(R.id.hotel_ic_sj)
    ImageView hotelIcSj;
    @BindView(R.id.hotel_tv_fx)
    TextView hotelTvFx;
    @BindView(R.id.hotel_tv_input_fx)
    TextView hotelTvInputFx;
    @BindView(R.id.hotel_ic_fx)
    ImageView hotelIcFx;
    @BindView(R.id.hotel_tv_fs)
    TextView hotelTvFs;
    @BindView(R.id.hotel_ic_fs)
    ImageView hotelIcFs;
    @BindView(R.id.hotel_tv_input_sj)
    LinearLayout hotelTvInputSj;
    @BindView(R.id.hotel_tv_input_fs)
    EditText hotelTvInputFs;
    @BindView(R.id.LvDetailRzr)
    ListView LvDetailRzr;
    @BindView(R.id.hotel_ll_detail_item_tjrzr)
    LinearLayout hotelLlDetailItemTjrzr;
    @BindView(R.id.hotel_button_detail_tijiao)
    Button hotelButtonDetailTijiao;

    /**
     * Root view inflated in onCreateView; showPopFormBottom looks up R.id.main_view in it to
     * anchor the date popup.
     */
    View handworkView;

    /**
     * Network model created in onCreateView; each loader also re-creates it if it is null before
     * sending a request.
     */
    private HotelRequest_Model hotelRequestModel;
    private DatePopWindow datePopWin;
    /**
     * Window attributes shared by showPopFormBottom and the popup's dismiss listener: the first
     * sets alpha 0.7 to dim the screen and the second restores 1.
     */
    private WindowManager.LayoutParams params;
    /**
     * Most recent loading dialog; the request callbacks cancel it when it is non-null.
     */
    private Dialog loadingDialog;

    private SelectDialog selectDialog;
    /**
     * Set to 1 before the hotel dialog opens and to 2 before the room dialog opens, so
     * selectDialogListener knows which list selectedTypeId points into.
     */
    private int selectType;
    /**
     * Last parsed hotel list; selectDialogListener indexes its result list with the chosen
     * position.
     */
    TotalHotel_Bean totalHotelBean;
    TotalRoom_Bean totalRoomBean;
    /**
     * Parallel lists passed to SelectDialog: display names and ids that are just positions as
     * strings ("0", "1", ...). getHotels reuses hotelNameList whenever it is non-empty.
     */
    private ArrayList<String> hotelNameList = new ArrayList<>();
    private ArrayList<String> hotelIdList = new ArrayList<>();
    private ArrayList<String> roomNameList = new ArrayList<>();
    private ArrayList<String> roomIdList = new ArrayList<>();

    private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> renBeanList;
    private RuZhuRen_ListAdapter ruZhuRen_listAdapter;
    /**
     * Backing list shared with the adapter; each element is one guest row, and an empty bean adds
     * a blank row.
     */
    private ArrayList<ShengChengDingDan_Request_Bean.HotelStayUserListBean> ruZhuRenList = new ArrayList<>();
    private EditText seletcedUserIdEt;
    private EditText seletecdUserNameEt;


    /**
     * Collects hotel, room, dates, night count, maxNum and check-in rule for the order;
     * homePageReqListener replaces it as a whole on every home page load.
     */
    private HomePage_Bean.ResultValueBean homePage_resultValueBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; ButterKnife.bind must follow before any
        // bound view is used.
        handworkView = inflater.inflate(R.layout.fragment_handwork_, container, false);
        ButterKnife.bind(this, handworkView);

        // Gives the callbacks and click handlers an object to read and write before the home page
        // response replaces it.
        homePage_resultValueBean = new HomePage_Bean.ResultValueBean();
        hotelRequestModel = new HotelRequest_ModelImpl();
        // Starts the setup chain: home page, then hotels, then room types.
        hotelRequestModel.getHomePage(homePageReqListener);

        // Row add and delete buttons in the adapter report back through RuZhuRen_AddOrDel because
        // this fragment is set as its listener.
        ruZhuRen_listAdapter = new RuZhuRen_ListAdapter(getActivity(), LvDetailRzr, ruZhuRenList);
        ruZhuRen_listAdapter.setDingDanDetailListener(this);
        LvDetailRzr.setAdapter(ruZhuRen_listAdapter);

        return handworkView;
    }

    /**
     * 操作入住人
     */
    @Override
    public void RuZhuRen_AddOrDel(int viewTag, int position) {
        // On add, when the hotel's check-in rule is "1", a false result from
        // RuZhuRenBiz.AddOrDelete with the room's maxNum blocks the new row; maxNum must be a
        // numeric string here or Integer.valueOf throws NumberFormatException.
        if (viewTag == Reservation_Detail_Activity.AddRzr) {
            if ("1".equalsIgnoreCase(homePage_resultValueBean.getHotelCheckinRange())) {
                if (!RuZhuRenBiz.AddOrDelete(Integer.valueOf(homePage_resultValueBean.getMaxNum()), ruZhuRen_listAdapter)) {
                    DialogUIUtils.showToastCenter("超出人数，不允许添加");
                    return;
                }
            }
            // A blank row is appended only after the existing rows pass
            // RuZhuRenBiz.checkIsNullForAddRzr, so blank rows cannot pile up.
            if (!RuZhuRenBiz.checkIsNullForAddRzr(ruZhuRen_listAdapter)) {
                DialogUIUtils.showToastCenter("请完善上方入住人信息");
                return;
            }
            ruZhuRenList.add(new ShengChengDingDan_Request_Bean.HotelStayUserListBean());
            ruZhuRen_listAdapter.notifyDataSetChanged();
        } else if (viewTag == Reservation_Detail_Activity.DelRzr) {
            // position must be a valid index into ruZhuRenList or remove throws
            // IndexOutOfBoundsException.
            ruZhuRenList.remove(position);
            ruZhuRen_listAdapter.notifyDataSetChanged();
            CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
        }
        // The list height is recalculated after either branch so the new row count is reflected in
        // the layout.
        CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resource ids are listed as raw numbers; the branches below compare against R.id constants,
     * and a click whose id matches none of them does nothing.
     */
    @OnClick({2131427628, 2131427629, 2131427630, 2131427631, 2131427634, 2131427635})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.hotel_name_rlayout) {
            getHotels();
        } else if (viewId == R.id.hotel_time_rlayout) {
            showPopFormBottom();
        } else if (viewId == R.id.hotel_type_rlayout) {
            getHotelLayout();
        } else if (viewId == R.id.hotel_button_detail_item_tjrzr) {
            RuZhuRen_AddOrDel(Reservation_Detail_Activity.AddRzr, 0);
        } else if (viewId == R.id.hotel_button_detail_tijiao) {
            // ListView.getCount returns the adapter's item count, so submission is refused while
            // there are no guest rows.
            int pepoleCount = LvDetailRzr.getCount();
            if (pepoleCount == 0) {
                DialogUIUtils.showToastCenter("请添加入住人");
            } else {
                // Only the positive button calls addOrder; the negative listener has an empty
                // body.
                new AlertDialog(getContext()).builder().setTitle("提示")
                        .setMsg("是否立即提交？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addOrder();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }
    }

    /**
     * 展示日期选择弹窗
     */
    public void showPopFormBottom() {
        // Created once and reused, with this fragment as DateSelectedListener so picks arrive in
        // dateSeleced.
        if (datePopWin == null) {
            datePopWin = new DatePopWindow(getContext(), this);
        }

        //显示窗口
        datePopWin.showAtLocation((View) handworkView.findViewById(R.id.main_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        // Dims the activity window to 70% opacity while the popup is open; the dismiss listener
        // set below restores full opacity.
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);

        //设置关闭popupwindow的监听器
        datePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }


    /**
     * 第一次加载酒店
     */
    private void getHotelsFirst() {
        // Same request body as getHotels, but the reply goes to firstTotalHotelReqListener, which
        // picks the first hotel itself instead of opening a dialog.
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("scope", "1");

        hotelRequestModel.getTotalHotel(jsonObject.toString(), firstTotalHotelReqListener);
    }

    /**
     * 加载酒店
     */
    private void getHotels() {
        // The hotel list is fetched only when none is cached; because getHotelsFirst fills it
        // during setup, later taps normally open the dialog straight away.
        if (hotelNameList.size() == 0) {
            // Cancelled by totalHotelReqListener on success or error.
            loadingDialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, false, false, true).show();
            if (hotelRequestModel == null) {
                hotelRequestModel = new HotelRequest_ModelImpl();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            jsonObject.put("scope", "1");

            hotelRequestModel.getTotalHotel(jsonObject.toString(), totalHotelReqListener);
        } else {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            // Must be set before the dialog opens so the shared listener treats the pick as a
            // hotel.
            selectType = 1;
            selectDialog.selectDialog(getActivity(), "酒店选择", hotelNameList, hotelIdList,
                    selectDialogListener);
        }
    }

    /**
     * 初始化加载第一家酒店的房型
     */
    private void getFirstHotelLayout() {
        // Reads the hotelNo that firstTotalHotelReqListener stored just before calling this
        // method.
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelNo", homePage_resultValueBean.getHotelNo());

        hotelRequestModel.getTotalRoom(jsonObject.toString(), firstTotalRoomReqListener);
    }

    /**
     * 加载房型
     */
    private void getHotelLayout() {
        // Requests room types for the hotelNo held in homePage_resultValueBean at call time;
        // totalRoomReqListener then opens the room dialog.
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, false, false, true).show();
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelNo", homePage_resultValueBean.getHotelNo());

        hotelRequestModel.getTotalRoom(jsonObject.toString(), totalRoomReqListener);
    }

    /**
     * 获取日期
     *
     * @param startDate 入住时间
     * @param endDate   离店时间
     */
    @Override
    public void dateSeleced(String startDate, String endDate) {
        // substring(5) drops the first five characters, the year and its dash in a yyyy-MM-dd
        // string, leaving month and day.
        hotelTvInputRzsj.setText(startDate.substring(5));
        homePage_resultValueBean.setArriveDate(startDate);
        int bookNightsAmount = bookNightsAmount(startDate, endDate);
        // Builds the leave-date text followed by grey "共", the night count in large orange and
        // grey "晚".
        Spanned ldsj = Html.fromHtml(endDate.substring(5) + "　" +
                "<font color='#999999' size='10px'>" + "共" + "</font>" +
                "<font color='#ff7247'><big>" + bookNightsAmount + "</big></font>" +
                "<font color='#999999' size='10px'>" + "晚" + "</font>");
        hotelTvInputLdsj.setText(ldsj);
        homePage_resultValueBean.setLeaveDate(endDate);
        // Stored as a String, for example "3", next to the raw start and end strings.
        homePage_resultValueBean.setBookNightsAmount(bookNightsAmount + "");
    }

    /**
     * 计算居住天数
     *
     * @param sStartDate 入住日期
     * @param sEndDate   离店日期
     * @return 居住天数
     */
    public static int bookNightsAmount(String sStartDate, String sEndDate) {
        // Stays 0 when parsing fails, so an unparseable date yields zero nights.
        int days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(sStartDate);
            Date date2 = sdf.parse(sEndDate);
            // Millisecond gap divided by 86,400,000 ms per day and truncated; two yyyy-MM-dd dates
            // three days apart give 259,200,000 / 86,400,000 = 3, and an end before the start
            // gives a negative count.
            days = (int) ((date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000));
            long yushu = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days:" + days + ",yushu:" + yushu);

            //考虑一下时分秒
            date1.setHours(0);
            date1.setMinutes(0);
            date1.setSeconds(0);
            long days2 = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            yushu = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days2:" + days2 + ",yushu2:" + yushu);

            String sdate1 = sdf.format(date1);
            date1 = sdf.parse(sdate1);
            long days3 = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
            yushu = (date2.getTime() - date1.getTime()) % (24 * 60 * 60 * 1000);
            System.out.println("days3:" + days3 + ",yushu3:" + yushu);
        } catch (ParseException e) {
            e.printStackTrace();
            days = 0;
        }
        // Returns the count from the first division only.
        return days;
    }

    /**
     * 加载酒店请求回调
     */
    Hotel_Interface.RequestListener totalHotelReqListener = new Hotel_Interface.RequestListener() {
        // Parses the reply with Gson and appends names in server order with their positions as
        // ids, so a chosen id indexes straight back into totalHotelBean's result list; nothing is
        // cleared first, and getHotels only sends this request while the lists are empty.
        @Override
        public void onLoadSuccess(Object object) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }

            Gson gson = new Gson();
            totalHotelBean = gson.fromJson(object.toString(), new TypeToken<TotalHotel_Bean>() {
            }.getType());

            for (int i = 0; i < totalHotelBean.getResultValue().size(); i++) {
                hotelNameList.add(totalHotelBean.getResultValue().get(i).getHotelName());
                hotelIdList.add(i + "");
            }

            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            // Marks the dialog as a hotel pick for selectDialogListener.
            selectType = 1;
            selectDialog.selectDialog(getActivity(), "酒店选择", hotelNameList, hotelIdList,
                    selectDialogListener);
        }

        // Any failure just closes the loading dialog and shows the message.
        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * 第一次加载酒店请求回调
     */
    Hotel_Interface.RequestListener firstTotalHotelReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // The lists are cleared first because this callback runs again after every successful
            // submit.
            Gson gson = new Gson();
            totalHotelBean = gson.fromJson(object.toString(), new TypeToken<TotalHotel_Bean>() {
            }.getType());

            hotelNameList.clear();
            hotelIdList.clear();
            for (int i = 0; i < totalHotelBean.getResultValue().size(); i++) {
                hotelNameList.add(totalHotelBean.getResultValue().get(i).getHotelName());
                hotelIdList.add(i + "");
            }

            // Takes the first hotel, so the result list must contain at least one entry or get(0)
            // throws; hotelCheckinRange is left as the home page response set it.
            hotelTvInputJdmc.setText(hotelNameList.get(0));
            homePage_resultValueBean.setHotelName(hotelNameList.get(0));
            homePage_resultValueBean.setHotelNo(totalHotelBean.getResultValue().get(0).getHotelNo());
            // Continues the setup chain with room types for the hotel just stored.
            getFirstHotelLayout();
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * 初始化第一家酒店房型的回调
     */
    Hotel_Interface.RequestListener firstTotalRoomReqListener = new Hotel_Interface.RequestListener() {
        // Closes any loading dialog still showing before filling the room lists.
        @Override
        public void onLoadSuccess(Object object) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            totalRoomBean = gson.fromJson(object.toString(), new TypeToken<TotalRoom_Bean>() {
            }.getType());
            roomNameList.clear();
            roomIdList.clear();
            for (int i = 0; i < totalRoomBean.getResultValue().size(); i++) {
                roomNameList.add(totalRoomBean.getResultValue().get(i).getRoomName());
                roomIdList.add(i + "");
            }

            // Shows the first room's plain name followed by its base price in large orange and a
            // grey "元/晚" unit.
            Spanned fangxingSpan = Html.fromHtml(roomNameList.get(0) + "　" +
                    "<font color='#ff7247'><big>" +
                    totalRoomBean.getResultValue().get(0).getBaseRoomPrice() +
                    "</big></font>" +
                    "<h7><font color='#999999'>" + "元/晚" + "</font></h7>");
            hotelTvInputFx.setText(fangxingSpan);
            homePage_resultValueBean.setRoomName(roomNameList.get(0));
            homePage_resultValueBean.setRoomNo(totalRoomBean.getResultValue().get(0).getRoomNo());
            // maxNum is kept as a String and parsed below; a non-numeric value makes
            // Integer.parseInt throw.
            homePage_resultValueBean.setMaxNum(totalRoomBean.getResultValue().get(0).getMaxNum());
            homePage_resultValueBean.setBaseRoomPrice(totalRoomBean.getResultValue().get(0).getBaseRoomPrice());
            //获得最大值后判断入住人数是否大于最大值，如果是的话，清除。
            int maxNum = Integer.parseInt(homePage_resultValueBean.getMaxNum());
            // getChildCount counts the row views currently laid out, and that is used as the guest
            // count; for example, maxNum 2 with 4 rows gives excessRows 2, so the last two entries
            // are removed and the first two kept.
            int childCount = LvDetailRzr.getChildCount();
            if (childCount > maxNum) {
                int excessRows = childCount - maxNum;
                for (int i = 0; i < excessRows; i++) {
                    ruZhuRenList.remove(ruZhuRenList.size() - 1);
                }
                ruZhuRen_listAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * 加载房型回调
     */
    Hotel_Interface.RequestListener totalRoomReqListener = new Hotel_Interface.RequestListener() {

        @Override
        public void onLoadSuccess(Object object) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            totalRoomBean = gson.fromJson(object.toString(), new TypeToken<TotalRoom_Bean>() {
            }.getType());
            roomNameList.clear();
            roomIdList.clear();
            for (int i = 0; i < totalRoomBean.getResultValue().size(); i++) {
                roomNameList.add(totalRoomBean.getResultValue().get(i).getRoomName() + "　" +
                        totalRoomBean.getResultValue().get(i).getBaseRoomPrice() + "元/晚");
                roomIdList.add(i + "");
            }
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            // Marks the dialog as a room pick for selectDialogListener.
            selectType = 2;
            selectDialog.selectDialog(getActivity(), "房型选择", roomNameList, roomIdList,
                    selectDialogListener);
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * 对话框选择回调
     */
    Hotel_Interface.SelectDialogListener selectDialogListener = new Hotel_Interface.SelectDialogListener() {
        // selectedType is the text shown in the dialog and selectedTypeId its position as a
        // string; the position indexes the bean from the same load that filled the dialog's lists.
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            if (selectType == 1) {
                hotelTvInputJdmc.setText(selectedType);
                homePage_resultValueBean.setHotelName(selectedType);
                // Room types are reloaded only when no hotel number is stored yet or the chosen
                // hotel's number differs from it; picking the same hotel again keeps the current
                // room.
                String preHotelNo = homePage_resultValueBean.getHotelNo();
                if (preHotelNo != null) {
                    if (!preHotelNo.equals(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelNo())) {
                        getHotelLayout();
                    }
                } else {
                    getHotelLayout();
                }

                // The check-in rule stored here is what RuZhuRen_AddOrDel tests against "1" before
                // adding a row.
                homePage_resultValueBean.setHotelNo(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelNo());
                homePage_resultValueBean.setHotelCheckinRange(totalHotelBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getHotelCheckinRange());
            } else if (selectType == 2) {
                Spanned fangxingSpan = Html.fromHtml(selectedType.split("　")[0] + "　" +
                        "<font color='#ff7247'><big>" +
                        totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getBaseRoomPrice() +
                        "</big></font>" +
                        "<h7><font color='#999999'>" + "元/晚" + "</font></h7>");
                hotelTvInputFx.setText(fangxingSpan);
                // Stores the full dialog text, price suffix included, as the room name.
                homePage_resultValueBean.setRoomName(selectedType);
                homePage_resultValueBean.setRoomNo(totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getRoomNo());
                homePage_resultValueBean.setMaxNum(totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getMaxNum());
                homePage_resultValueBean.setBaseRoomPrice(totalRoomBean.getResultValue().get(Integer.valueOf(selectedTypeId)).getBaseRoomPrice());
                //获得最大值后判断入住人数是否大于最大值，如果是的话，清除。
                int maxNum = Integer.parseInt(homePage_resultValueBean.getMaxNum());
                // Same trimming as in firstTotalRoomReqListener, now using the newly chosen room's
                // maxNum.
                int childCount = LvDetailRzr.getChildCount();
                if (childCount > maxNum) {
                    int excessRows = childCount - maxNum;
                    for (int i = 0; i < excessRows; i++) {
                        ruZhuRenList.remove(ruZhuRenList.size() - 1);
                    }
                    ruZhuRen_listAdapter.notifyDataSetChanged();
                    CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
                }
            }
        }
    };


    /**
     * 添加现场手工管理单回调
     */
    Hotel_Interface.RequestListener handAddOrderReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // Closes any loading dialog still showing before reading the reply.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(object.toString(), new TypeToken<BaseBean>() {
            }.getType());
            // On success the server's resultValue is shown as the message; on failure resultHint
            // is shown and the form is left as it is.
            if (baseBean.isSuccessful()) {
                DialogUIUtils.showToastCenter(baseBean.getResultValue());
                ruZhuRenList.clear();
                ruZhuRen_listAdapter.notifyDataSetChanged();
                CommonUtil.setListViewHeightBasedOnChildren(LvDetailRzr);
                // Reloading the home page resets the dates, clears the room number field and
                // reruns the hotel and room selection chain.
                hotelRequestModel.getHomePage(homePageReqListener);
                // Posts HanWorkFinish on the default EventBus so subscribers elsewhere can react
                // to a finished order.
                EventBus.getDefault().post(new HanWorkFinish());

            } else {
                DialogUIUtils.showToastCenter(baseBean.getResultHint());
            }
        }

        @Override
        public void onError(String ErrMsg) {
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };

    /**
     * 添加现场手工管理单
     */
    private void addOrder() {
        // A room number must be typed before anything is sent.
        String roomNumber = hotelTvInputFs.getText().toString();
        if (TextUtils.isEmpty(roomNumber)) {
            DialogUIUtils.showToastCenter("房间号不能为空");
            return;
        }

        // Validation reads the row EditTexts directly rather than ruZhuRenList, and one row
        // missing a name or employee number stops the whole submit before any request.
        for (int i = 0; i < LvDetailRzr.getChildCount(); i++) {
            View childView = LvDetailRzr.getChildAt(i);
            EditText nameEt = (EditText) childView.findViewById(R.id.hotel_tv_detail_item_ygxm);
            EditText idEt = (EditText) childView.findViewById(R.id.hotel_tv_detail_item_ygh);
            if (TextUtils.isEmpty(nameEt.getText().toString())) {
                DialogUIUtils.showToastCenter("入住人姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(idEt.getText().toString())) {
                DialogUIUtils.showToastCenter("入住人员工号不能为空");
                return;
            }
        }
        // Hotel, dates and room come from homePage_resultValueBean, the typed room number from the
        // input field.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hotelNo", homePage_resultValueBean.getHotelNo());
        jsonObject.put("arriveDate", homePage_resultValueBean.getArriveDate());
        jsonObject.put("leaveDate", homePage_resultValueBean.getLeaveDate());
        jsonObject.put("roomNumber", roomNumber);
        jsonObject.put("roomNo", homePage_resultValueBean.getRoomNo());

        List<HandAddOrderBean> handAddOrderList = new ArrayList<>();
        // Second pass over the same row views builds one HandAddOrderBean(employee number, name)
        // per row, in on-screen order.
        for (int i = 0; i < LvDetailRzr.getChildCount(); i++) {
            View childView = LvDetailRzr.getChildAt(i);
            EditText nameEt = (EditText) childView.findViewById(R.id.hotel_tv_detail_item_ygxm);
            EditText idEt = (EditText) childView.findViewById(R.id.hotel_tv_detail_item_ygh);
            HandAddOrderBean handAddOrderBean = new HandAddOrderBean(idEt.getText().toString(), nameEt.getText().toString());
            handAddOrderList.add(handAddOrderBean);
        }
        jsonObject.put("stayUserInfo", handAddOrderList);

        //多包一层
        JSONObject param = new JSONObject();
        // The server receives {"params": {hotelNo, arriveDate, leaveDate, roomNumber, roomNo,
        // stayUserInfo: [...]}}.
        param.put("params", jsonObject);
        hotelRequestModel.addOrderByHand(param.toString(), handAddOrderReqListener);
    }

    /**
     * 现场手工单主页面信息回调
     */
    Hotel_Interface.RequestListener homePageReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // Replacing the whole bean drops earlier choices; the callbacks chained from
            // getHotelsFirst fill hotel and room again.
            Gson gson = new Gson();
            HomePage_Bean homePage_bean = gson.fromJson(object.toString(), new TypeToken<HomePage_Bean>() {
            }.getType());
            homePage_resultValueBean = homePage_bean.getResultValue();

            //入住时间
            String arriveDate = homePage_resultValueBean.getArriveDate();
            // RuZhuRenBiz.parseDate formats the server date, and substring(5) drops its first five
            // characters before the arrival note is appended in grey.
            String parseStartDate = RuZhuRenBiz.parseDate(arriveDate);
            Spanned rzsj = Html.fromHtml(parseStartDate.substring(5) +
                    "　" + "<font color='#999999' size='10px'>" + homePage_resultValueBean.getArriveInfo() + "</font>");
            hotelTvInputRzsj.setText(rzsj);
            //离开时间
            String leaveDate = homePage_resultValueBean.getLeaveDate();
            String parseLeaveDate = RuZhuRenBiz.parseDate(leaveDate);
            // The night count shown here comes from the server, not from bookNightsAmount.
            Spanned ldsj = Html.fromHtml(parseLeaveDate.substring(5) + "　" +
                    "<font color='#999999' size='10px'>" + homePage_resultValueBean.getLeaveInfo() + "　" + "共" + "</font>" +
                    "<font color='#ff7247'><big>" + homePage_resultValueBean.getBookNightsAmount() + "</big></font>" +
                    "<font color='#999999' size='10px'>" + "晚" + "</font>");
            hotelTvInputLdsj.setText(ldsj);
            // Clears the room number so each new order starts with an empty field.
            hotelTvInputFs.setText("");
            // Continues setup by loading hotels and picking the first one.
            getHotelsFirst();
        }

        @Override
        public void onError(String errorMsg) {
            // On failure the chain stops here, so hotels and rooms are not loaded.
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(errorMsg);
        }
    };
}
