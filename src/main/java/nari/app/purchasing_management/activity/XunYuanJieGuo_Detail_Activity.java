/*
 * Shows one bill item's details in tabbed pages and opens the remark screen for passing or
 * rejecting it. init reads the "ItemsBean" and "status" extras and asks the model for the detail,
 * with this activity as the callback. onLoadSuccess picks the bean type and tab set from the
 * item's wfCode ("djd", "kjhj" or "xyjg"), builds one fragment per title, binds them to the pager
 * and tab strip, and then shows the bottom bar for pending items. Pass and reject both start
 * ShenPiYiJian_Activity; when it returns finish=true, this activity passes isSuccess back with
 * result code 1 and closes.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;
import nari.app.purchasing_management.bean.KuangJiaHJ_Detail_Bean;
import nari.app.purchasing_management.bean.XunYuanJG_Detail_Bean;
import nari.app.purchasing_management.fragment.Djd_BaoJiaMingXi_Fragment;
import nari.app.purchasing_management.fragment.Djd_BiJiaMingXi_Fragment;
import nari.app.purchasing_management.fragment.Djd_JiBenXinXi_Fragment;
import nari.app.purchasing_management.fragment.KJ_JiBenXinXiFragment;
import nari.app.purchasing_management.fragment.KJ_MingXiLieBiaoFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.fragment.XYJG_JiBenXinXiFragment;
import nari.app.purchasing_management.fragment.XYJG_MingXiFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class XunYuanJieGuo_Detail_Activity extends BaseActivity implements Purchasing_Listener.RequestListener {
    @BindView(R.style.TextAppearance_AppCompat_Display4)
    LinearLayout lvBack;
    @BindView(R.style.ActionSheetDialogAnimation)
    TextView tvTitle;
    @BindView(R.style.Base_AlertDialog_AppCompat)
    TextView xyjgTvTijiao;
    @BindView(R.style.Animation_AppCompat_Dialog)
    TextView xyjgTvPass;
    @BindView(R.style.Animation_AppCompat_DropDownUp)
    TextView xyjgTvReject;
    @BindView(com.elrotia.baidu.R.style.AppTheme)
    TextView xyjgTvSave;
    @BindView(R.style.Animation_Toast)
    TextView xyjgTvChehui;
    @BindView(R.style.AnimBottom)
    LinearLayout layoutBottom;
    @BindView(R.style.Base_AlertDialog_AppCompat_Light)
    ViewPager pager;
    @BindView(nari.mip.console.R.style.Animation_Bottom_Dialog)
    LinearLayout layoutTijiao;
    @BindView(R.style.Animation_Design_BottomSheetDialog)
    LinearLayout layoutChehui;
    @BindView(R.style.AlertDialogStyle)
    PagerSlidingTabStrip tabs;
    @BindView(nari.mip.console.R.style.AppTheme111)
    View viewLine;
    @BindView(nari.mip.console.R.style.Alert_dialog)
    LinearLayout layoutBottomContent;
    /**
     * Serialized item from the list screen; its wfCode drives both the parsing branch and the
     * bottom-bar check.
     */
    private BillListBean.ResultValueBean.ItemsBean billItem;//单据信息
    private DisplayMetrics dm;
    /**
     * Rebuilt on every successful load; tab i shows fragment i.
     */
    private List<Fragment> fgs = null;
    /**
     * Defaults to 0 when the extra is missing, and 0 is the only value that shows the bottom bar.
     */
    private int status;
    private MyPagerSlidingAdapter adapter;
    private PurchasingManag_Model model;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_detail_all);
        ButterKnife.bind(this);
        // The same item is forwarded unchanged to ShenPiYiJian_Activity.
        billItem = (BillListBean.ResultValueBean.ItemsBean) getIntent().getExtras().getSerializable("ItemsBean");
        status = getIntent().getExtras().getInt("status", 0);
        dm = getResources().getDisplayMetrics();
        tvTitle.setText("单据详情");
        model = new ModelImpl();
        // A failure while building the JSON is only logged, so no query is sent and the page stays
        // empty.
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("url", PurchasingManagement_Url.QUERYDETAIL);
            paramsObj.put("ywlx", billItem.getWfCode());
            paramsObj.put("id", billItem.getBusinessId());
            paramsObj.put("wf_id", billItem.getProcessInstId());
            paramsObj.put("lcbm", billItem.getProcessDefName());
            // The reply arrives through onLoadSuccess or onError on this activity.
            model.Querydetail(paramsObj.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void initData(List<Fragment> fgs, String[] titles) {
        try {
            // The adapter pairs fragments and titles by index, so both arrays are built together
            // in onLoadSuccess with matching lengths.
            adapter = new MyPagerSlidingAdapter(getSupportFragmentManager(), fgs, titles);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing extra counts as false, so a "04" result (finish=false) leaves this page
            // open; a back press returns null data and is ignored too.
            boolean finish = data.getBooleanExtra("finish", false);
            if (finish) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                // Result code 1 with isSuccess=true tells the opening screen that the item was
                // processed.
                setResult(1, intent);
                finish();
            }
        }
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        tabs.setTabBackground(Color.TRANSPARENT);

    }

    @Override
    public void onLoadSuccess(Object obj) {
        Gson gson = new Gson();
        // The response text is parsed again into the bean type for this wfCode; an unmatched code
        // builds no tabs and leaves the pager empty.
        if ("djd".equals(billItem.getWfCode())) {//订价单详情
            DingJiaDan_Detail_Bean dingJiaDan_bean = gson.fromJson(obj.toString(), new TypeToken<DingJiaDan_Detail_Bean>() {
            }.getType());
            String[] titles = {"基本信息", "中标信息", "比价明细", "审批流程"};
            fgs = new ArrayList<>();
            fgs.add(Djd_JiBenXinXi_Fragment.newInstance(dingJiaDan_bean));
            fgs.add(Djd_BiJiaMingXi_Fragment.newInstance(dingJiaDan_bean));
            fgs.add(Djd_BaoJiaMingXi_Fragment.newInstance(dingJiaDan_bean));
            // The raw ArrayList cast hands the process log list to the shared approval-flow
            // fragment; each of the three branches does the same.
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) dingJiaDan_bean.getResultValue().getLogList()));
            initData(fgs, titles);
        } else if ("kjhj".equals(billItem.getWfCode())) {//框架合集详情
            KuangJiaHJ_Detail_Bean kuangJiaHJ_detail_bean = gson.fromJson(obj.toString(), new TypeToken<KuangJiaHJ_Detail_Bean>() {
            }.getType());
            String[] titles = {"基本信息", "明细列表", "审批流程"};
            fgs = new ArrayList<>();
            fgs.add(KJ_JiBenXinXiFragment.newInstance(kuangJiaHJ_detail_bean));
            fgs.add(KJ_MingXiLieBiaoFragment.newInstance(kuangJiaHJ_detail_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) kuangJiaHJ_detail_bean.getResultValue().getLogList()));
            initData(fgs, titles);
        } else if ("xyjg".equals(billItem.getWfCode())) {//询原结果详情
            XunYuanJG_Detail_Bean xunyuan_bean = gson.fromJson(obj.toString(), new TypeToken<XunYuanJG_Detail_Bean>() {
            }.getType());
            String[] titles = {"基本信息", "明细列表", "审批流程"};
            fgs = new ArrayList<>();
            fgs.add(XYJG_JiBenXinXiFragment.newInstance(xunyuan_bean));
            fgs.add(XYJG_MingXiFragment.newInstance(xunyuan_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) xunyuan_bean.getResultValue().getLogList()));
            initData(fgs, titles);
        }
        // Runs even when no branch matched, but then it also matches nothing and the bar stays as
        // the layout defines it.
        JudgeBottomButton();
    }

    /**
     * 判断是否显示底部布局
     */
    private void JudgeBottomButton() {
        // All three codes use the same rule: the bar is made visible only when status is 0 and is
        // never hidden here.
        if ("djd".equals(billItem.getWfCode())) {//订价单详情
            //判断是否是待办
            if (status == 0) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
        } else if ("kjhj".equals(billItem.getWfCode())) {//框架合集详情
            if (status == 0) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
        } else if ("xyjg".equals(billItem.getWfCode())) {//询原结果详情
            if (status == 0) {
                layoutBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Only a toast is shown; the page keeps its empty pager.
        DialogUIUtils.showToastCenter(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pass and reject differ only in the isPass extra; both use request code 0, which
     * onActivityResult does not check.
     */
    @OnClick({2131427562, 2131427473, 2131427474, 2131427476, 2131427478, 2131427480})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lv_Back) {//返回
            finish();
        } else if (id == R.id.xyjg_tv_pass) {//通过
            Intent intent = new Intent(XunYuanJieGuo_Detail_Activity.this, ShenPiYiJian_Activity.class);
            intent.putExtra("ItemsBean", billItem);
            intent.putExtra("isPass", true);
            startActivityForResult(intent, 0);
        } else if (id == R.id.xyjg_tv_reject) {//驳回
            Intent intent2 = new Intent(XunYuanJieGuo_Detail_Activity.this, ShenPiYiJian_Activity.class);
            intent2.putExtra("ItemsBean", billItem);
            intent2.putExtra("isPass", false);
            startActivityForResult(intent2, 0);
        } else if (id == R.id.xyjg_tv_chehui) {//撤回
        } else if (id == R.id.xyjg_tv_save) {//保存
        } else if (id == R.id.xyjg_tv_tijiao) {//提交
        }
    }
}
