/*
 * Lists BaoGongDanList_Bean rows in a paged XListView, filtered by a GetBaoGongDan_Bean request
 * that the fragment keeps, serialises with Gson and passes to EnginSer_ModelImp.getBgdList;
 * results come back through onLoadSuccess or onError. The flags isRefush and isLoadMore keep
 * refresh and load-more apart: a request starts only when neither is set, and the callbacks clear
 * whichever one was set. Choosing a state in the drop-down panel edits the request's Bgdzt, and
 * the filter activity returns a whole new request bean; both paths end in onRefresh, which
 * restarts at page 1. The list is cleared only when that response arrives. Tapping a row opens a
 * detail activity with the row's ID and RWD_ID.
 */
package com.evmeren.engineeringservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.BgdFilter_Activity;
import com.evmeren.engineeringservice.activity.Creat_BGD_XiangQing_Activity;
import com.evmeren.engineeringservice.adapter.BaoGongDanSelectList_Adapter;
import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.bean.GetBaoGongDan_Bean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.xlistview.XListView;

public class BaoGongDanSelect_Fragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, Listener.BaoGongDanListListener, XListView.IXListViewListener {
    private LinearLayout layout_state;
    private TextView tv_state;
    private ImageView iv_state_row;
    private LinearLayout layout_filter;
    private TextView tv_filter;
    private ImageView iv_filter_row;
    private LinearLayout state_content;
    private XListView baogongdan_list;
    private BaoGongDanSelectList_Adapter baoGongDan_adapter;
    /**
     * Shared by reference with the adapter and changed in place, then redrawn with
     * notifyDataSetChanged.
     */
    private ArrayList<BaoGongDanList_Bean.ResultValueBean.RowsBean> baoGongDanList = new ArrayList<>();
    private EnginSer_Model enginSer_model;
    /**
     * Every request serialises the current state of this bean, so any change made to it, or a
     * replacement bean, takes effect on the next refresh or load-more.
     */
    private GetBaoGongDan_Bean getBaoGongDanBean;
    private RelativeLayout es_blank_layout;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Set while a refresh request is in flight and cleared by onLoadSuccess or onError.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    /**
     * The page last requested; with the page size fixed at 10, it also drives the end-of-data
     * check in onLoadMore.
     */
    private int PageIndex;

    /**
     * The state panel is inflated lazily on the first tap on layout_state and reused after that.
     */
    View view;
    private LinearLayout layout_all;
    private LinearLayout layout_draft;
    private LinearLayout layout_in_report;
    private LinearLayout layout_complete;
    private ImageView iv_all;
    private ImageView iv_draft;
    private ImageView iv_in_report;
    private ImageView iv_complete;


    public BaoGongDanSelect_Fragment() {
        // Built here so the bean exists before onCreateView fills in its fields and before
        // onActivityResult can replace it.
        getBaoGongDanBean = new GetBaoGongDan_Bean();
    }

    public static BaoGongDanSelect_Fragment newInstance() {
        BaoGongDanSelect_Fragment fragment = new BaoGongDanSelect_Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_baogongdanselect, container, false);
        es_blank_layout = (RelativeLayout) viewFrag.findViewById(R.id.es_blank_layout);
        layout_state = (LinearLayout) viewFrag.findViewById(R.id.layout_state);
        layout_state.setOnClickListener(this);
        tv_state = (TextView) viewFrag.findViewById(R.id.tv_state);
        iv_state_row = (ImageView) viewFrag.findViewById(R.id.iv_state_row);
        layout_filter = (LinearLayout) viewFrag.findViewById(R.id.layout_filter);
        layout_filter.setOnClickListener(this);
        tv_filter = (TextView) viewFrag.findViewById(R.id.tv_filter);
        iv_filter_row = (ImageView) viewFrag.findViewById(R.id.iv_filter_row);
        state_content = (LinearLayout) viewFrag.findViewById(R.id.layout_state_content);

        baogongdan_list = (XListView) viewFrag.findViewById(R.id.es_baogongdan_list);
        baogongdan_list.setPullLoadEnable(true);
        baogongdan_list.setPullRefreshEnable(true);
        baogongdan_list.setXListViewListener(this);
        // Labels the refresh header with the current time in month-day hour:minute form.
        baogongdan_list.setRefreshTime(simpleDateFormat.format(new Date()));// 设置最后刷新的时间
        baogongdan_list.setOnItemClickListener(this);
        baoGongDan_adapter = new BaoGongDanSelectList_Adapter(getContext(), baoGongDanList);
        baogongdan_list.setAdapter(baoGongDan_adapter);
        getBaoGongDanBean.setUrl("/pmis/xmqgc/rest/tgcfwApp/getBgdList");
        getBaoGongDanBean.setUserId(BaseActivity.isc_Login_Id);
        // The page size must match the 10 used in onLoadMore, or the end-of-data check will stop
        // too early or too late.
        getBaoGongDanBean.setPageSize("10");
        getBaoGongDanBean.setGcdm("");
        getBaoGongDanBean.setRoleCode(BaseActivity.Engineering_userRole);
        // The first load goes through onRefresh so the isRefush flag guards it like any later
        // refresh.
        onRefresh();
        return viewFrag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data replaces the request; on cancel the current filter
        // stays. Because the whole field is replaced, the returned bean must carry every value the
        // request needs.
        if (resultCode == Activity.RESULT_OK && data != null) {
            getBaoGongDanBean = (GetBaoGongDan_Bean) data.getExtras().getSerializable("getBaoGongDanBean");
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_state) {
            // On the first tap the panel is inflated and its four options are wired to this
            // listener.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_reprot_state, null);
                layout_all = (LinearLayout) view.findViewById(R.id.layout_all);
                layout_all.setOnClickListener(this);
                layout_draft = (LinearLayout) view.findViewById(R.id.layout_draft);
                layout_draft.setOnClickListener(this);
                layout_in_report = (LinearLayout) view.findViewById(R.id.layout_in_report);
                layout_in_report.setOnClickListener(this);
                layout_complete = (LinearLayout) view.findViewById(R.id.layout_complete);
                layout_complete.setOnClickListener(this);
                iv_all = (ImageView) view.findViewById(R.id.iv_all);
                iv_draft = (ImageView) view.findViewById(R.id.iv_draft);
                iv_in_report = (ImageView) view.findViewById(R.id.iv_in_report);
                iv_complete = (ImageView) view.findViewById(R.id.iv_complete);
            }
            // The panel is added only once; adding the same view a second time would fail because
            // it already has a parent, so later taps only show it.
            if (state_content.getChildCount() > 0) {
                state_content.setVisibility(View.VISIBLE);
            } else {
                state_content.addView(view);
                state_content.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.layout_filter) {
            Intent intent = new Intent(getActivity(), BgdFilter_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("getBaoGongDanBean", getBaoGongDanBean);
            intent.putExtras(bundle);
            // The request code is not checked in onActivityResult, so any RESULT_OK reply carrying
            // this extra is accepted.
            startActivityForResult(intent, 0);
        } else if (viewId == R.id.layout_all) {
            // The all option sends an empty state code; each other option sends its own fixed
            // code.
            getBaoGongDanBean.setBgdzt("");
            changeViewState(layout_all, iv_all);
        } else if (viewId == R.id.layout_draft) {
            getBaoGongDanBean.setBgdzt("01");
            changeViewState(layout_draft, iv_draft);
        } else if (viewId == R.id.layout_in_report) {
            getBaoGongDanBean.setBgdzt("02");
            changeViewState(layout_in_report, iv_in_report);
        } else if (viewId == R.id.layout_complete) {
            getBaoGongDanBean.setBgdzt("04");
            changeViewState(layout_complete, iv_complete);
        }
    }


    @Override
    public void onLoadSuccess(BaoGongDanList_Bean baoGongDanList_bean) {
        // Rows are cleared only when the new page arrives, so the old list stays on screen while
        // the refresh runs.
        if (isRefush) {                                    //下拉刷新要清除报工单列表
            baoGongDanList.clear();
            baogongdan_list.stopRefresh();
            isRefush = false;
        }
        if (isLoadMore) {
            baogongdan_list.stopLoadMore();
            isLoadMore = false;
        }
        // A null rows list adds nothing; if the list is then empty, for example after a refresh
        // that returns no rows, the blank layout is shown.
        if (baoGongDanList_bean.getResultValue().getRows() != null) {
            baoGongDanList.addAll(baoGongDanList_bean.getResultValue().getRows());
        }
        if (baoGongDanList.size() == 0) {
            es_blank_layout.setVisibility(View.VISIBLE);
        } else {
            es_blank_layout.setVisibility(View.GONE);
        }
        baoGongDan_adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        // 失败时也要结束刷新/加载状态，否则之后无法再次刷新
        if (isRefush) {
            baogongdan_list.stopRefresh();
            isRefush = false;
        }
        if (isLoadMore) {
            baogongdan_list.stopLoadMore();
            isLoadMore = false;
            // A failed load-more undoes the increment: if page 2 fails, PageIndex goes back to 1,
            // and the next pull asks for page 2 again.
            PageIndex--;
        }
        DialogUIUtils.showToast(ErrMsg);
    }


    @Override
    public void onRefresh() {
        // While a request is in flight nothing new is sent; if a load-more is running, the refresh
        // indicator this pull just started is stopped at once.
        if (isRefush || isLoadMore) {
            if (isLoadMore) {
                baogongdan_list.stopRefresh();
            }
        } else {
            isRefush = true;
            try {
                // The page is reset to 1 before serialising, so the bean sends "1".
                PageIndex = 1;
                getBaoGongDanBean.setPageIndex(PageIndex + "");
                enginSer_model = new EnginSer_ModelImp();
                Gson gson = new Gson();
                enginSer_model.getBgdList(gson.toJson(getBaoGongDanBean), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (isRefush || isLoadMore) {
            if (isRefush) {
                baogongdan_list.stopLoadMore();
            }
        } else {
            // A short page means there is no more data: with PageIndex 2 and 17 rows, 17 < 20 and
            // no request is made, while 20 rows would ask for page 3.
            if (baoGongDanList.size() < PageIndex * 10) {
                baogongdan_list.stopLoadMore();
            } else {
                isLoadMore = true;
                try {
                    // Raised before the bean is serialised so the request names the next page.
                    PageIndex++;
                    getBaoGongDanBean.setPageIndex(PageIndex + "");
                    enginSer_model = new EnginSer_ModelImp();
                    Gson gson = new Gson();
                    enginSer_model.getBgdList(gson.toJson(getBaoGongDanBean), this);

                } catch (Exception e) {

                }
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Creat_BGD_XiangQing_Activity.class);
        // The position is shifted by one because the XListView counts its refresh header as
        // position 0.
        BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean = baoGongDanList.get(position - 1);
        intent.putExtra("BGDH", rowsBean.getID());
        intent.putExtra("rwd_id", rowsBean.getRWD_ID());
        startActivity(intent);
    }


    /**
     * Resets all four options to the plain colour with no check icon, then highlights the chosen
     * one. It is only reached from taps on the panel's own options, so those views have already
     * been inflated.
     */
    private void changeViewState(LinearLayout layout, ImageView imageView) {

        ((TextView) layout_all.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layout_draft.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layout_in_report.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layout_complete.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        iv_all.setVisibility(View.GONE);
        iv_draft.setVisibility(View.GONE);
        iv_in_report.setVisibility(View.GONE);
        iv_complete.setVisibility(View.GONE);
        ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
        imageView.setVisibility(View.VISIBLE);
        // Hides the panel and reloads with the new state; if a request is already in flight,
        // onRefresh sends nothing, so the new state applies only from the next refresh.
        state_content.setVisibility(View.GONE);
        onRefresh();
    }
}
