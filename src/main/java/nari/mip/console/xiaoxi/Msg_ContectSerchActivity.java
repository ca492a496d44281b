/*
 * Lets the user search contacts by keyword and pick people, then returns the picked list to the
 * caller. init marks each person from the "listPersion" extra as selected in resPerson and watches
 * the search box. Text that passes the filters calls getData, which posts a paged query of 10 per
 * page. ContactTreeCallBack parses the reply, replaces or extends personList by page number and
 * passes it through handler, which adds unseen people to resPerson as unselected and refreshes the
 * adapter. Confirm returns the entries marked true with result code 1000; back returns an empty
 * list with the same code.
 */
package nari.mip.console.xiaoxi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.contact.bean.SearchContactPersonBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索人员通讯录 联系人列表
 */
public class Msg_ContectSerchActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private String TAG = "Msg_ContectSerchActivity";
    /**
     * Maps each person shown or preselected to whether it is checked. The same map instance is
     * passed to the adapter on every setList call, and onClick reads it back when confirming.
     */
    private ArrayMap<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson = new ArrayMap<>();//返回的人员数据
    private nari.mip.console.tongzhigonggao.adapter.ContectSerchAdapter csadapter = null;
    /**
     * Results for the current keyword: replaced when page 1 arrives and appended to for later
     * pages.
     */
    List<ContactTreeBean.ResultValueBean.PersonListBean> personList = new ArrayList<>();
    /**
     * 1-based page index sent as pageIndex. It resets to 1 when the keyword changes or on
     * pull-to-refresh, and is incremented on load-more.
     */
    private int pageNo = 1;
    /**
     * Last keyword sent; getData compares the new keyword with it to decide whether paging
     * restarts.
     */
    private String keywords = "";//记录搜索条件
    /**
     * Gate for typed searches. It is cleared once a query is sent and set back in
     * handleMessage or when the request fails, so text typed while a request is pending starts
     * no new search.
     */
    private boolean isOk = true;
    private EditText edtSearch;
    private ImageButton project_clear;
    private TextView tv_queding;
    private XListView lv;
    LinearLayout jiazai;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.tzgg_contect_serch_main);
        isOk = true;
        jiazai = (LinearLayout) findViewById(R.id.jiazai);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setText("取消");
        lv = (XListView) findViewById(R.id.lv);
        lv.setXListViewListener(this);
        tv_queding.setOnClickListener(this);
        jiazai.setVisibility(View.GONE);
        project_clear = (ImageButton) findViewById(R.id.button_clear);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        // The caller must pass the list under "listPersion", because size() is called on it with
        // no null check.
        List<ContactTreeBean.ResultValueBean.PersonListBean> listP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) getIntent().getSerializableExtra("listPersion");
        //初始化已经选中的数据
        if (listP.size() > 0) {
            List<ContactTreeBean.ResultValueBean.PersonListBean> tempList = listP;
            if (tempList.size() > 0) {
                listP = tempList;
                for (int i = 0; i < tempList.size(); i++) {
                    resPerson.put(tempList.get(i), true);
                }
            } else {
                for (int i = 0; i < listP.size(); i++) {
                    resPerson.put(listP.get(i), true);
                }
            }
            tv_queding.setText("确定");
        } else {
            listP = new ArrayList<>();
        }
        // csadapter is still null on the first init, so the adapter is created and attached here.
        if (csadapter == null) {
            csadapter = new nari.mip.console.tongzhigonggao.adapter.ContectSerchAdapter(listP, resPerson);
            lv.setAdapter(csadapter);
        } else {
            csadapter.setList(listP, resPerson);
            csadapter.notifyDataSetChanged();
        }
        // Requests a text keyboard that starts in capitals and shows no suggestion strip.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        edtSearch.setInputType(inputType);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                project_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isOk) {
                    String editText = edtSearch.getText() + "";
                    if (TextUtils.isEmpty(editText)) {
                        project_clear.setVisibility(View.GONE);
                        return;
                    }
                    // A lone digit from 1 to 9 starts no search: "1" returns here, while "12" goes
                    // on. "0" on its own is not in the list and is searched.
                    if ("1".equals(editText) || "2".equals(editText) || "3".equals(editText) || "4".equals(editText) || "5".equals(editText) ||
                            "6".equals(editText) || "7".equals(editText) || "8".equals(editText) || "9".equals(editText)) {
                        return;
                    }
                    // Only ASCII letters, digits and CJK ideographs U+4E00–U+9FA5 are accepted.
                    // For example, "张3" is searched, while "a b" or "a-b" returns without a
                    // request.
                    boolean flag = editText.matches("^([A-Za-z0-9]|[\\u4e00-\\u9fa5])*$");
                    if (flag) {
                        try {
                            //查询数据
                            Msg_ContectSerchActivity.this.getData(editText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        project_clear.setVisibility(View.VISIBLE);
                        tv_queding.setText("确定");
                    } else {
                        return;
                    }
                }
                // Reached only after a query has been sent or while one is pending. Clearing isOk
                // makes further edits wait until handleMessage or onError sets it back.
                isOk = false;
            }
        });
        project_clear.setOnClickListener(new View.OnClickListener() {//清空
            @Override
            public void onClick(View v) {
                edtSearch.setText("");
            }
        });
        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();
        // Asks for the soft keyboard once, about one second later, from a Timer thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtSearch, 0);
            }
        }, 998);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (edtSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edtSearch, 2);
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 1); // 调用显示键盘

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (edtSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard whenever the screen leaves the foreground.
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);// 强制隐藏键盘
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queding:
                List<ContactTreeBean.ResultValueBean.PersonListBean> listP = new ArrayList<>();
                // Only entries whose value is true are returned. Their order follows ArrayMap
                // iteration, which is sorted by key hash rather than by the order of selection.
                for (Map.Entry<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> entry : resPerson.entrySet()) {
                    if (entry.getValue()) {//有人员被选中
                        listP.add(entry.getKey());
                    }
                }
                Intent data = new Intent();
                data.putExtra("listPersion", (Serializable) listP);
                // Both confirm and back use result code 1000, so the caller can tell them apart
                // only by the list contents.
                setResult(1000, data);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed()");
        List<ContactTreeBean.ResultValueBean.PersonListBean> listP = new ArrayList<>();
        Intent data = new Intent();
        data.putExtra("listPersion", (Serializable) listP);
        setResult(1000, data);
        finish();
    }

    /**
     * A changed keyword restarts paging. For example, typing "ab" after loading page 3 of "a"
     * sends pageIndex 1.
     */
    public void getData(String keywords) {
        if (!this.keywords.equals(keywords)) {//检索条件发生变化重新加载
            this.keywords = keywords;
            pageNo = 1;
        }
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("matchCondition", keywords);
        params.put("comId", comId);
        params.put("personShowtree", personShowtree);
        params.put("pageIndex", pageNo);
        // Must stay equal to the 10 used in onResponse, which decides whether more pages exist.
        params.put("pageSize", 10);
        // The URL is built from the stored IP and PORT preferences. The TAG tag lets onDestroy
        // cancel the request.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONTACT_SEARCHPERSON)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new ContactTreeCallBack());

    }

    class ContactTreeCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            lv.stopLoadMore();
            lv.stopRefresh();
            // Re-opens typed searches after a failed request.
            isOk = true;
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            lv.stopLoadMore();
            lv.stopRefresh();
            try {
                Gson gson = new Gson();
                SearchContactPersonBean searchContactPersonBean = gson.fromJson(t, SearchContactPersonBean.class);
                if (personList == null) {
                    personList = new ArrayList<>();
                }
                // pageNo is read when the reply arrives, so it reflects the most recent getData
                // call.
                if (pageNo == 1) {
                    personList = searchContactPersonBean.getResultValue();
                } else {
                    personList.addAll(searchContactPersonBean.getResultValue());
                }
                // A page shorter than 10 rows ends paging: 7 rows disable load-more. Exactly 10
                // rows leave load-more on even if no further page exists.
                if (searchContactPersonBean.getResultValue().size() < 10) {
                    lv.setPullLoadEnable(false);
                } else {
                    lv.setPullLoadEnable(true);
                }
                // The list is handed to handler, which updates the adapter and sets isOk back to
                // true.
                Message msg = handler.obtainMessage();
                msg.obj = personList;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (lv != null) {
                List<ContactTreeBean.ResultValueBean.PersonListBean> personList = (List<ContactTreeBean.ResultValueBean.PersonListBean>) msg.obj;
                // New people enter resPerson as false, and people already present keep their
                // value, so checks survive later searches. An empty result skips this step but
                // still replaces the adapter list with the empty list.
                if (personList.size() > 0) {
                    if (resPerson.size() <= 0) {
                        for (int i = 0; i < personList.size(); i++) {
                            resPerson.put(personList.get(i), false);
                        }
                    } else {
                        //保留已经选中的数据
                        for (int i = 0; i < personList.size(); i++) {
                            if (!resPerson.containsKey(personList.get(i))) {
                                resPerson.put(personList.get(i), false);
                            }
                        }
                    }
                }
                csadapter.setList(personList, resPerson);
                csadapter.notifyDataSetChanged();
            }
            // Set even when lv is null, so typed searches always resume after a reply reaches this
            // handler.
            isOk = true;
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page of the last keyword.
        pageNo = 1;
        getData(keywords);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page of the last keyword; onResponse appends it because pageNo is now
        // above 1.
        ++pageNo;
        getData(keywords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight under this activity's tag.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
