/*
 * Lets the user pick contacts for a notice by walking a department tree shown one level at a time
 * in the ListView, while a horizontal RecyclerView shows the chosen people (horListP) and
 * departments (horListD). Tapping a department POSTs its id, and ContactTreeCallBack stores the
 * returned children in depList under the next DepLevelNum. resDep holds each department's selected
 * flag and is handed to cmAdapter on every setList call. The header bar, the back arrow and the
 * system back key climb one level; at level 1, back or the confirm button returns both lists with
 * result code 1. The search bar opens a search screen whose returned people replace horListP.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.tongzhigonggao.adapter.ContectMainAdapter;
import nari.mip.console.tongzhigonggao.adapter.HorizontalScrollAdapter;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通知公告的联系人页面
 */
@SuppressLint({"UseSparseArrays", "HandlerLeak"})
public class TonZhiGongGao_ContectActivity extends Activity implements View.OnClickListener {
    private ListView lv;
    private TextView tv_title, tv_right;
    private TextView text_deptName;
    private RelativeLayout lay_search;
    private LinearLayout lay_root;
    // Set to 100 in ToAnotherSeach and reused by onActivityResult, so the return slide undoes
    // exactly the distance the root was moved up.
    int slideDistance;//定义滑动的距离
    private ContectMainAdapter cmAdapter;

    // Name shown in the header for each level of 2 or more, stored under that level when the level
    // is entered.
    private Map<Integer, String> listDepName = new HashMap<Integer, String>();
    // Department list per tree level; level 1 holds the single company root built in initData, and
    // a deeper key is overwritten each time a department at that depth is opened.
    private Map<Integer, List<ContactTreeBean.ResultValueBean.DepListBean>> depList = new HashMap<Integer, List<ContactTreeBean.ResultValueBean.DepListBean>>();
    // Starts at 1, is raised by ContactTreeCallBack only after a non-empty child list arrives, and
    // is lowered by the header tap and by back.
    private int DepLevelNum = 1;//当前部门树的层级
    // Entries are seeded true from the incoming departments, and removing a chip sets the flag to
    // false instead of deleting the key; keys are bean objects, so lookups depend on the bean's
    // equals and hashCode.
    private Map<ContactTreeBean.ResultValueBean.DepListBean, Boolean> resDep = new HashMap<ContactTreeBean.ResultValueBean.DepListBean, Boolean>();//存放当前树中已选中的部门
    private RecyclerView mRecyclerView;
    private HorizontalScrollAdapter mAdapter;
    // Both lists are replaced from intent extras in initData, so these empty instances only feed
    // the adapter built in findViews.
    private List<ContactTreeBean.ResultValueBean.PersonListBean> horListP = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
    private List<ContactTreeBean.ResultValueBean.DepListBean> horListD = new ArrayList<ContactTreeBean.ResultValueBean.DepListBean>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_contect_main);
        // findViews has to run first because initData uses lv and mAdapter.
        findViews();
        initData();
    }

    private void findViews() {
        lay_search = (RelativeLayout) findViewById(R.id.lay_search);
        lay_root = (LinearLayout) findViewById(R.id.lay_root);
        text_deptName = (TextView) findViewById(R.id.text_deptName);
        text_deptName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one level up: at level 3, for example, the list shows depList.get(2) and
                // the header shows listDepName.get(2); at level 1 the header is hidden because the
                // root has no parent name.
                DepLevelNum--;
                if (DepLevelNum == 1) {
                    cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
                    cmAdapter.notifyDataSetChanged();
                    text_deptName.setVisibility(View.GONE);
                } else {
                    cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
                    cmAdapter.notifyDataSetChanged();
                    text_deptName.setText(listDepName.get(DepLevelNum));
                    text_deptName.setVisibility(View.VISIBLE);
                }
            }
        });
        text_deptName.setVisibility(View.GONE);

        lv = (ListView) findViewById(R.id.lv);

        // Routing the arrow through onBackPressed makes it climb a level before leaving, just like
        // the system back key.
        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	onBackPressed();
            }
		});
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择联系人");

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the selection with result code 1 under the keys listPersion and
                // listDept; initData reads the incoming departments under listDep instead.
                Intent data = new Intent();
                data.putExtra("listPersion", (Serializable) horListP);
                data.putExtra("listDept", (Serializable) horListD);
                setResult(1, data);
                finish();
            }
        });

        lay_search.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        //横向显示已选中的人员和部门
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HorizontalScrollAdapter(this, horListP, horListD);
        mRecyclerView.setAdapter(mAdapter);
        
        mAdapter.setOnItemClickLitener(new HorizontalScrollAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The strip shows departments first and then people, so the position is split:
                // with 2 departments and 3 people, position 1 removes horListD[1] and position 3
                // removes horListP[3-2].
                int lengthPersion = horListP.size();
                int lengthDep = horListD.size();
                // When only departments are shown, the chip's flag is cleared in resDep and the
                // current tree level is redrawn so the row shows the change.
                if (lengthDep > 0 && lengthPersion <= 0) {
                    if (resDep.containsKey(horListD.get(position))) {
                        resDep.put(horListD.get(position), false);
                    }
                    horListD.remove(position);
                    mAdapter.setDeptList(horListD);
                    cmAdapter.setList(depList.get(DepLevelNum),
                            resDep, DepLevelNum);
                    cmAdapter.notifyDataSetChanged();
                } else if (lengthPersion > 0 && lengthDep <= 0) {
                    horListP.remove(position);
                    mAdapter.setPersionList(horListP);
                } else if (lengthPersion > 0 && lengthDep > 0) {
                    if (position < lengthDep) {
                        if (resDep.containsKey(horListD.get(position))) {
                            resDep.put(horListD.get(position), false);
                        }
                        horListD.remove(position);
                        mAdapter.setDeptList(horListD);
                        cmAdapter.setList(depList.get(DepLevelNum),
                                resDep, DepLevelNum);
                        cmAdapter.notifyDataSetChanged();
                    }
                    // Both checks use lengthDep captured before any removal, so one tap removes
                    // exactly one item.
                    if (position > (lengthDep - 1)) {
                        horListP.remove(position - lengthDep);
                        mAdapter.setPersionList(horListP);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // Slides the root up 100 pixels over 200 ms and starts the search screen with the current
    // people (request 1000) only when the slide ends; fillAfter keeps the layout shifted until
    // onActivityResult reverses it. The method always returns false.
    public boolean ToAnotherSeach() {
        slideDistance = 100;
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) -slideDistance);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent(TonZhiGongGao_ContectActivity.this, TongZHiGongGao_ContectSerchActivity.class);
                intent.putExtra("listPersion", (Serializable) horListP);
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.into_activity, R.anim.out_activity);
            }
        });

        lay_root.startAnimation(animation);
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            // Slides the root from -slideDistance back to 0 over 520 ms and replaces horListP with
            // the returned list; the departments are left untouched.
            TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, (float) -slideDistance, 0.0f);
            animation.setDuration(520);
            animation.setFillAfter(true);
            lay_root.startAnimation(animation);

            horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
            mAdapter.setPersionList(horListP);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_search:
                ToAnotherSeach();
                break;
            default:
                break;
        }
    }

    //点击返回
    @Override
    public void onBackPressed() {
        // Same climb as the header tap; only at level 1 does back return the selection with result
        // code 1 and finish.
        if (DepLevelNum != 1) {
            DepLevelNum--;
            if (DepLevelNum == 1) {
                cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
                cmAdapter.notifyDataSetChanged();
                text_deptName.setVisibility(View.GONE);
            } else {
                cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
                cmAdapter.notifyDataSetChanged();
                text_deptName.setText(listDepName.get(DepLevelNum));
                text_deptName.setVisibility(View.VISIBLE);
            }
        } else {
            Intent data = new Intent();
            data.putExtra("listPersion", (Serializable) horListP);
            data.putExtra("listDept", (Serializable) horListD);
            setResult(1, data);
            finish();
        }
    }

    // This handler is passed to cmAdapter in initData; message 0 pushes the current horListD into
    // the strip and redraws it.
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapter.setDeptList(horListD);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }


    };


    private void initData() {
        // Level 1 is one root bean built from BaseActivity.comId and comName rather than fetched
        // from the server.
        ContactTreeBean.ResultValueBean.DepListBean depListBean = new ContactTreeBean.ResultValueBean.DepListBean();
        depListBean.setDepId(BaseActivity.comId);
        depListBean.setDepName(BaseActivity.comName);
        List<ContactTreeBean.ResultValueBean.DepListBean> depListBeenList = new ArrayList<>();
        depListBeenList.add(depListBean);
        if (depListBeenList == null || depListBeenList.isEmpty()) {
        } else {
            depList.put(DepLevelNum, depListBeenList);
        }
        Intent data = getIntent();
        // The caller must supply the listPersion and listDep extras, because horListD is iterated
        // right away to mark each incoming department true in resDep.
        horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
        horListD = (List<ContactTreeBean.ResultValueBean.DepListBean>) data.getSerializableExtra("listDep");
        for (int i = 0; i < horListD.size(); i++) {
            resDep.put(horListD.get(i), true);
        }
        if (cmAdapter == null) {
            // On the first call cmAdapter is null, so it is built with the level-1 list, resDep,
            // the handler, horListD and the level.
            cmAdapter = new ContectMainAdapter(depList.get(DepLevelNum), resDep, mHandle, horListD, DepLevelNum);
            lv.setAdapter(cmAdapter);
        } else {
            cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
            cmAdapter.notifyDataSetChanged();
        }
        mAdapter.setDeptList(horListD);
        mAdapter.setPersionList(horListP);
        mAdapter.notifyDataSetChanged();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At the root level, when the only selected department is itself in the root list,
                // taps do nothing, so the tree cannot be opened below a selected root. Otherwise
                // the tapped department's id is fetched, and the row view is passed along so the
                // callback can read its displayed name.
                if (1 == DepLevelNum && horListD.size() == 1 && depList.get(DepLevelNum).contains(horListD.get(0))) {

                } else {
                    String depId = depList.get(DepLevelNum).get(position).getDepId();
                    getCurContactTree(depId, view);
                }
            }
        });
    }

    public void getCurContactTree(String depId, View view) {
    	// Shows a spinner, then POSTs the JSON {personId, depId} to the host and port held in
    	// preferences plus HttpAPI.GET_ZZJG; ContactTreeCallBack handles the reply.
    	shouwDialog("部门数据请求中...");
        JSONObject params = new JSONObject();
        params.put("personId", BaseActivity.WorkID);
        params.put("depId", depId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                +PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.GET_ZZJG).postJson(params.toString()).execute(new ContactTreeCallBack(view));
    }

    //联系人部门树回调
    class ContactTreeCallBack extends StringCallback {
        /**
         * Tapped row, whose ViewHolder tag supplies the department name for the header.
         */
        private View view;

        public ContactTreeCallBack(View view) {
            this.view = view;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // On error only the spinner closes, and the level and lists stay as they were.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            try {
                final Gson gson = new Gson();
                ContactTreeBean contactTreeBean = gson.fromJson(t, ContactTreeBean.class);
                List<ContactTreeBean.ResultValueBean.DepListBean> depListBeen = contactTreeBean.getResultValue().getDepList();
                try {
                    // The level is raised before storing so the children land under the next key;
                    // if the list is empty or anything here throws, such as a null list failing at
                    // size, the level drops back and the view stays on the parent. Example:
                    // tapping the root with 3 children gives level 2, depList[2] with 3 items, and
                    // the root's name in the header.
                    DepLevelNum++;
                    depList.put(DepLevelNum, depListBeen);
                    int length = depList.get(DepLevelNum).size();
                    if (length > 0) {
                        ContectMainAdapter.ViewHolder holder = (ContectMainAdapter.ViewHolder) view.getTag();
                        text_deptName.setText(holder.iv_BeiZhu.getText());
                        text_deptName.setVisibility(View.VISIBLE);

                        listDepName.put(DepLevelNum, "" + holder.iv_BeiZhu.getText());

                        cmAdapter.setList(depList.get(DepLevelNum), resDep, DepLevelNum);
                        cmAdapter.notifyDataSetChanged();
                    } else {
                        DepLevelNum--;
                    }
                } catch (Exception e) {
                    DepLevelNum--;
                }
            } catch (Exception e) {
                // Bad JSON or a missing resultValue fails before the increment, so this outer
                // catch only logs and DepLevelNum stays unchanged.
                e.printStackTrace();
            }
        }
    }

    // Replaced on every request, so closeProgress can dismiss only the most recent dialog.
    private ProgressDialog proDia;

    private void shouwDialog(String marrage) {
        // A new spinner dialog is created on each call rather than reusing the previous one.
        proDia = new ProgressDialog(this);
        proDia.setMessage(marrage);
        proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDia.show();
    }

    private void closeProgress() {
        // The guard makes a callback that arrives before any dialog exists, or after it was
        // dismissed, do nothing.
        if (proDia != null && proDia.isShowing())
            proDia.dismiss();
    }
}
