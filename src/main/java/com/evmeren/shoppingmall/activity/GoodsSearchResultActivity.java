/*
 * Runs the search results screen: it pages goods from the server for a keyword or catalog id, lets
 * the user re-sort them, and opens a goods detail page on tap. Paging and sorting share indexPage
 * and flag, and every request reads both. Page-1 replies replace searchResultList, later pages
 * append to it, and a failed later page rolls indexPage back. PresenterImpl sends the request
 * built in searchGoods and answers through getSuccessResponse or getFailResponse. Each exit
 * handled here returns RESULT_OK with isShowKeyboard: true from the search bar, false from back.
 * That flag tells GoodsSearchActivity whether to reopen its keyboard or close as well.
 */
package com.evmeren.shoppingmall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.SearchResultAdapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;
import com.evmeren.shoppingmall.presenter.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.xlistview.XListView;

public class GoodsSearchResultActivity extends BaseActivity implements Contract.MallHomePageView, XListView.IXListViewListener, View.OnClickListener
{

    private XListView          resultListview;
    private ImageView          imgBack;
    private SearchResultAdapter searchResultAdapter;
    public List<GoodsInfoBean> searchResultList = new ArrayList<>();
    private PresenterImpl presenter;
    private LinearLayout  layoutRanking;
    private LinearLayout  layoutScale;
    private LinearLayout  layoutPrice;
    private TextView      tvSearch;
    private ImageView     ivSearch;
    private ProgressDialog mProgressDialog;
    /**
     * Page size and 1-based page number sent with each request; onLoadMore advances indexPage, and
     * onRefresh or a sort change resets it to 1.
     */
    private int           pageSize  = 20;//分页查询，每页显示条数
    private int           indexPage = 1;//查询第几页
    /**
     * Sort code sent as the request's flag; onClick sets it to 4 or 3, or alternates between 1 and
     * 2 for price.
     */
    private int           flag      = 4;//排序方式
    private TextView tvNoDataTip;
    private String isJD = "";
    private String catalogId = "";


    @Override
    public void init(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_search_result);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // false tells the search screen to finish too, so going back skips past it.
                intent.putExtra("isShowKeyboard", false);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // searchKey must be set before initView, which shows it in the bar. initData needs the
        // list view found in initView, and the adapter must exist before the first reply arrives.
        searchKey = getIntent().getExtras()
                               .getString("searchKey");
        Bundle bundle = getIntent().getExtras();
        isJD = (String) bundle.get("isJD");
        catalogId = (String) bundle.get("catalogId");
        initView();
        initData();
        // The dialog is shown only for this first load; closeProgress nulls it, so later pages and
        // sort changes load without it.
        this.showProgress();
        this.searchGoods();
        resultListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The item is taken from the list's own adapter at the clicked position rather
                // than indexed into searchResultList.
                GoodsInfoBean infoBean = (GoodsInfoBean) parent.getAdapter()
                                                               .getItem(position);
                Intent intent = new Intent(GoodsSearchResultActivity.this, GoodsDisplayActivity.class);
                intent.putExtra("goodsId", infoBean.getGoodsId());
                startActivity(intent);
            }
        });
    }

    /**
     * Keyword received from the search screen; it is sent as goodsName and shown in the search
     * bar.
     */
    String searchKey = "";

    private void initView()
    {
        tvSearch = (TextView) findViewById(R.id.tv_search);
        ivSearch = (ImageView) findViewById(R.id.img_search);
        tvSearch.setText(searchKey);

        resultListview = (XListView) findViewById(R.id.result_listview);
        // Only load-more paging is enabled; onLoadMore is reached through the listener set next.
        resultListview.setPullLoadEnable(true);
        resultListview.setPullRefreshEnable(false);
        resultListview.setXListViewListener(this);
        tvNoDataTip = (TextView) findViewById(R.id.tv_nodata);

        layoutRanking = (LinearLayout) findViewById(R.id.layout_ranking);
        layoutScale = (LinearLayout) findViewById(R.id.layout_scale);
        layoutPrice = (LinearLayout) findViewById(R.id.layout_price);

        layoutRanking.setOnClickListener(this);
        layoutScale.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);

        tvSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                // Tapping the bar or the search icon returns to the search screen with its
                // keyboard reopened for editing.
                intent.putExtra("isShowKeyboard", true);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.putExtra("isShowKeyboard", true);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void searchGoods()
    {
        if (presenter == null)
        {
            presenter = new PresenterImpl(this);
        }
        // A request needs a keyword or a catalog id; with neither, the list's refresh and
        // load-more indicators are stopped and no request is sent.
        if (StringUtil.empty(searchKey) && StringUtil.empty(catalogId))
        {
            Toast.makeText(GoodsSearchResultActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT)
                 .show();
            resultListview.stopRefresh();
            resultListview.stopLoadMore();
            return;
        }
        // All values go as strings inside a params object. For page 2 with the default sort, the
        // object holds goodsName = the key, flag "4", pageNo "2", pageSize "20", plus catalogId
        // and isJD.
        JSONObject object = new JSONObject();
        object.put("goodsName", searchKey);
        object.put("flag", flag + "");
        object.put("pageNo", indexPage + "");
        object.put("catalogId", catalogId + "");
        object.put("pageSize", pageSize + "");
        object.put("isJD", isJD + "");
        JSONObject object2 = new JSONObject();
        object2.put("params", object);

        presenter.initSearchGoodsByKey(object2.toString());

    }

    private void initData()
    {
        // The adapter holds the same list object that the replies fill, so notifyDataSetChanged is
        // enough to show new rows.
        searchResultAdapter = new SearchResultAdapter(searchResultList, this);
        resultListview.setAdapter(searchResultAdapter);
    }

    @Override
    public void getFailResponse(String failMsg)
    {

        this.closeProgress();
        this.ShowToast(failMsg);
        // On a failed later page indexPage goes back by one, so the next load-more asks for the
        // same page again. A failure at page 3 leaves indexPage at 2, and the next onLoadMore
        // requests page 3.
        if (indexPage == 1)
        {
            resultListview.stopRefresh();
        }
        else
        {
            resultListview.stopLoadMore();
            indexPage--;
        }
    }

    @Override
    public void getSuccessResponse(JSONObject succ)
    {
        this.closeProgress();
        JSONArray jsonArray = succ.getJSONArray("resultValue");
        // The empty-state tip is hidden first and shown again only for an empty first page.
        tvNoDataTip.setVisibility(View.GONE);
        if (indexPage == 1)
        {
            // Page 1 replaces the list, so rows from an older sort order are not mixed in; later
            // pages append.
            searchResultList.clear();
            resultListview.stopRefresh();
            if (jsonArray.size() == 0)
            {
                tvNoDataTip.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            resultListview.stopLoadMore();
            if (jsonArray.size() == 0)
            {
                // An empty later page only shows a toast, and the rows already shown stay.
                this.ShowToast("没有更多");
            }
        }
        for (int i = 0; i < jsonArray.size(); i++)
        {
            JSONObject jObject = jsonArray.getJSONObject(i);
            GoodsInfoBean infoBean = new GoodsInfoBean();
            infoBean.setData(jObject);
            searchResultList.add(infoBean);
        }

        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh()
    {
        indexPage = 1;
        searchGoods();
    }

    @Override
    public void onLoadMore()
    {
        // Advances the page before requesting; getFailResponse undoes this if the request fails.
        indexPage++;
        searchGoods();
    }

    @Override
    public void onClick(View v)
    {
        // Each choice restyles the bar, sets the sort code and restarts at page 1.
        if (v.getId() == R.id.layout_ranking)
        {
            changeFilterShow(v.getId());
            flag = 4;
            indexPage = 1;
            searchGoods();
        }
        else if (v.getId() == R.id.layout_scale)
        {
            changeFilterShow(v.getId());
            flag = 3;
            indexPage = 1;
            searchGoods();

        }
        else if (v.getId() == R.id.layout_price)
        {
            changeFilterShow(v.getId());
            // From any other sort, the first tap gives code 1 with the up icon. A tap while the
            // code is 1 gives 2 with the down icon, replacing the up icon changeFilterShow just
            // set. A tap at 2 goes back to 1.
            if (flag != 1)
            {
                flag = 1;
                ((ImageView)(layoutPrice.getChildAt(1))).setImageResource(R.drawable.goods_search_price_up);
            }
            else
            {
                flag = 2;
                ((ImageView)(layoutPrice.getChildAt(1))).setImageResource(R.drawable.goods_search_price_down);
            }
            indexPage = 1;
            searchGoods();
        }
    }

    //重置切换条件UI
    private void changeFilterShow(int viewId)
    {
        ((TextView)(layoutRanking.getChildAt(0))).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView)(layoutScale.getChildAt(0))).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView)(layoutPrice.getChildAt(0))).setTextColor(getResources().getColor(R.color.color_666666));
        ((ImageView)(layoutRanking.getChildAt(1))).setImageResource(R.drawable.search_down_normal);
        ((ImageView)(layoutPrice.getChildAt(1))).setImageResource(R.drawable.search_price_normal);

        // Every tab is first reset to the normal colour and icon, then only the chosen one is
        // highlighted. Each tab layout must hold a TextView at child 0, and the ranking and price
        // layouts an ImageView at child 1, or the casts fail.
        if (viewId == R.id.layout_ranking)
        {
            ((TextView)(layoutRanking.getChildAt(0))).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView)(layoutRanking.getChildAt(1))).setImageResource(R.drawable.search_down_selected);
        }
        else if ((viewId == R.id.layout_scale))
        {
            ((TextView)(layoutScale.getChildAt(0))).setTextColor(getResources().getColor(R.color.thimcolor));
        }
        else if ((viewId == R.id.layout_price))
        {
            ((TextView)(layoutPrice.getChildAt(0))).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView)(layoutPrice.getChildAt(1))).setImageResource(R.drawable.goods_search_price_up);
        }
    }

    /**
     * 显示ProgressDialog
     */
    private void showProgress()
    {
        // The dialog is created when absent and reused while it exists.
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);

        }
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
    }

    /**
     * 取消掉ProgressDialog
     */
    protected void closeProgress()
    {

        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            // Nulling it makes later calls, such as replies for later pages, do nothing.
            mProgressDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key returns the same false flag as the back icon, so the search screen
        // closes too.
        if (keyCode == event.KEYCODE_BACK)
        {
            Intent intent = new Intent();
            intent.putExtra("isShowKeyboard", false);
            setResult(RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
