/*
 * Hosts four list fragments (approval, pending, processing, history) in one frame and picks the
 * first one shown from a pending-count request. Afterwards the user switches between them from a
 * grid popup, which runs a two-half 3D flip. onCreate stores the password and builds fragList in a
 * fixed order, then fires getApproveList, whose callback shows index 0 or index 2. The new-bill
 * button opens a two-picker dialog, and its billType and way selections decide which creation
 * activity starts. ReplaceFragmentMethod, ItemClickListener and onActivityResult all address
 * fragments by fragList index, so that order must stay in step with the popup grid.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.dialog.MyDialog;
import com.example.app.business.fragment.ApproveFragment;
import com.example.app.business.fragment.HistoryFragment;
import com.example.app.business.fragment.ProcessingFragment;
import com.example.app.business.fragment.WaittingFragment;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.chailvbaoxiao.util.Util_Rotate3DAnimation;
import com.example.app.business.view.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MainAct extends FragmentActivity{
    private LinearLayout layBack;//后退
    private FrameLayout framelayout;
    private RelativeLayout rlv_xinjian,rlv_popwindow;//新建、添加
    private TextView tv_title;
    private PopupWindow popuWindow;
    private GridView gridView;
    private HashMap<String, Object> map = null;
    /**
     * Index into fragList of the fragment last chosen from the popup, starting at 0; it is
     * compared with the next choice to pick the flip direction, and ReplaceFragmentMethod does not
     * update it.
     */
    private int presentPostion = 0;
    private MyDialog builder;
    private View view;
    /**
     * billType and way hold the current picker selections; showChooseView resets both to defaults
     * each time the dialog opens.
     */
    private String billType;
    private String way;
    ArrayList<String> billTypes = new ArrayList<>();
    ArrayList<String> ways = new ArrayList<>();

    /**
     * Order is fixed: 0 approval, 1 pending, 2 processing, 3 history, matching the popup grid
     * positions and the indexes passed to ReplaceFragmentMethod.
     */
    List<Fragment> fragList;
    private ProgressDialog mProgressDialog;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.act_main);

        Intent getIntent = getIntent();
        password = getIntent.getStringExtra("password");
        // Stored in preferences so later requests such as loginLeaveBusiness can read it back
        // through SharePreferenceUtil.
        SharePreferenceUtil.setPassword(MainAct.this, password);

        fragList = new ArrayList<Fragment>();
        ApproveFragment frag1 = ApproveFragment.newInstance();
        WaittingFragment frag2 = WaittingFragment.newInstance();
        ProcessingFragment frag3 = ProcessingFragment.newInstance();
        HistoryFragment frag4 = HistoryFragment.newInstance();

        fragList.add(frag1);
        fragList.add(frag2);
        fragList.add(frag3);
        fragList.add(frag4);

        // Lists must be filled before findViews wires the new-bill button that reads them.
        initBillTypes();
        findViews();

        // The spinner stays up until ApproveHttpsCallBack closes it on either response or error.
        showProgress();
        getApproveList("1");
    }

    /**
     * Posts a JSON body with the user id, the given page and a fixed page size of 3; only the
     * pendingCount in the reply is used, to choose the starting fragment.
     */
    private void getApproveList(String page){
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", "/hr/kqxj/rest/app/pendingv2");
            jsonObj.put("userId", SharePreferenceUtil.getUserName(MainAct.this));
            jsonObj.put("pageIndex",page);
            jsonObj.put("pageSize","3");

            Log.i("单据审批参数",jsonObj.toString());
            // The address is plain concatenation of the stored IP (whose default already carries
            // the scheme and a trailing colon), the stored port and the API path, so a stored IP
            // without the colon yields a broken URL.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.QjRANK).postJson(jsonObj.toString()).execute(new ApproveHttpsCallBack());
        }catch (Exception e){
            // Failures while building the request are only logged, and no callback runs
            // afterwards.
            Log.e("审批列表",e.toString());
        }

    }

    class ApproveHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Without the pending count the screen has nothing to show, so a request error closes
            // the spinner and ends the activity.
            Toast.makeText(MainAct.this,"请求超时,请重新请求",Toast.LENGTH_SHORT).show();
            closeProgress();
            finish();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (null != t) {
                try {
                    Log.i("单据审批",t.toString());
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(t.toString());
                    // A missing flag gives null, which throws on unboxing in the if and is caught
                    // below and only logged.
                    Boolean resultflag = data.getBoolean("successful");
                    if (resultflag) {
                        com.alibaba.fastjson.JSONObject result = data.getJSONObject("resultValue");
                        // Parsed as a double from its string form, so "0" and "0.0" both select
                        // the processing page; a missing value throws and is logged.
                        double pendingCount = Double.parseDouble(result.getString("pendingCount"));
                        //没有待审批单据时跳到处理中页面
                        if (pendingCount== 0) {
                            tv_title.setText("处理中");
                            // Index 2 is the processing fragment and index 0 the approval one;
                            // both are shown without the flip animation.
                            ReplaceFragmentMethod(2);
                        }else {
                            tv_title.setText("单据审批");
                            ReplaceFragmentMethod(0);
                        }

                    } else {
                        // The server's hint is shown when present, otherwise a fixed fallback
                        // message.
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(MainAct.this,  "todu failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MainAct.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    Log.e("json解析",e.toString());
                }
            }else{
                // A null body leaves the frame empty, but unlike onError the activity stays open.
                Toast.makeText(MainAct.this,"获取数据失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void findViews(){
        framelayout=(FrameLayout) findViewById(R.id.fragment_content);
        rlv_xinjian=(RelativeLayout) findViewById(R.id.rlv_xinjian);
        rlv_popwindow=(RelativeLayout) findViewById(R.id.rlv_popwindow);
        tv_title=(TextView) findViewById(R.id.tv_title);

        layBack = (LinearLayout) findViewById(R.id.bx_back_iv);
        layBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        NoDoubleClickUtils.initLastClickTime();
        rlv_xinjian.setOnClickListener(new OnClickListener() {//新建按钮
            @Override
            public void onClick(View arg0) {
                // Taps the helper reports as repeated are ignored, so a fast double tap does not
                // stack two picker dialogs.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    showChooseView(billTypes);
                }
            }
        });

        rlv_popwindow.setOnClickListener(new OnClickListener() {//下拉菜单按钮
            @Override
            public void onClick(View v) {
                // A new popup and grid are built on every tap; nothing is reused from the previous
                // one.
                initPopupWindow(v);
            }
        });
    }

    /**
     * Order matters: showChooseView preselects the middle entry, index 1 of these three. ways is
     * not cleared, so a second call would duplicate its entries.
     */
    private void initBillTypes() {
        billTypes.clear();
        billTypes.add("请假");
        billTypes.add("出差");
        billTypes.add("延时");

        ways.add("事前申请");
        ways.add("事后补单");
    }

    /**
     * The four grid entries are added in the same order as fragList, so the clicked grid position
     * can be used directly as a fragList index.
     */
    private void initPopupWindow(View v) {
        view = getLayoutInflater().inflate(R.layout.clbx_popuwindow, null);
        popuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style);

        gridView = (GridView) view.findViewById(R.id.gridView);
        // A transparent background is set so that, together with setOutsideTouchable, touches
        // outside the popup dismiss it.
        ColorDrawable cd = new ColorDrawable(0x00);
        popuWindow.setBackgroundDrawable(cd);
        // Anchored to the parent of the tapped view and aligned to the top of the window.
        popuWindow.showAtLocation((View) v.getParent(), Gravity.TOP, 0, 0);

        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_djsp);
        map.put("itemsTitle", "单据审批");
        listItem.add(map);

        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_dcl);
        map.put("itemsTitle", "待处理");
        listItem.add(map);

        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_clz);
        map.put("itemsTitle", "处理中");
        listItem.add(map);

        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_lsdj);
        map.put("itemsTitle", "历史单据");
        listItem.add(map);

        SimpleAdapter sa = new SimpleAdapter(this,
                listItem, R.layout.business_popuwindow_item,
                new String[] { "itemsIcon", "itemsTitle" },
                new int[] { R.id.itemImage, R.id.itemText });

        gridView.setAdapter(sa);
        gridView.setOnItemClickListener(new ItemClickListener());
    }
    /**
     * Swaps the frame's fragment at once, with no animation. count must be 0 to 3.
     * commitAllowingStateLoss lets it run from network callbacks or delayed handlers even after
     * the activity state has been saved, and any exception is swallowed.
     */
    private void ReplaceFragmentMethod(int count) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_content, fragList.get(count));
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {}
    }

    /**
     * First half of the flip: rotates the frame from start to end degrees (0 to ±90) about its
     * centre in 250 ms. fillAfter keeps the frame edge-on until DisplayNextView swaps in the
     * fragment and plays the second half.
     */
    public void applyRotation(boolean zheng, Fragment fragment, float start,
                              float end) {
        // 计算中心点
        final float centerX = framelayout.getWidth() / 2.0f;
        final float centerY = framelayout.getHeight() / 2.0f;
        // 在Y轴上旋转，从start度到end度，深度为310
        Util_Rotate3DAnimation rotation = new Util_Rotate3DAnimation(start, end,
                centerX, centerY, 310.0f, true);
        rotation.setDuration(250L);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(zheng, fragment));
        framelayout.startAnimation(rotation);// fragment_content是framelayout的资源ID
    }

    //自定义dialog选择框
    private void showChooseView(ArrayList<String> items){
        //底部弹出框出现
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
        builder = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
        final PickerView way_pv = (PickerView) viewDialog.findViewById(R.id.way_pickerview);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);

        way_pv.setVisibility(View.VISIBLE);

        // Preselects the middle item: with three items, 3/2 = 1 chooses the second. An empty list
        // would make get(0) throw.
        billType =items.get(items.size()/2) ;
        pv_1.setData(items);



        // Defaults to the first way so that confirming without moving that picker still has a
        // value.
        way=ways.get(0);
        way_pv.setInitData(ways);

        //选择框事件
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                billType = text;
            }

            @Override
            public void onSelect(String text, String num) {
            }
        });

        way_pv.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text, String num) {
            }

            @Override
            public void onSelect(String text) {
                way= text;
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before routing, so a bill type matching no branch just closes
                // it.
                builder.dismiss();
                // The first way leads to the creation activities, and any other way leads to the
                // after-the-fact activities.
                if(way.contains("事前申请")){
                        //事前申请
                    if (billType.contains("请假")) {
                        Intent intent = new Intent(MainAct.this, CreateLeaveActivity.class);
                        startActivity(intent);
                    } else if (billType.contains("出差")) {
                        Intent intent = new Intent(MainAct.this, CreateBusinessActivity.class);
                        startActivity(intent);
                    }
                    // This is a separate if rather than else-if. Since none of the three type
                    // strings contains another, at most one activity still starts.
                    if (billType.contains("延时")) {
                        Intent intent = new Intent(MainAct.this, CreateOvertimeActivity.class);
                        startActivity(intent);
                    }
                }
                else {
                    //事后补单
                    if (billType.contains("请假")) {
                        Intent intent = new Intent(MainAct.this, LeaveROActivity.class);
                        startActivity(intent);
                    } else if (billType.contains("出差")) {
                        Intent intent = new Intent(MainAct.this, BusinessROActivity.class);
                        startActivity(intent);
                    }
                    if (billType.contains("延时")) {
                        Intent intent = new Intent(MainAct.this, OvertimeROActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Only closes the picker dialog. The catch covers builder still being null when no dialog has
     * been opened yet.
     */
    protected void startDetail(org.json.JSONObject info, org.json.JSONObject companyInfo, String phone) {
        Intent it = new Intent(this, CreateLeaveActivity.class);
        try {
            builder.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void loginLeaveBusiness(){
        // Credentials are nested under a "params" key, then posted to the login path on the same
        // stored base address.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(MainAct.this));
            params.put("password",SharePreferenceUtil.getPassword(MainAct.this));
            org.json.JSONObject jsonObj = new org.json.JSONObject();
            jsonObj.put("params", params);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.LOGIN_ATTEND).postJson(jsonObj.toString()).execute(new LoginHttpsCallBack());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    class LoginHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // The toast is shown before the base class handles the error.
            Toast.makeText(MainAct.this,"请求超时",Toast.LENGTH_SHORT).show();
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if(null != t) {
                Map<String, Object> resultMap = null;
                try {
                    if (!"true".equals(resultMap.get("successful").toString())) {
                        Toast.makeText(MainAct.this, "请假出差登录失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // A null body is treated as a failed login.
                Toast.makeText(MainAct.this, "请假出差登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps a grid position straight to a fragList index. The direction is whether the target is
     * past the current page: moving from 1 to 3 turns 0 to 90, then SwapViews brings the new page
     * in from -90 to 0. Re-selecting the current page takes the false branch and still flips.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowid) {
            popuWindow.dismiss();
            switch (position) {
                case 0:
                    tv_title.setText("单据审批");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position > presentPostion ? 90 : -90);
                    presentPostion = position;

                    break;
                case 1:
                    tv_title.setText("待处理");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position > presentPostion ? 90 : -90);
                    presentPostion = position;
                    break;
                case 2:
                    tv_title.setText("处理中");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position > presentPostion ? 90 : -90);
                    presentPostion = position;
                    break;
                case 3:
                    tv_title.setText("历史单据");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position > presentPostion ? 90 : -90);
                    presentPostion = position;
                    break;
                // Only the title changes here; no fragment is swapped and presentPostion keeps its
                // value.
                default:
                    tv_title.setText("未知界面");
                    break;
            }
        }
    }

    /**
     * Second half of the flip, run once the first half ends. It replaces the fragment while the
     * frame is edge-on, then rotates it back to 0 with deceleration over 250 ms.
     */
    private final class SwapViews implements Runnable {
        private final boolean mPosition;
        private final Fragment mfragment;
        public SwapViews(boolean position, Fragment fragment){
            mPosition = position;
            mfragment = fragment;
        }
        public void run() {
            final float centerX = framelayout.getWidth() / 2.0f;
            final float centerY = framelayout.getHeight() / 2.0f;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.fragment_content, mfragment);
            Util_Rotate3DAnimation rotation;

            // When true, the first half ended at +90, so starting the second half from -90 keeps
            // the turn going the same way; when false, the halves are -90 and then 90 to 0.
            if (mPosition) {
                rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
            }else {
                rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY, 310.0f, false);
            }
            // Plain commit throws if the activity state has already been saved, unlike
            // ReplaceFragmentMethod.
            transaction.commit();
            rotation.setDuration(250L);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            framelayout.startAnimation(rotation);
        }
    }

    private final class DisplayNextView implements Animation.AnimationListener {
        private final boolean mPosition;
        private final Fragment mfragment;
        private DisplayNextView(boolean zheng, Fragment fragment) {
            mPosition = zheng;
            mfragment = fragment;
        }

        public void onAnimationStart(Animation animation) {}

        public void onAnimationEnd(Animation animation) {
            // 前半段翻转结束后再切换fragment并完成后半段翻转
            framelayout.post(new SwapViews(mPosition, mfragment));
        }

        public void onAnimationRepeat(Animation animation) {}


    }
    /**
     * Reuses the existing dialog if there is one; closeProgress nulls the field, so the next call
     * builds a new dialog.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式为圆形转动的进度条
        mProgressDialog.show();
    }
    protected void closeProgress() {
        if (mProgressDialog != null) {
            // Clearing the field lets closeProgress be called more than once without error.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of RESULT_OK, whatever the request code, switches to the processing page.
        if(resultCode ==RESULT_OK)
        {
            // The handler is created on the UI thread, so the switch runs there about one second
            // later, using index 2 with no flip; presentPostion is left unchanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_title.setText("处理中");
                    ReplaceFragmentMethod(2);
                }
            },1000);
        }

    }
}
