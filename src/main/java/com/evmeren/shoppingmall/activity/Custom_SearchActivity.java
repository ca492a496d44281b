/*
 * Search screen that pops up the soft keyboard after a short delay, loads hot-word tags through
 * the presenter, and opens the goods search result screen for typed text or a tapped tag. The
 * presenter reports back through getSuccessResponse or getFailResponse, and a success rebuilds the
 * tag list and its click handling. The result screen is started with request code intentCode. When
 * it returns OK, its isShowKeyboard flag decides whether to reopen the keyboard here or close this
 * screen as well.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.presenter.PresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.StringUtil;

/**
 * 搜索页
 */

public class Custom_SearchActivity extends BaseActivity implements Contract.MallHomePageView {
    private ImageView imgBack;
    private EditText etSearch;
    private ImageView ivSearch;
    private TagFlowLayout customFlowLayout;
    private int saveHistoryCount=5;             //保存条目数
    private PresenterImpl presenter;            //搜索热词请求
    /**
     * Backs both the tag adapter and the tag click lookup, so a position in the layout is an index
     * into this list.
     */
    private List<String> hotList=new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Request code sent with the result screen launch and checked again in onActivityResult.
     */
    private int intentCode=1000;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_search);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mInflater=LayoutInflater.from(this);
        initView();
        getHotWords();
    }

    private void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setHint("输入交易相关信息");
        etSearch.setFocusable(true);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        customFlowLayout=(TagFlowLayout)findViewById(R.id.custom_detail_flowlayout);
        // Waits 500 ms after the views are bound before opening the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //弹出软键盘
                showKeyboard();
            }
        }, 500);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input only shows a toast, so no search screen opens.
                if(StringUtil.empty(etSearch.getText().toString())){
                    Toast.makeText(Custom_SearchActivity.this,"请输入商品名称",Toast.LENGTH_SHORT).show();
                    return;
                }
                intoSearch();
            }
        });
    }

    //去搜索
    private void intoSearch() {
        // Both the search icon and tag taps end here, and the query is always read from the
        // current text of the field.
        Intent intent = new Intent(Custom_SearchActivity.this, GoodsSearchResultActivity.class);
        intent.putExtra("searchKey", etSearch.getText().toString());
        // The flag is passed as the string "0", not a boolean.
        intent.putExtra("isJD", "0");
        startActivityForResult(intent,intentCode);
    }

    //搜索热词
    private void getHotWords(){
        // The presenter is created on first use and reused on later calls.
        if(presenter==null){
            presenter=new PresenterImpl(this);
        }
        presenter.initGetHotWords();
    }

    /**
     * 隐藏键盘
     *
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     */
    private void showKeyboard() {
        // 这里显示键盘
        hideKeyboard();//这步很重要
        // toggleSoftInput flips the keyboard's state, so the hide call just before it makes the
        // toggle open the keyboard rather than close one already showing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void getFailResponse(String failMsg) {
        ShowToast(failMsg);
    }

    @Override
    public void getSuccessResponse(JSONObject succ) {
        JSONArray array=succ.getJSONArray("resultValue");
        // The list is cleared before refilling, so a repeated response replaces the tags instead
        // of appending to them.
        hotList.clear();
        // Each entry of resultValue becomes one tag as its string form, e.g. a two-element array
        // gives two tags at positions 0 and 1.
        for(int i=0;i<array.size();i++){
            hotList.add(array.get(i).toString());
        }
        // A fresh adapter is set on every success so the layout redraws from the refilled list.
        customFlowLayout.setAdapter(new TagAdapter<String>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flowlayout_textview,
                        customFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        customFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The text must be set first because intoSearch reads the query from the field.
                etSearch.setText(hotList.get(position));
                intoSearch();
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another code or without RESULT_OK are ignored, and so is a null data
        // intent.
        if (resultCode==RESULT_OK&&requestCode==intentCode){
            if (data!=null) {
                boolean isShowKeyboard = data.getBooleanExtra("isShowKeyboard", false);
                if (isShowKeyboard) {
                    // Puts the cursor after the existing text so typing continues the last query.
                    etSearch.setSelection(etSearch.getText().toString().length());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //弹出软键盘
                            showKeyboard();
                        }
                    }, 500);
                } else {
                    // A false or missing flag closes this screen too, going back past the search
                    // page.
                    finish();
                }
            }
        }
    }
}
