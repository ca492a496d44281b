/*
 * Lets the user search contacts by keyword and pick people, then hands the chosen people back to
 * the calling screen. People already chosen arrive in the "listPersion" extra and are marked
 * selected in a person-to-flag map that the list adapter also receives. Typing letters, digits or
 * CJK characters posts a paged JSON search, and the callback passes the combined pages to a
 * Handler that adds new people as unselected and refreshes the adapter. Pull-to-refresh and
 * load-more repeat the last keyword with the page reset or advanced. The confirm button returns
 * the flagged people under result code 1000, and back returns an empty list under the same code.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.annotation.SuppressLint;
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
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.contact.bean.SearchContactPersonBean;
import nari.mip.console.tongzhigonggao.adapter.ContectSerchAdapter;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述 通知公告联系人搜索界面
 */
@SuppressLint("HandlerLeak")
public class TongZHiGongGao_ContectSerchActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private EditText edtSearch;
    private String TAG = "TongZHiGongGao_ContectSerchActivity";
    private ImageButton project_clear;
    /**
     * Selection state keyed by person: true means chosen. The adapter is given this same map, and
     * the confirm button builds its result from the true entries. Lookups depend on the bean's
     * equals and hashCode.
     */
    private ArrayMap<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> resPerson = new ArrayMap<>();
    private ContectSerchAdapter csadapter = null;
    private TextView tv_queding;
    private XListView lv;
    /**
     * Search results gathered so far for the current keyword: page 1 replaces it and later pages
     * are appended to it.
     */
    List<ContactTreeBean.ResultValueBean.PersonListBean> personList = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
    /**
     * 1-based page sent as pageIndex. getData resets it to 1 when the keyword changes, and
     * onLoadMore increments it.
     */
    private int pageNo = 1;
    /**
     * Last keyword sent, which refresh and load-more search again.
     */
    private String keywords = "";
    LinearLayout jiazai;
    private boolean isOk = true;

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

        // The caller must supply this extra as a list. A non-empty list marks every entry selected
        // and changes the button from cancel to confirm.
        List<ContactTreeBean.ResultValueBean.PersonListBean> listP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) getIntent().getSerializableExtra("listPersion");
        if (listP.size() > 0) {//已选中的联系人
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
        }else{
            listP = new ArrayList<>();
        }

        if (csadapter == null) {
            // The adapter first shows the preselected people, or nothing if none were passed.
            csadapter = new ContectSerchAdapter(listP, resPerson);
            lv.setAdapter(csadapter);
        } else {
            csadapter.setList(listP, resPerson);
            csadapter.notifyDataSetChanged();
        }

        // The keyboard is asked for capital letters and no suggestions. The search regex below
        // still accepts lower-case letters.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        edtSearch.setInputType(inputType);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                project_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // isOk lets only one search run at a time. It is cleared below once a request is
                // sent and set again after the handler has applied the results or the request
                // fails. Text typed in
                // between is not searched. The early returns for empty, single-digit or
                // non-matching text leave isOk true.
                if (isOk) {
                    String editText = edtSearch.getText() + "";
                    if (TextUtils.isEmpty(editText)) {
                        project_clear.setVisibility(View.GONE);
                        return;
                    } else {
                        // Only the single digits 1 to 9 are skipped, so "0" alone still matches
                        // the pattern and is searched.
                        if ("1".equals(editText) || "2".equals(editText) || "3".equals(editText)
                                || "4".equals(editText) || "5".equals(editText) || "6".equals(editText)
                                || "7".equals(editText) || "8".equals(editText) || "9".equals(editText)) {//单个数字不搜索
                            return;
                        }
                        // Allows only ASCII letters, digits and CJK characters in U+4E00 to
                        // U+9FA5. For example, "张3" is searched, while "a b" or "a-b" returns
                        // without a request because of the space or hyphen.
                        if (editText.matches("^([A-Za-z0-9]|[\\u4E00-\\u9FA5])*$")) {
                            try {
                                getData(editText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            project_clear.setVisibility(View.VISIBLE);
                            tv_queding.setText("确定");
                        } else {
                            return;
                        }
                    }
                }
                isOk = false;
            }
        });

        project_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with empty text, which hides this
                // button when no search is running.
                edtSearch.setText("");
            }
        });

        edtSearch.setFocusable(true);
        edtSearch.setFocusableInTouchMode(true);
        edtSearch.requestFocus();
        Timer timer = new Timer();
        // Opens the keyboard after about one second, off the main thread, so the layout has time
        // to settle after focus is requested.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtSearch, 0);
            }
        }, 998);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (edtSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The forced show is followed by a toggle so the keyboard also appears when resuming
            // from the background.
            imm.showSoftInput(edtSearch, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (edtSearch != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same button reads "取消" or "确定". Either way it returns the true entries of
            // resPerson, which is an empty list when nothing was preselected or ticked.
            case R.id.tv_queding://完成
                List<ContactTreeBean.ResultValueBean.PersonListBean> listP = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
                for (Map.Entry<ContactTreeBean.ResultValueBean.PersonListBean, Boolean> entry : resPerson.entrySet()) {
                    if (entry.getValue()) {
                        listP.add(entry.getKey());
                    }
                }
                Intent data = new Intent();
                data.putExtra("listPersion", (Serializable) listP);
                // Result code 1000 is shared with onBackPressed, so the caller tells the two apart
                // only by the list contents.
                setResult(1000, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back drops every selection, including the preselected people, and returns an empty list.
        List<ContactTreeBean.ResultValueBean.PersonListBean> listP = new ArrayList<ContactTreeBean.ResultValueBean.PersonListBean>();
        Intent data = new Intent();
        data.putExtra("listPersion", (Serializable) listP);
        setResult(1000, data);
        finish();
    }


    public void getData(String keywords) {
        // A new keyword restarts at page 1, while the same keyword keeps the page that refresh or
        // load-more has set.
        if (!this.keywords.equals(keywords)) {
            this.keywords = keywords;
            pageNo = 1;
        }
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("matchCondition", keywords);
        params.put("comId", comId);
        params.put("personShowtree", personShowtree);
        params.put("pageIndex", pageNo);
        // The page size of 10 must match the size check in onResponse that turns load-more on or
        // off.
        params.put("pageSize", 10);

        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONTACT_SEARCHPERSON)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new ContactTreeCallBack());
    }

    @Override
    public void onRefresh() {
        // Returning to page 1 makes onResponse replace the list instead of appending to it.
        pageNo = 1;
        getData(this.keywords);
    }

    @Override
    public void onLoadMore() {
        pageNo = pageNo + 1;
        getData(this.keywords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending searches by tag so no callback posts results after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    class ContactTreeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            lv.stopLoadMore();
            lv.stopRefresh();
            // Lets the next text change start a search again after a failed request.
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
                // Page 1 replaces personList with the parsed list. Later pages are added to it, so
                // page 2 with 10 hits on top of page 1's 10 gives 20 rows.
                if (pageNo == 1) {
                    personList = searchContactPersonBean.getResultValue();
                } else {
                    personList.addAll(searchContactPersonBean.getResultValue());
                }
                // Fewer than 10 hits means the last page was reached. For example, 7 hits turns
                // load-more off and 10 hits keeps it on.
                if (searchContactPersonBean.getResultValue().size() < 10) {
                    lv.setPullLoadEnable(false);
                } else {
                    lv.setPullLoadEnable(true);
                }
                // The list goes through the handler so that the map and the adapter are updated in
                // handleMessage.
                Message msg = handler.obtainMessage();
                msg.obj = personList;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created as a field without a Looper, so it is bound to the looper of the thread that builds
     * the activity. handleMessage therefore runs there, not in the HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (lv != null) {
                List<ContactTreeBean.ResultValueBean.PersonListBean> personList = (List<ContactTreeBean.ResultValueBean.PersonListBean>) msg.obj;
                if (personList.size() > 0) {
                    // Both branches give the same outcome: people not seen before are added as
                    // unselected, and people already in the map keep their flag. This keeps
                    // earlier choices across searches.
                    if (resPerson.size() <= 0) {
                        for (int i = 0; i < personList.size(); i++) {
                            resPerson.put(personList.get(i), false);
                        }
                    } else {
                        for (int i = 0; i < personList.size(); i++) {
                            if (!resPerson.containsKey(personList.get(i))) {
                                resPerson.put(personList.get(i), false);
                            }
                        }
                    }
                }
                // The adapter now shows only the current search results, but resPerson still holds
                // every person seen, so ticks on people from earlier searches stay in the result.
                csadapter.setList(personList, resPerson);
                csadapter.notifyDataSetChanged();
            }
            // Reopens the search gate, even when lv is null, so the next text change can send a
            // request.
            isOk = true;
        }
    };
}
