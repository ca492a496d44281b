/*
 * Collects filter criteria for a work-report query and hands them back to the caller as a
 * QueryBgBean. On start it fetches the factory list. Picking a factory in a picker dialog stores
 * its code in the factory view's tag. The province and dispatch-department pickers then send that
 * code to the server to fetch their own lists. Each picked name is shown as text while its code
 * lives in the view's tag. The search button reads those tags plus the text fields, returns the
 * bean with result code 2 and finishes. The header text resets every field and tag.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.DispathDepartmentBean;
import com.evmeren.engineeringservice.bean.FactoryTypeBean;
import com.evmeren.engineeringservice.bean.ProvinceBean;
import com.evmeren.engineeringservice.bean.QueryBgBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BgOrderFilterActivity extends BaseActivity {
    private LinearLayout layoutHeadImg;
    private LinearLayout layoutHeadTxt;
    private TextView tvHeadBack;
    private TextView tvHeadTxt;
    private ImageView ivBack;
    private TextView tvHeadTitle;
    /**
     * Which picker is open: 1 factory, 2 dispatch department, 3 province. Each click handler sets
     * it before a list is shown. initDialogSelected reads it for the title, and setDialogSelected
     * reads it to decide whether a factory choice also resets dependent fields.
     */
    private int dialogType;

    /**
     * The one picker dialog on screen; showChooseView dismisses any earlier one before building
     * the next.
     */
    private MyDialog currentOpeDialog;
    private PickDateDialog pickDateDialog;
    /**
     * Filled only by a successful getFactory response and null until then; the factory click does
     * nothing while it is null or empty.
     */
    List<FactoryTypeBean.ResultValueBean.GcDataListBean> gcDataList;//工厂
    private TextView tvFactory;// 工厂
    private TextView tvProvince;//省份
    private TextView tvDispatchDep;//派单部门
    private EditText tvTaskNo;//任务单号
    private EditText tvBqNo;//报工单号
    private EditText tvCarryPerson;//执行人
    private EditText tvSender;//派单人
    private TextView tvBqstatus;//报工单状态
    private EditText etWholeNeed;//服务要求
    private EditText etChildDes;//子项目描述
    private EditText etProjectDes;//项目描述
    private EditText etFacDes;//测试/验收/入库描述
    private Button btnSearch;//查询按钮

    /**
     * Name and code of the item the open picker points at, updated on opening and on every scroll,
     * before the user confirms.
     */
    private String[] tempSelectedFactory = {"", ""};
    /**
     * Name and code last confirmed with the sure button, shared by all three pickers.
     */
    private String[] selectedFactory = new String[2];


    /**
     * getFactory runs only here, so if this request fails the factory picker stays inert for the
     * life of the screen.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bgorderselect);
        initView();
        getFactory();
    }


    private void initView() {
        layoutHeadImg = findViewById(R.id.layout_head_img);
        layoutHeadTxt = findViewById(R.id.layout_head_txt);
        tvHeadBack = findViewById(R.id.tv_back);
        ivBack = findViewById(R.id.iv_back);
        tvHeadTitle = findViewById(R.id.tv_title);
        // The header uses its text variant, whose right-hand text is relabelled as the reset
        // action.
        layoutHeadImg.setVisibility(View.GONE);
        layoutHeadTxt.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("报工单筛选");
        tvHeadTxt = findViewById(R.id.tv_head_txt);
        tvHeadTxt.setText("重置");
        tvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        tvHeadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        tvFactory = findViewById(R.id.tv_factory);
        tvProvince = findViewById(R.id.tv_province);
        tvDispatchDep = findViewById(R.id.engineerSer_tv_Selpdbm);
        tvTaskNo = findViewById(R.id.engineerSer_et_rwdh);
        tvBqNo = findViewById(R.id.engineerSer_et_bgorder);
        tvCarryPerson = findViewById(R.id.engineerSer_et_zxr);
        tvSender = findViewById(R.id.engineerSer_et_pdr);
        tvBqstatus = findViewById(R.id.engineerSer_tv_orderstatus1);
        etWholeNeed = findViewById(R.id.engineerSer_et_wn);
        etChildDes = findViewById(R.id.engineerSer_et_childdes);
        etProjectDes = findViewById(R.id.engineerSer_et_projectdes);
        etFacDes = findViewById(R.id.engineerSer_et_facdes);
        btnSearch = findViewById(R.id.engSer_button_select);

        tvFactory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == gcDataList || gcDataList.isEmpty()) {
                    return;
                }
                dialogType = 1;
                List<String> items = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Names and codes are built as parallel lists, so index i in items and ids refers
                // to the same factory; showChooseView relies on this pairing.
                for (int i = 0; i < gcDataList.size(); i++) {
                    items.add(gcDataList.get(i).getGCMC());
                    ids.add(gcDataList.get(i).getGCDM());
                }
                showChooseView(tvFactory, items, ids);
            }
        });

        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogType = 3;
                // The province list depends on the chosen factory, so a factory code must be in
                // the tag; resetData sets that tag back to null.
                if (null == tvFactory.getTag()) {
                    Toast.makeText(BgOrderFilterActivity.this, "请选择工厂", Toast.LENGTH_LONG).show();
                } else {
                    getProvinces(String.valueOf(tvFactory.getTag()));
                }
            }
        });

        tvDispatchDep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same factory precondition as for provinces; the department list is fetched for
                // the factory code in the tag.
                dialogType = 2;
                if (null == tvFactory.getTag()) {
                    Toast.makeText(BgOrderFilterActivity.this, "请选择工厂", Toast.LENGTH_LONG).show();
                } else {
                    getSendDepartment(String.valueOf(tvFactory.getTag()));
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free-text fields are always copied, even when empty, while picker values are set
                // only when their tag is non-null; an unchosen picker leaves its bean field
                // untouched.
                QueryBgBean queryBean = new QueryBgBean();
                queryBean.setBgdh(tvBqNo.getText().toString());
                if (null != tvFactory.getTag()) {
                    queryBean.setGcdm(tvFactory.getTag().toString());
                }
                if (null != tvDispatchDep.getTag()) {
                    queryBean.setPdDeptId(tvDispatchDep.getTag().toString());
                }
                if (null != tvProvince.getTag()) {
                    queryBean.setFwsq_code(tvProvince.getTag().toString());
                }
                queryBean.setRwdh(tvTaskNo.getText().toString());
                queryBean.setZxr(tvCarryPerson.getText().toString());
                queryBean.setPdr(tvSender.getText().toString());
                if (null != tvBqstatus.getTag()) {
                    queryBean.setBgdzt(tvBqstatus.getTag().toString());
                }

                queryBean.setZtfwyq(etWholeNeed.getText().toString());
                queryBean.setZxmms(etChildDes.getText().toString());
                queryBean.setXmms(etProjectDes.getText().toString());
                queryBean.setCzms(etFacDes.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("QueryBgBean", queryBean);
                // The caller receives result code 2 with the bean under the key "QueryBgBean", and
                // the filter screen closes at once.
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * 选择列表页面
     */

    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {
        // Only one picker may be open at a time, so a dialog still showing from an earlier tap is
        // closed first.
        if (null != currentOpeDialog) {
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        final PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // The pending selection starts at the middle item, e.g. 5 items gives index 2, so pressing
        // sure without scrolling picks that item. Every caller passes a non-empty list, so get
        // stays in range.
        int mCurrentSelected = (items.size() / 2);
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));
        pv_1.setData(items, ids);
        // Only the two-argument callback does anything: it passes the name and code and refreshes
        // the pending selection.
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text, String num) {
                initDialogSelected(title, text, num);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat press skips saving the choice, but the dialog is dismissed either
                // way.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setDialogSelected(contentTv);
                }
                currentOpeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOpeDialog.dismiss();
            }
        });
        currentOpeDialog.show();
    }

    /**
     * 双开选择时初始化对话框显示的属性
     */
    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        // Province pickers (type 3) get no title here, so their title stays the empty string set
        // in showChooseView.
        if (dialogType == 1) {
            tvTitle.setText("请选择工厂");
        } else if (dialogType == 2) {
            tvTitle.setText("请选择派单部门");
        }
        // Index 0 holds the display name and index 1 the code that later goes into a view tag.
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    /**
     * 双开选择时对话框选择的属性保存数据
     */
    private void setDialogSelected(final TextView contentTv) {
        // An empty pending name, as after resetData, leaves the view unchanged.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
            contentTv.setText(selectedFactory[0]);
            // The old code is read before the tag is overwritten so that a change of factory can
            // be detected below.
            Object oldTag = contentTv.getTag();
            contentTv.setTag(selectedFactory[1]);
            // Only a factory choice touches other fields. On a first pick the old tag is null,
            // equals returns false, and province and department are cleared too.
            if (dialogType == 1) {
                // Province and department codes belong to a factory, so a new factory clears them.
                if (!selectedFactory[1].equals(oldTag)) {
                    tvProvince.setText("");
                    tvProvince.setTag(null);
                    tvDispatchDep.setText("");
                    tvDispatchDep.setTag(null);
                }
                // Every factory confirmation presets the status: code "0812" gives 报工中 with tag
                // "02", any other code gives 草稿 with tag "01", even when the same factory is
                // picked again.
                if (selectedFactory[1].equals("0812")) {
                    tvBqstatus.setText("报工中");
                    tvBqstatus.setTag("02");
                } else {
                    tvBqstatus.setText("草稿");
                    tvBqstatus.setTag("01");
                }
            }
        }
    }

    /**
     * 重置界面数据
     **/
    private void resetData() {
        // Tags are cleared along with text because the search button and the province and
        // department pickers read tags, not text.
        tempSelectedFactory[0] = "";
        tempSelectedFactory[1] = "";
        selectedFactory[0] = "";
        selectedFactory[1] = "";

        tvFactory.setText("");
        tvFactory.setTag(null);
        tvDispatchDep.setText("");
        tvDispatchDep.setTag(null);
        tvProvince.setText("");
        tvProvince.setTag(null);
        tvTaskNo.setText("");
        tvBqNo.setText("");
        tvCarryPerson.setText("");
        tvSender.setText("");
        tvBqstatus.setText("");
        tvBqstatus.setTag(null);
        etWholeNeed.setText("");
        etChildDes.setText("");
        etProjectDes.setText("");
        etFacDes.setText("");
    }

    /**
     * 获取工厂
     **/
    public void getFactory() {

        // Body for the shared getBaseInfo endpoint: qqlx picks the list kind ("gc" here, "pdbm"
        // and "fwsq" in the other two requests), with ztlx and gcdm sent empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "gc");
        jsonObject.put("ztlx", "");
        jsonObject.put("gcdm", "");

        // The server base comes from the saved IP and PORT preferences, with built-in defaults
        // when unset, followed by the engineering-service path; the other two requests build the
        // same URL.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService;
        OkHttpUtils.post(url)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // A failed request only reaches the superclass handler, so gcDataList
                        // stays null and the factory picker stays inert.
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();
                        FactoryTypeBean factoryTypeBean = gson.fromJson(s, FactoryTypeBean.class);
                        // gcDataList is replaced only on a successful response; otherwise it keeps
                        // its earlier value.
                        if (factoryTypeBean.isSuccessful()) {
                            gcDataList = factoryTypeBean.getResultValue().getGcDataList();
                        }
                    }
                });

    }

    /**
     * 获取派单部门
     **/
    public void getSendDepartment(String gcdm) {
        // Fetches dispatch departments for the given factory code and opens the picker on them;
        // reached only from the department click, after a factory code is set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("gcdm", gcdm);
        jsonObject.put("qqlx", "pdbm");
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService;
        OkHttpUtils.post(url)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();
                        DispathDepartmentBean dispathDepartmentbean = gson.fromJson(s, DispathDepartmentBean.class);
                        if (dispathDepartmentbean.isSuccessful()) {
                            List<String> items = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            List<DispathDepartmentBean.ResultValueBean.PdDeptListBean> pdDeptList = dispathDepartmentbean.getResultValue().getPdDeptList();
                            // Department names and unique codes are paired by index for the
                            // picker.
                            for (int i = 0; i < pdDeptList.size(); i++) {
                                items.add(pdDeptList.get(i).getDEPTNAME());
                                ids.add(pdDeptList.get(i).getDEPTUNCODE());
                            }
                            // The picker opens only when at least one department came back, so an
                            // empty list shows nothing.
                            if (pdDeptList.size() > 0) {
                                showChooseView(tvDispatchDep, items, ids);
                            }
                        }
                    }
                });
    }

    /**
     * 获取省份
     **/
    public void getProvinces(String gcdm) {
        // Fetches service areas for the given factory code and opens the province picker on them;
        // reached only from the province click, after a factory code is set.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "fwsq");
        jsonObject.put("gcdm", gcdm);
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService;
        OkHttpUtils.post(url)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();
                        ProvinceBean provinceBean = gson.fromJson(s, ProvinceBean.class);
                        if (provinceBean.isSuccessful()) {
                            List<ProvinceBean.ResultValueBean.FwsqListBean> fwsqList = provinceBean.getResultValue().getFwsqList();

                            final List<String> items = new ArrayList<>();
                            final List<String> ids = new ArrayList<>();

                            // Area names and codes are paired by index; as with departments, the
                            // picker opens only for a non-empty list.
                            for (int i = 0; i < fwsqList.size(); i++) {
                                items.add(fwsqList.get(i).getNAME());
                                ids.add(fwsqList.get(i).getCODE());
                            }
                            if (fwsqList.size() > 0) {
                                showChooseView(tvProvince, items, ids);
                            }

                        }
                    }
                });
    }


}
