/*
 * Shows the current worker's history bills as a paged list with pull-to-refresh and load-more, and
 * lets the user narrow it with a bill-type popup and a filter popup for bill number, name, start
 * time and end time. The chosen filters live in wfCode, processInstId, processInstName, startTime
 * and endTime, and the page state lives in index and pageSize. Every load goes through getData,
 * which sends all of them to RequestUtil.getHistoryBills and merges the parsed items into
 * historyLists behind billsAdapter. The popups and the time dialog send their clicks back to
 * onClick and onPicked on this fragment.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.BillsAdaper;
import nari.app.purchasing_management.adapter.HistoryTypeAdapter;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.BillsTypeBean;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HistoryFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener, PickTimeDialog.OnTimePickedListener {
    private View viewFrag;
    private TextView tvHistoryType, tvHistoryPicker;
    private LinearLayout typeLay, pickLay;
    private ListView lvHistoryType;
    private TextView tvEmptyType, tvEmptyPicker;
    private PopupWindow typePopuWindow, pickerPopuWindow;
    private BillsAdaper billsAdapter;
    private RelativeLayout layNoResult;
    private XListView listView;
    /**
     * The same list instance is handed to billsAdapter. getData clears it for page 1 and appends
     * to it for later pages, and each change is followed by notifyDataSetChanged.
     */
    private List<BillListBean.ResultValueBean.ItemsBean> historyLists = new ArrayList<>();
    private PickTimeDialog builder;
    private EditText etBillNo, etName;
    private Button btnPickerOk, btnReset;

    private HistoryTypeAdapter myTypeAdapter;
    /**
     * Bill types for the type popup, filled by getTypeList. While the list is empty, tapping the
     * type header fetches it instead of opening the popup.
     */
    List<BillsTypeBean.ResultValueBean> typeList = new ArrayList<>();
    private TextView tvTimeStart, tvTimeEnd;
    /**
     * Filter values sent with every request. They start empty and the reset button sets them back
     * to empty.
     */
    private String wfCode = "", processInstId = "", processInstName = "", startTime = "", endTime = "";
    /**
     * index is the 1-based page number sent as pageIndex, and pageSize is sent as the page size.
     * onStart can enlarge pageSize.
     */
    private int index = 1, pageSize = 15;

    // 上下文对象
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used later for progress dialogs, toasts and the bills adapter. onAttach runs before
        // onCreateView, so initView can already use it.
        mContext = context;
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.fragment_pm_history, container, false);
        initView();
        return viewFrag;
    }

    private void initView() {
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        // Both pull gestures are enabled and are reported to this fragment through onRefresh and
        // onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        billsAdapter = new BillsAdaper(mContext, historyLists,3);
        listView.setAdapter(billsAdapter);
        tvHistoryType = (TextView) viewFrag.findViewById(R.id.history_header_type);
        tvHistoryPicker = (TextView) viewFrag.findViewById(R.id.history_header_pick);
        typeLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_pick_image);
        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        // The header text and its arrow layout share one click path in onClick.
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the fragment starts, the list is emptied and loaded again from page 1.
        historyLists.clear();
        billsAdapter.notifyDataSetChanged();
        // Folds every page loaded so far into one request so the list comes back at the same
        // length. With index 3 and pageSize 15, pageSize becomes 45 and index 1, and pageSize
        // keeps 45 for later loads.
        pageSize = pageSize * index;
        index = 1;
        getData(true);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.history_header_type || id == R.id.history_header_type_image) {
            // On the first tap the types are fetched, and getTypeList opens the popup itself once
            // its response arrives.
            if (typeList.size() == 0)
                getTypeList();
            else
                initTypePopupWindow(v);
        } else if (id == R.id.history_header_pick || id == R.id.history_header_pick_image) {
            initPickPopupWindow(v);
        } else if (id == R.id.empty_type_tv) {
            // These ids exist only inside the popups, so the popup fields are already set whenever
            // these clicks arrive.
            typePopuWindow.dismiss();
        } else if (id == R.id.empty_picker_tv) {
            pickerPopuWindow.dismiss();
        } else if (id == R.id.picker_ok_btn) {
            // Filter inputs are copied into the fields only on OK. Reopening the popup refills it
            // from the fields, so edits closed any other way are not kept.
            processInstId = etBillNo.getText().toString();
            processInstName = etName.getText().toString();
            startTime = tvTimeStart.getText().toString();
            endTime = tvTimeEnd.getText().toString();

            pickerPopuWindow.dismiss();
            // A new filter restarts at page 1, so getData replaces the list rather than appending.
            index = 1;
            getData(true);
        } else if (id == R.id.tv_createtime_start) {
            showTimePickerDialog(1);

        } else if (id == R.id.tv_createtime_end) {
            showTimePickerDialog(2);

        } else if (id == R.id.history_reset) {
            // Reset clears the stored filters and the inputs but neither reloads nor closes the
            // popup. The empty values take effect on the next OK or load.
            processInstId = "";
            processInstName = "";
            startTime = "";
            endTime = "";
            etBillNo.setText("");
            etName.setText("");
            tvTimeStart.setText("");
            tvTimeEnd.setText("");

        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        // A pull-down reloads page 1 without the progress dialog.
        getData(false);

    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request is made. getData's callbacks step it
        // back when the page fails or comes back empty.
        index++;
        getData(false);
    }

    /**
     * 单据类型
     *
     * @param v
     */
    private void initTypePopupWindow(View v) {
        // A new view, popup and adapter are built on every open.
        View view = getActivity().getLayoutInflater().inflate(R.layout.cggl_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        // true makes the popup focusable.
        typePopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        lvHistoryType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every flag is cleared first, then only the tapped type is
                // marked.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setChecked(false);
                }

                typeList.get(position).setChecked(true);
                BillsTypeBean.ResultValueBean bean = typeList.get(position);
                // The selected type's wfCode becomes the filter for the reload below, which starts
                // again at page 1.
                wfCode = bean.getWfCode();
                myTypeAdapter.notifyDataSetChanged();
                typePopuWindow.dismiss();
                index = 1;
                getData(true);
            }
        });
        typePopuWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it. Colour 0
        // makes that background fully transparent.
        ColorDrawable cd = new ColorDrawable(0);
        myTypeAdapter = new HistoryTypeAdapter(typeList);
        lvHistoryType.setAdapter(myTypeAdapter);
        typePopuWindow.setBackgroundDrawable(cd);
        typePopuWindow.showAsDropDown(v);
    }

    private void initPickPopupWindow(View v) {
        // Rebuilt on every open. Its views are stored in fields that onClick reads on OK and
        // reset.
        View view = getActivity().getLayoutInflater().inflate(R.layout.cggl_history_picker_popwindow, null);
        tvTimeStart = (TextView) view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd = (TextView) view.findViewById(R.id.tv_createtime_end);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        btnPickerOk = (Button) view.findViewById(R.id.picker_ok_btn);
        etBillNo = (EditText) view.findViewById(R.id.et_bill_no);
        etName = (EditText) view.findViewById(R.id.et_cause);
        btnReset = (Button) view.findViewById(R.id.history_reset);


        // Prefilled from the stored filters so earlier choices reappear.
        etBillNo.setText(processInstId);
        etName.setText(processInstName);
        tvTimeStart.setText(startTime);
        tvTimeEnd.setText(endTime);

        btnPickerOk.setOnClickListener(this);
        tvEmptyPicker.setOnClickListener(this);

        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);

        btnReset.setOnClickListener(this);

        pickerPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickerPopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0);
        pickerPopuWindow.setBackgroundDrawable(cd);
        pickerPopuWindow.showAsDropDown(v);
    }

    public void showTimePickerDialog(int i) {
        // 1 opens the picker for the start time and 2 for the end time. onPicked handles flag 1 as
        // start and flag 2 as end.
        if (i == 1) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 1, 0).buliders();
        } else if (i == 2) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 2, 0).buliders();
        }

        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * 时间选择器
     *
     * @param flag
     * @param pos
     * @param s
     */
    @Override
    public void onPicked(int flag, int pos, String s) {

        // A picked time is written to both the label and the stored field at once, and OK reads
        // the label again.
        if (flag == 1) {
            builder.dismiss();
            tvTimeStart.setText(s);
            startTime = s;
        } else if (flag == 2) {
            builder.dismiss();
            tvTimeEnd.setText(s);
            endTime = s;
        }

    }


    private void getData(boolean isShowProgress) {
        // True for onStart, OK and type selection. False for the pull gestures.
        if (isShowProgress)
            ProgressDialogUtil.getInStance().showProgress(mContext);

        JSONObject param = new JSONObject();
        // BaseActivity.WorkID is read as a static field and sent as userId with every query.
        param.put("userId", BaseActivity.WorkID);
        param.put("wfCode", wfCode);
        param.put("processInstId", processInstId);
        param.put("processInstName", processInstName);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);

        RequestUtil.getHistoryBills(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed load-more returns to the previous page number, so the next pull asks
                // for the same page again. Page 1 stays at 1.
                if (index > 1)
                    index--;
                if (e != null)
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Gson gson = new Gson();
                    BillListBean bean = gson.fromJson(t, BillListBean.class);
                    if (bean.isSuccessful()) {
                        // Page 1 replaces the list and later pages append to it.
                        if (index == 1)
                            historyLists.clear();
                        // An empty later page undoes the advance. For example, onLoadMore moves
                        // index from 2 to 3, the page is empty, and index goes back to 2.
                        if (index > 1 && bean.getResultValue().getItems().isEmpty())
                            index--;
                        historyLists.addAll(bean.getResultValue().getItems());
                        billsAdapter.notifyDataSetChanged();
                        // The blank layout shows only when nothing at all has been loaded.
                        if (historyLists.size() == 0)
                            layNoResult.setVisibility(View.VISIBLE);
                        else
                            layNoResult.setVisibility(View.GONE);
                    } else {
                        if (index > 1)
                            index--;
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
                }
            }
        });
    }


    private void getTypeList() {
        ProgressDialogUtil.getInStance().showProgress(mContext);
        RequestUtil.getWfTypeList(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                if (e != null)
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                try {
                    Gson gson = new Gson();
                    BillsTypeBean bean = gson.fromJson(t, BillsTypeBean.class);
                    if (bean.isSuccessful()) {
                        // The whole type list is replaced. The first type is marked checked, but
                        // wfCode is not changed until the user taps a type.
                        typeList.clear();
                        BillsTypeBean.ResultValueBean beanChild = new BillsTypeBean.ResultValueBean();
                        // An empty result makes get(0) throw. The catch below turns that into a
                        // toast and no popup opens.
                        bean.getResultValue().get(0).setChecked(true);
                        typeList.addAll(bean.getResultValue());

                    } else
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();

                    // The popup opens whether or not the request succeeded, and it is always
                    // anchored to the type header text.
                    initTypePopupWindow(tvHistoryType);

                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
                }
            }
        });
    }

}
