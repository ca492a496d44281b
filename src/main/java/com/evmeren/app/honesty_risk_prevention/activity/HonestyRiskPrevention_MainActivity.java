/*
 * Loads the user's companies, then the risk-prevention catalog for the selected company, and shows
 * it in a list under a header image. init builds the views, posts the company request through
 * ModelImpl and wires the title tap. onLoadSuccess receives the company list, selects the first
 * entry and calls getData. getData derives zrType and vpn from the selected company and a stored
 * preference, requests the home page, and replaces dataList with the returned catalog.
 * resultValueBeanList, resultValueBean and dataList are shared between these callbacks and the
 * company picker, which re-runs getData after each choice.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.CatalogAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CatalogBean;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.model.Honesty_Risk_Model;
import com.evmeren.app.honesty_risk_prevention.model.ModelImpl;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.SelectDialog;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HonestyRiskPrevention_MainActivity extends BaseActivity implements XListView.IXListViewListener, Honesty_Risk_Listeren.RequestListener {
    private XListView listView;
    private CatalogAdapter adapter;
    /**
     * Shared with CatalogAdapter: getData clears and refills this same list object, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean> dataList = new ArrayList<>();
    private ImageView imageView;
    private LinearLayout layoutBack;
    private View headView;
    private Honesty_Risk_Model model;
    private TextView tvTitle;
    private SelectDialog selectDialog;
    /**
     * Parallel lists rebuilt on each title tap; the name and id at the same index belong to one
     * company, in the order the picker dialog receives them.
     */
    private ArrayList<String> companyNameList = new ArrayList<>();
    private ArrayList<String> companyNameIdList = new ArrayList<>();
    Dialog loadingDialog;
    /**
     * The company getData sends; starts as an empty bean and is replaced by the first loaded
     * company or by the dialog choice.
     */
    private CompanyBean.ResultValueBean resultValueBean = new CompanyBean.ResultValueBean();
    private ImageView ivCompany;
    private LinearLayout llTitle;
    private String zrType = "";
    private String vpn = "";
    private RelativeLayout layNoResult;
    private RelativeLayout rlNoData;
    /**
     * Filled by onLoadSuccess with addAll and not cleared anywhere here, so a second successful
     * load would append to it.
     */
    private List<CompanyBean.ResultValueBean> resultValueBeanList = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_honesty_risk_prevention__main);
        ButterKnife.bind(this);
        // initView must run before setCompany, which checks ivCompany and uses llTitle, and before
        // the company response writes to tvTitle and the adapter.
        initView();
        getCompanyName();
        setCompany();
    }

    /**
     * Makes the title bar a company picker. The listener is attached only when ivCompany exists in
     * the layout; each tap rebuilds the name and id lists from resultValueBeanList, and no dialog
     * opens while that list is empty.
     */
    private void setCompany() {
        if (ivCompany != null) {
            //点击选择公司
            llTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog object is created on the first tap and reused afterwards.
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    // Cleared first so repeated taps do not duplicate entries.
                    companyNameList.clear();
                    companyNameIdList.clear();
                    if (resultValueBeanList.size() > 0) {
                        for (int i = 0; i < resultValueBeanList.size(); i++) {
                            companyNameList.add(resultValueBeanList.get(i).getDwmc());
                            companyNameIdList.add(resultValueBeanList.get(i).getDwid());
                        }
                        selectDialog.selectDialog(HonestyRiskPrevention_MainActivity.this, "请选择公司", companyNameList, companyNameIdList, new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onSelect(String TypeName, String TypeId) {
                                tvTitle.setText(TypeName);
                                for (int i = 0; i< resultValueBeanList.size(); i++) {
                                    // getDwid() is turned into a string with + "" so it can be
                                    // compared with the string id from the dialog; if nothing
                                    // matches, resultValueBean keeps the previous company.
                                    if (TypeId.equals(resultValueBeanList.get(i).getDwid() + "" )) {
                                        resultValueBean = resultValueBeanList.get(i);
                                        break;
                                    }
                                }
                                // Reloads with a progress dialog, sending the chosen company's
                                // dwid.
                                getData(true,true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Posts the company-list request for this employee; the reply arrives in onLoadSuccess or
     * onError, which close the progress dialog shown here. A JSON error while building the request
     * is only logged.
     */
    private void getCompanyName() {
        try {
            ProgressDialogUtil.getInStance().showProgress(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.GET_COMPANY_NAME);
            jsonObject.put("ygbh", WorkID);
            model = new ModelImpl();
            // This activity is passed as the RequestListener, so the response is handled by
            // onLoadSuccess or onError below.
            model.post_Request(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * Looks up the views, wires the feedback and back buttons, and attaches the adapter and header
     * view to the list.
     */
    private void initView() {
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        //没有数据显示的view
        rlNoData = (RelativeLayout) findViewById(R.id.blank_layout);
        //公司选择箭头
        ivCompany = (ImageView) findViewById(R.id.iv_company);
        //设置公司名称
        tvTitle = (TextView) findViewById(R.id.tv_title);
        //设置跑马灯效果
        tvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // The marquee only scrolls while the TextView is single-line and selected, which is why
        // setSingleLine and setSelected(true) follow.
        tvTitle.setMarqueeRepeatLimit(10000);
        tvTitle.setSingleLine(true);
        tvTitle.setSelected(true);
        tvTitle.setFocusable(true);
        tvTitle.setFocusableInTouchMode(true);

        //意见反馈
        imageView = (ImageView) findViewById(R.id.iv_idea_feedback);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HonestyRiskPrevention_MainActivity.this, Idea_Feedback_Activity.class);
                startActivity(intent);
            }
        });

        //标题栏返回按钮
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Same blank_layout view as rlNoData; getData toggles it through this field.
        layNoResult = (RelativeLayout) findViewById(R.id.blank_layout);
        //listview
        listView = (XListView) findViewById(R.id.listView);
        // Both pull gestures are switched off here, although the listener for onRefresh and
        // onLoadMore is still registered.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new CatalogAdapter(this, dataList);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);
        //listview的头布局
        headView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout__listview_header, null);
        listView.addHeaderView(headView);
    }


    @Override
    public void onRefresh() {
        // Reloads without a progress dialog, using the current company.
        getData(false,true);
    }

    @Override
    public void onLoadMore() {
        getData(false,true);
    }

    /**
     * Returns the company whose data is shown: the first loaded company or the one last picked in
     * the dialog.
     */
    public CompanyBean.ResultValueBean getCompanyBean() {
        return resultValueBean;
    }

    /**
     * isShowProgress controls the progress dialog; isHaveCom false sends dwid -1 and zrType 0 for
     * a user with no company.
     */
    private void getData(boolean isShowProgress,boolean isHaveCom) {
        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(this);
        }
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        if (isHaveCom) {
            // zrType encodes which of ztjs and jdjs are non-empty: neither gives 0, only ztjs 1,
            // only jdjs 2, both 3. For example, ztjs set and jdjs empty falls to the third branch
            // and gives 1.
            if (TextUtils.isEmpty(resultValueBean.getZtjs()) && TextUtils.isEmpty(resultValueBean.getJdjs())) {
                zrType = "0";
            } else if (!TextUtils.isEmpty(resultValueBean.getZtjs()) && !TextUtils.isEmpty(resultValueBean.getJdjs())) {
                zrType = "3";
            } else if (!TextUtils.isEmpty(resultValueBean.getZtjs()) && TextUtils.isEmpty(resultValueBean.getJdjs())) {
                zrType = "1";
            } else if (TextUtils.isEmpty(resultValueBean.getZtjs()) && !TextUtils.isEmpty(resultValueBean.getJdjs())) {
                zrType = "2";
            }
            param.put("dwid", resultValueBean.getDwid());
        } else {
            zrType = "0";
            param.put("dwid", "-1");
        }

        // vpn is 1 when the is_vpn preference is true and 2 when it is false or unset.
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            vpn = "2";
        } else {
            vpn = "1";
        }
        param.put("url", HonestyRiskPrevention_Url.GET_HOME_PAGE_INSIDE);
        param.put("ygbh", WorkID);
        param.put("zrType", zrType);
        param.put("vpn", vpn);

        RequestUtil.getRiskHomePage(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
            }

            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                super.onResponse(isFromCache, result, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                // The refresh and load-more indicators are stopped only here; the error callback
                // above only closes the progress dialog.
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Gson gson = new Gson();
                    CatalogBean bean = gson.fromJson(result, CatalogBean.class);
                    if (bean.isSuccessful()) {
                        // Clearing and then adding keeps the list object the adapter holds,
                        // replacing the old rows instead of appending to them.
                        dataList.clear();
                        dataList.addAll(bean.getResultValue().getRiskPreventionCatalogList());
                        adapter.notifyDataSetChanged();
                        List<String> picUrl = bean.getResultValue().getHomePageUrl();
                        // Only the first URL is used; an empty URL list leaves the header image
                        // unchanged.
                        if (picUrl.size() > 0) {
                            SimpleDraweeView img = (SimpleDraweeView) headView.findViewById(R.id.img);
                            // A null, empty or literal "null" string falls back to the placeholder
                            // drawable.
                            if (picUrl.get(0) != null && !"".equals(picUrl.get(0)) && !"null".equals(picUrl.get(0))) {
                                Uri uri = Uri.parse(picUrl.get(0));
                                img.setImageURI(uri);
                            } else {
                                img.setImageResource(R.drawable.load_imaging);
                            }
                        }

                        // The blank layout is shown when the catalog comes back empty and hidden
                        // otherwise.
                        if (dataList.size() == 0) {
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                        }
                    } else {
                        // An unsuccessful response shows the server's hint as a toast for 1500 ms.
                        nari.com.baselibrary.Toast.makeText(HonestyRiskPrevention_MainActivity.this, bean.getResultHint() + "", 1500).show();
                    }
                } catch (Exception e) {
                    // Parsing failures, such as a null bean or a null resultValue, are caught and
                    // shown as a toast.
                    nari.com.baselibrary.Toast.makeText(HonestyRiskPrevention_MainActivity.this, e.toString() + "", 1500).show();
                }
            }
        });
    }

    @Override
    public void onLoadSuccess(Object object) {
        ProgressDialogUtil.getInStance().closeProgress();
        String str = object.toString();
        Gson gson = new Gson();
        CompanyBean companyBean = gson.fromJson(str, new TypeToken<CompanyBean>() {
        }.getType());
        if (companyBean.isSuccessful()) {
            if (companyBean.getResultValue() != null && companyBean.getResultValue().size() > 0) {
                resultValueBeanList.addAll(companyBean.getResultValue());

                if (resultValueBeanList.size() == 1) {
                    tvTitle.setText(resultValueBeanList.get(0).getDwmc());
                    ivCompany.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else if (resultValueBeanList.size() > 1) {
                    tvTitle.setText(resultValueBeanList.get(0).getDwmc());
                    ivCompany.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

                resultValueBean = resultValueBeanList.get(0);
                getData(true,true);

            } else {
                tvTitle.setText( "廉洁风险防控");
                getData(true, false);
            }
        }
    }

    @Override
    public void onError(String ErrMsg) {
        // A failed company request only closes the progress dialog, so no catalog request follows.
        ProgressDialogUtil.getInStance().closeProgress();
    }
}
