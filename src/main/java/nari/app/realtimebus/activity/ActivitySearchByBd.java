/*
 * Keyword-suggestion search screen built on the Baidu Maps SDK. Each text change in either search
 * box clears the list when the box is empty; otherwise it requests suggestions for the typed text
 * in one fixed city. The asynchronous reply is filtered and passed to the list adapter. The
 * fromType extra picks which search layout is visible, and the value 1 also replaces the title. A
 * broadcast with action SUG_SUC closes the screen; it is registered in init and unregistered in
 * onDestroy. The POI search object gets this activity as its listener, and its callbacks only log
 * or show a not-found toast.
 */
package nari.app.realtimebus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.SearchBdAdapter;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.utils.Log;

public class ActivitySearchByBd extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {


    private ListView addressXlv;
    private EditText searchEt;
    private View backView;
    private EditText searchEt1;
    private SearchBdAdapter searchAdapter;
    private int pageNo = 1;
    private static final int pageCount = 20;
    // 检索相关
    private PoiSearch mPoiSearch = null;
    // suggest搜索相关
    private SuggestionSearch mSuggestionSearch = null;
    private List<SuggestionInfo> suggest;
    private int radius = 500;
    private View searchLayout;

    private int fromType;
    private View sugLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_bybd);
        backView= findViewById(R.id.layBack);
        fromType=getIntent().getIntExtra("fromType",0);
        searchLayout=findViewById(R.id.search_rlayout);
        sugLayout=findViewById(R.id.sug_layout);
        // fromType 0 shows the plain search bar and 1 shows the suggestion layout. Any other value
        // leaves both layouts as the layout file sets them.
        if(fromType==0){
            searchLayout.setVisibility(View.VISIBLE);
            sugLayout.setVisibility(View.GONE);
        }else if(fromType==1){
            searchLayout.setVisibility(View.GONE);
            sugLayout.setVisibility(View.VISIBLE);
            TextView tvTitle  = (TextView) findViewById(R.id.tv_title);
            tvTitle.setText("班车停靠点");

        }


        addressXlv = (ListView) findViewById(R.id.xlv);

        searchEt = (EditText) findViewById(R.id.search_et);
        searchEt1 = (EditText) findViewById(R.id.search_et1);
        listener();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        // The adapter starts with a null list and also receives fromType. Every later change to
        // the shown rows goes through refreshList.
        searchAdapter=new SearchBdAdapter(this,null,fromType);
        addressXlv.setAdapter(searchAdapter);
        // The matching unregisterReceiver call is in onDestroy, so the receiver is active only
        // while this activity instance exists.
        registerReceiver(bdreveiver,new IntentFilter("SUG_SUC"));
    }

    private void listener() {
        backView.setOnClickListener(this);
        // Both boxes share one watcher class, so typing in either box sends the same suggestion
        // request. For fromType 0 or 1 only one of the two layouts is visible.
        searchEt.addTextChangedListener(new MyTextWatcher());
        searchEt1.addTextChangedListener(new MyTextWatcher());
    }

    @Override
    public void onClick(View v) {
        if(v==backView){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bdreveiver);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        Log.i("onGetPoiResult","onGetPoiResult");
        // A null result or a not-found code shows a toast with a 3000 duration and returns. Other
        // outcomes fall through without touching the list.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", 3000)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        Log.i("onGetPoiDetailResult","onGetPoiDetailResult");
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        Log.i("onGetPoiIndoorResult","onGetPoiIndoorResult");
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null response or a null suggestion list clears the displayed rows instead of leaving
        // old ones on screen.
        if (res == null || res.getAllSuggestions() == null) {
            searchAdapter.refreshList(null);
            return;
        }
        suggest = res.getAllSuggestions();
        if (suggest != null) {
            // Entries without a coordinate (pt null) are collected first and removed in a second
            // loop. Removing inside the index loop would skip the element after each removal.
            // Example: [A with pt, B null, C null] leaves [A].
            List<SuggestionInfo> nullPtList = new ArrayList<>();
            for (int i=0; i < suggest.size(); i++){
                SuggestionInfo info = suggest.get(i);
                if (info.pt == null) {
                    nullPtList.add(info);
                }
            }

            for (int j=0; j < nullPtList.size(); j++){
                SuggestionInfo info = nullPtList.get(j);
                suggest.remove(info);
            }
        }
        searchAdapter.refreshList(suggest);
    }

    /**
     * 百度地图关键字联想搜索
     */
    private void searchByBd(String area) {
        // The request is asynchronous and its reply arrives in onGetSuggestionResult. When typing
        // is fast, several requests can be in flight, and each reply refreshes the list when it
        // arrives.
        mSuggestionSearch
                .requestSuggestion((new SuggestionSearchOption()).keyword(area)
                        .city("南京"));
    }

    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // An empty box clears the cached suggestions and the list without sending any network
            // request.
            if(s.length()<=0){
                suggest=null;
                searchAdapter.refreshList(suggest);
            }else {
                searchByBd(s.toString());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * The field is initialised when the object is constructed, so it already exists when init
     * registers it.
     */
    private BdReceiver bdreveiver=new BdReceiver();

    class BdReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
