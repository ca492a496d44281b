/*
 * Runs the search entry screen: it shows saved search history and hot words as tappable tags and
 * starts GoodsSearchResultActivity for the chosen keyword. History is kept in
 * ShoppingMallSharePreference as a JSON array string, newest first. saveSearchKey rewrites that
 * array before every search, and getHistoryData rebuilds the tags from it. Hot words come from
 * PresenterImpl, which replies through getSuccessResponse or getFailResponse. Each search is
 * started for a result with intentCode. onActivityResult then either reopens the keyboard for a
 * new search or finishes this screen too, depending on the isShowKeyboard flag the result screen
 * returns.
 */
package com.evmeren.shoppingmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.presenter.PresenterImpl;
import com.evmeren.shoppingmall.utils.ShoppingMallSharePreference;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.StringUtil;

/**
 * 搜索界面
 */
public class GoodsSearchActivity extends BaseActivity implements Contract.MallHomePageView
{

    private ImageView     ivSearch;
    private EditText      etSearch;//搜索框
    private ImageView     imgBack;
    private LinearLayout  layoutHistory;
    private LinearLayout  layoutDelete;
    private TagFlowLayout historyFlowLayout;
    private TagFlowLayout hotFlowLayout;
    private LayoutInflater mInflater;
    private PresenterImpl presenter;
    /**
     * Cap on stored history entries; once the array already holds this many, saveSearchKey drops
     * the last (oldest) entry.
     */
    private int           saveHistoryCount = 5;//保存历史记录条数
    private List<String> historyList    = new ArrayList<>();
    private List<String> hotList        = new ArrayList<>();
    /**
     * Request code for the result screen; onActivityResult acts only on replies that carry this
     * code.
     */
    private int  intentCode = 1000;
    private String isJD = "";
    private String catalogId = "";

    @Override
    public void init(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_goods_search);
        imgBack = (ImageView) findViewById(R.id.img_back);
        // Both extras are read as Strings and passed on unchanged by intoSearch; catalogId keeps
        // its default when the extra is absent, so a null catalog id is never put into the result
        // intent.
        Bundle bundle = getIntent().getExtras();
        isJD = (String) bundle.get("isJD");
        String catalogIdExtra = (String) bundle.get("catalogId");
        if (catalogIdExtra != null)
            catalogId = catalogIdExtra;
        imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mInflater = LayoutInflater.from(this);
        // initView must run first, because getHistoryData and the hot-word callback write into the
        // views it looks up.
        initView();
        //获取搜索历史记录
        getHistoryData();
        //获取热门词汇
        getHotWords();

    }

    private void initView()
    {
        layoutDelete = (LinearLayout) findViewById(R.id.layout_delete);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setFocusable(true);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        layoutHistory = (LinearLayout) findViewById(R.id.layout_history);
        hotFlowLayout = (TagFlowLayout) findViewById(R.id.hot_flowlayout);
        historyFlowLayout = (TagFlowLayout) findViewById(R.id.history_flowlayout);

        // Opens the soft keyboard half a second later on this thread's looper, after the screen
        // has been set up.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                showKeyboard();
            }

        }, 500);
        ivSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty box only shows a hint; otherwise the key is saved before launching, so
                // the stored history is already updated when this screen returns.
                if (StringUtil.empty(etSearch.getText()
                                          .toString()))
                {
                    Toast.makeText(GoodsSearchActivity.this, "请输入商品名称", Toast.LENGTH_SHORT)
                         .show();
                }
                else
                {
                    saveSearchKey();
                    intoSearch();
                }
            }
        });
        layoutDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing writes an empty JSON array, so later reads parse to zero entries and
                // the next getHistoryData keeps the section hidden.
                layoutHistory.setVisibility(View.GONE);
                JSONArray jsonArray = new JSONArray();
                ShoppingMallSharePreference.setHistorySearchsKey(GoodsSearchActivity.this, jsonArray.toString());
            }
        });
    }

    private void intoSearch()
    {
        // The keyword is read from the box at launch time, so callers that fill the box from a tag
        // must set its text first.
        Intent intent = new Intent(this, GoodsSearchResultActivity.class);
        intent.putExtra("searchKey", etSearch.getText()
                                             .toString());
        intent.putExtra("isJD", isJD);
        intent.putExtra("catalogId", catalogId);
        startActivityForResult(intent, intentCode);
    }

    //保存搜索历史记录
    private void saveSearchKey()
    {

        // Moves the current keyword to the front of the stored history. Example with the cap of 5:
        // [a,b,c,d,e] plus f gives [f,a,b,c,d]. Plus c instead removes c first, leaving four
        // entries, so nothing else is dropped and the result is [c,a,b,d,e].
        String history = ShoppingMallSharePreference.getHistorySearchKey(GoodsSearchActivity.this);
        JSONArray jsonArray = JSON.parseArray(history);
        //删除
        for (int i = 0; i < jsonArray.size(); i++)
        {
            if (jsonArray.get(i)
                         .equals(etSearch.getText()
                                         .toString()))
            {
                jsonArray.remove(i);
                break;//及时跳出for循环，防止指针溢出
            }
        }
        // Runs after the duplicate removal, so searching a keyword that is already stored never
        // pushes out an older entry.
        if (jsonArray.size() >= saveHistoryCount)
        {
            jsonArray.remove(jsonArray.size() - 1);
        }
        jsonArray.add(0, etSearch.getText()
                                 .toString());
        ShoppingMallSharePreference.setHistorySearchsKey(GoodsSearchActivity.this, jsonArray.toString());
    }

    private void getHotWords()
    {
        // The presenter is created lazily and reused; its replies come back to this activity
        // through the Contract view callbacks.
        if (presenter == null)
        {
            presenter = new PresenterImpl(this);
        }
        presenter.initGetHotWords();
    }

    private void getHistoryData()
    {
        // Rebuilds historyList from storage on each call, so it can be rerun after a search to
        // show the new order.
        String history = ShoppingMallSharePreference.getHistorySearchKey(GoodsSearchActivity.this);
        JSONArray jsonArray = JSON.parseArray(history);
        historyList.clear();
        for (int i = 0; i < jsonArray.size(); i++)
        {
            historyList.add(jsonArray.get(i)
                                     .toString());
        }

        // With no entries the section is made invisible; a non-empty history makes it visible
        // again, even after the delete button set it to GONE.
        if (jsonArray.size() == 0)
        {
            layoutHistory.setVisibility(View.INVISIBLE);
        }
        else
        {
            layoutHistory.setVisibility(View.VISIBLE);
            historyFlowLayout.setAdapter(new TagAdapter<String>(historyList)
            {

                @Override
                public View getView(FlowLayout parent, int position, String o)
                {
                    // Each tag is inflated without attaching it to the parent; the flow layout
                    // places the returned view itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.layout_flowlayout_textview, historyFlowLayout, false);
                    tv.setText(o);
                    return tv;
                }
            });
            historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
            {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent)
                {
                    // The box text is set first because saveSearchKey and intoSearch both read the
                    // keyword from etSearch.
                    etSearch.setText(historyList.get(position));
                    saveSearchKey();
                    intoSearch();
                    return true;
                }
            });
        }
    }

    //设置隐藏输入法
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                               .getWindowToken(), 0); // 强制隐藏键盘
    }

    //显示弹出输入法
    private void showKeyboard()
    {
        // toggleSoftInput flips the current state, so hiding first makes the toggle open the
        // keyboard rather than close one that is already open.
        hideKeyboard();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void getFailResponse(String failMsg)
    {
        this.ShowToast(failMsg);

    }

    /**
     * The hot-word request is the only one this screen issues, so a success reply is read as the
     * hot-word list, and each element of resultValue becomes one tag.
     */
    @Override
    public void getSuccessResponse(JSONObject succ)
    {

        JSONArray jsonArray = succ.getJSONArray("resultValue");
        hotList.clear();
        for (int i = 0; i < jsonArray.size(); i++)
        {
            hotList.add(jsonArray.get(i)
                                 .toString());
        }
        hotFlowLayout.setAdapter(new TagAdapter<String>(hotList)
        {

            @Override
            public View getView(FlowLayout parent, int position, String o)
            {
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flowlayout_textview, hotFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });
        // Tapping a hot word acts like typing it and pressing search, and it also adds the word to
        // history.
        hotFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                etSearch.setText(hotList.get(position));
                saveSearchKey();
                intoSearch();
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, including a cancelled one, leaves the screen as it is.
        if (resultCode == RESULT_OK && requestCode == intentCode)
        {
            // History is reloaded because saveSearchKey changed it before the result screen
            // opened.
            getHistoryData();
            if (data != null)
            {
                // true means the user wants to edit the search: the cursor moves to the end of the
                // kept keyword and the keyboard reopens after the same 500 ms delay. false means
                // they left the results, so this screen closes as well.
                boolean isShowKeyboard = data.getBooleanExtra("isShowKeyboard", false);
                if (isShowKeyboard)
                {
                    etSearch.setSelection(etSearch.getText()
                                                  .toString()
                                                  .length());
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            showKeyboard();
                        }

                    }, 500);
                }
                else
                {
                    finish();
                }
            }
        }
    }
}
