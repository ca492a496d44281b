/*
 * Lets the user pick notice recipients from a server-fetched group list, with a horizontal strip
 * above it showing the groups and persons already chosen. onCreate reads the chosen lists from the
 * intent and marks each passed group as checked in resGroup. It then fires the group request, and
 * HttpsCallBack rebuilds groupList and refreshes the list adapter, which is handed the same
 * resGroup and horListG objects. Tapping a strip item removes it and unchecks its group. The
 * search row slides the layout up and opens a person search whose result replaces horListP.
 * Confirm and back both return the two lists with result code 5.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerex.pushsdk.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.tongzhigonggao.adapter.ContectMainQunZuAdapter;
import nari.mip.console.tongzhigonggao.adapter.HorizontalQunZuScrollAdapter;
import nari.mip.console.tongzhigonggao.util.ResultQunZu;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

@SuppressLint({"UseSparseArrays", "HandlerLeak"})
public class TonZhiGongGao_ContectQunZuActivity extends Activity implements View.OnClickListener {

    private ListView lv;

    private ContectMainQunZuAdapter cmAdapter;

    private String TAG = TonZhiGongGao_ContectQunZuActivity.class.getSimpleName();
    private ProgressDialog proDia;

    private List<ResultQunZu> groupList = new ArrayList<ResultQunZu>();

    private TextView text_deptName, tv_title, tv_right;

    private LinearLayout lay_root;

    private RelativeLayout lay_search;

    // Result code sent back to the caller by both the confirm button and onBackPressed.
    private static int RESULT_FB_FW_Group = 5;

    // Static, so every instance of this activity shares it. It is set from the "type" extra with
    // default 999. 0 puts the user's department before the groups and 1 lists groups only; any
    // other value leaves groupList empty after a successful response.
    private static int LX_TYPE = 0;

    // Check state per group. Groups passed in start as true and are flipped to false when removed
    // from the strip. Entries are never deleted, only flipped.
    private Map<ResultQunZu, Boolean> resGroup = new HashMap<ResultQunZu, Boolean>();

    //	横向滚动控件
    private RecyclerView mRecyclerView;
    private HorizontalQunZuScrollAdapter mAdapter;
    private List<ContactTreeBean.ResultValueBean.PersonListBean> horListP = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
    private List<ResultQunZu> horListG = new ArrayList<ResultQunZu>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.tzgg_contectqunzu_main);
        findViews();
        Intent data = getIntent();
        // Must be set before initData, because the response callback branches on it.
        LX_TYPE = data.getIntExtra("type", 999);
        initData();
        // These lists replace the empty ones the strip adapter received in findViews, which is why
        // the adapter is re-pointed at them below.
        horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
        horListG = (List<ResultQunZu>) data.getSerializableExtra("listGroup");
        for (int i = 0; i < horListG.size(); i++) {
            resGroup.put(horListG.get(i), true);
        }
        // On a new activity cmAdapter is still null here. The adapter is therefore built over the
        // shared groupList, resGroup and horListG plus mHandle, and groupList stays empty until
        // the response arrives.
        if (cmAdapter == null) {
            cmAdapter = new ContectMainQunZuAdapter(groupList, resGroup, horListG, mHandle);
            lv.setAdapter(cmAdapter);
        } else {
            cmAdapter.setList(groupList, resGroup);
            cmAdapter.notifyDataSetChanged();
        }
        mAdapter.setGroupList(horListG);
        mAdapter.setPersionList(horListP);
        mAdapter.notifyDataSetChanged();
    }


    private void findViews() {
        lay_search = (RelativeLayout) findViewById(R.id.lay_search);
        lay_root = (LinearLayout) findViewById(R.id.lay_root);
        text_deptName = (TextView) findViewById(R.id.text_deptName);
        text_deptName.setVisibility(View.GONE);
        lv = (ListView) findViewById(R.id.lv);
        // The back arrow goes through onBackPressed, so it also returns the current selection.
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
        // Confirm returns exactly the same extras and result code as the back path.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("listPersion", (Serializable) horListP);
                data.putExtra("listGroup", (Serializable) horListG);
                setResult(RESULT_FB_FW_Group, data);
                finish();
            }
        });
        lay_search.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HorizontalQunZuScrollAdapter(this, horListP, horListG);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new HorizontalQunZuScrollAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Strip positions list groups first, then persons, as the index math below shows.
                // With 2 groups and 3 persons, position 1 removes group 1 and unchecks it, while
                // position 3 removes person 3 - 2 = 1.
                int lengthPersion = horListP.size();
                int lengthGroup = horListG.size();
                // Only groups are in the strip, so position indexes horListG directly.
                if (lengthGroup > 0 && lengthPersion <= 0) {
                    if (resGroup.containsKey(horListG.get(position))) {
                        resGroup.put(horListG.get(position), false);
                    }
                    horListG.remove(position);
                    mAdapter.setGroupList(horListG);
                    cmAdapter.setList(groupList, resGroup);
                    cmAdapter.notifyDataSetChanged();
                } else if (lengthPersion > 0 && lengthGroup <= 0) {
                    horListP.remove(position);
                    mAdapter.setPersionList(horListP);
                } else if (lengthPersion > 0 && lengthGroup > 0) {
                    // lengthGroup was captured before any removal, so this test and the next one
                    // are mutually exclusive even after horListG shrinks.
                    if (position < lengthGroup) {
                        if (resGroup.containsKey(horListG.get(position))) {
                            resGroup.put(horListG.get(position), false);
                        }
                        horListG.remove(position);
                        mAdapter.setGroupList(horListG);
                        cmAdapter.setList(groupList, resGroup);
                        cmAdapter.notifyDataSetChanged();
                    }
                    if (position > (lengthGroup - 1)) {
                        horListP.remove(position - lengthGroup);
                        mAdapter.setPersionList(horListP);
                    }
                }
                // Refreshes the strip whichever branch ran.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // Posts {"params":{"userId":WorkId}} to the address built from the stored IP and PORT
    // preferences plus the group-info path. Errors while building the request are only logged. The
    // TAG tag lets onDestroy cancel the call.
    public void initData() {
        JSONObject params = new JSONObject();
        JSONObject userId = new JSONObject();
        try {
            userId.put("userId", MainActivity.WorkId);
            params.put("params", userId);
            PostRequest r = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.QUNZU_GET_GROUP_INFO).postJson(params.toString()).tag(TAG);
            // Asynchronous; the reply is handled in HttpsCallBack.
            r.execute(new HttpsCallBack());
        } catch (Exception e) {
            Log.e(TAG, e);
        }
    }

    // Slides lay_root up 100 px over 200 ms, and fillAfter keeps it there. The search activity
    // starts only when the animation ends, with request code 1000 and the current persons. Always
    // returns false.
    public boolean ToAnotherSeach() {
        // Kept in a field so onActivityResult can slide back by the same distance.
        y = 100;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -y);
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
                Intent intent = new Intent(TonZhiGongGao_ContectQunZuActivity.this,
                        TongZHiGongGao_ContectSerchActivity.class);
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
        // Only the search launched with code 1000 is handled. The layout slides back from -y to 0
        // over 520 ms.
        if (requestCode == 1000) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, -y, 0);
            animation.setDuration(520);
            animation.setFillAfter(true);
            lay_root.startAnimation(animation);
            // The returned list replaces the horListP field itself, so a later confirm or back
            // returns it. Groups are not touched.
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


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("listPersion", (Serializable) horListP);
        data.putExtra("listGroup", (Serializable) horListG);
        setResult(RESULT_FB_FW_Group, data);
        finish();
    }

    // Given to the list adapter. Message what 5 re-binds the strip to horListG and redraws it.
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    mAdapter.setGroupList(horListG);
                    mAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    ;
    };


    // Creates a new spinner dialog on each call; closeProgress dismisses it only while it is
    // showing.
    private void shouwDialog(String content) {
        proDia = new ProgressDialog(this);
        proDia.setMessage(content);
        proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDia.show();
    }

    private void closeProgress() {
        if (proDia != null && proDia.isShowing()) {
            proDia.dismiss();
        }
    }

    /**
     * 接收网络请求的回调接口
     */
    class HttpsCallBack extends StringCallback {

        /**
         * Only delegates, so groupList and the list stay as they were.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }


        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                org.json.JSONObject obj = new org.json.JSONObject(t);
                boolean successful = obj.getBoolean("successful");
                // When successful is false, nothing changes.
                if (successful) {
                    // Cleared first so a repeated response does not duplicate rows.
                    groupList.clear();
                    if (LX_TYPE == 0) {
                        try {
                            // For type 0 the first row is the user's own department. It is marked
                            // by groupMemberCount "bm" and type 0, while server groups get type 1.
                            ResultQunZu bmItem = new ResultQunZu();
                            bmItem.setGroupMemberCount("bm");
                            bmItem.setGroupId(BaseActivity.depId);
                            bmItem.setGroupName(BaseActivity.depName);
                            bmItem.setType(0);
                            groupList.add(bmItem);
                            JSONArray items = obj.getJSONArray("resultValue");
                            for (int i = 0; i < items.length(); i++) {
                                org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);
                                ResultQunZu formsItem = new ResultQunZu();
                                formsItem.setGroupId(itemobj.getString("groupId"));
                                formsItem.setGroupName(itemobj.getString("groupName"));
                                formsItem.setGroupLogoUrl(itemobj.getString("groupLogoUrl"));
                                formsItem.setGroupMemberCount(itemobj.getString("groupMemberCount"));
                                formsItem.setType(1);
                                groupList.add(formsItem);
                            }
                        } catch (Exception e) {
                            Log.e(TAG);
                        }
                    } else if (1 == LX_TYPE) {
                        // A parse failure in this branch reaches the outer catch, which skips
                        // notifyDataSetChanged.
                        JSONArray items = obj.getJSONArray("resultValue");
                        for (int i = 0; i < items.length(); i++) {
                            org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);
                            ResultQunZu formsItem = new ResultQunZu();
                            formsItem.setGroupId(itemobj.getString("groupId"));
                            formsItem.setGroupName(itemobj.getString("groupName"));
                            formsItem.setGroupLogoUrl(itemobj.getString("groupLogoUrl"));
                            formsItem.setGroupMemberCount(itemobj.getString("groupMemberCount"));
                            formsItem.setType(1);
                            groupList.add(formsItem);
                        }
                    }
                    cmAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.e(TAG, e);
            }
        }
    }

    ;

    // Slide distance. It is 0 until ToAnotherSeach sets it to 100.
    int y;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged TAG started in initData.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

}
