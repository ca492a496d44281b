/*
 * Shows a paged, sortable list of goods search results. init reads searchKey, isJD, catalogId and
 * title from the launching intent, builds the views, binds searchResultList to a
 * SearchResultAdapter and starts the first search through PresenterImpl, which answers through
 * getSuccessResponse or getFailResponse. The fields indexPage and flag are the shared state:
 * pull-up loading advances indexPage, the three filter bars set flag and reset indexPage to 1, and
 * each of these then calls searchGoods, which sends both. A page-1 answer replaces the list and
 * later pages append to it. Leaving by the back bar or the back key returns RESULT_OK with
 * isShowKeyboard false.
 */
package com.evmeren.shoppingmall.activity;

import android.app.Activity;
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

/**
 * JD商品搜索结果界面
 */
public class JDGoodsSearchResultActivity extends BaseActivity implements Contract.MallHomePageView, XListView.IXListViewListener, View.OnClickListener {
    /**
     * Backing list for the adapter. getSuccessResponse clears it on page 1, appends each parsed
     * row, then calls notifyDataSetChanged.
     */
    public List<GoodsInfoBean> searchResultList = new ArrayList<GoodsInfoBean>();
    private XListView resultListview;
    private LinearLayout imgBack;
    private SearchResultAdapter searchResultAdapter;
    private PresenterImpl presenter;
    private TextView tvNoDataTip,tvTitle;
    private LinearLayout layoutRanking, layoutScale, layoutPrice;
    /**
     * Number of rows asked for per request, sent as the pageSize parameter.
     */
    private int pageSize=20;
    /**
     * 1-based page number sent as pageNo; page 1 is a fresh search whose answer replaces the list.
     */
    private int indexPage=1;
    /**
     * Sort mode sent as flag: the ranking bar sets 4, the scale bar 3, and the price bar toggles
     * between 1 and 2. It starts at 4, matching the ranking bar.
     */
    private int flag=4;
    private String isJD="";
    private String catalogId = "";
    String searchKey="";
    String title="";
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jd_search_result);
        imgBack = (LinearLayout)findViewById(R.id.lv_Back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isShowKeyboard",false);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        // The extras are read before initView because initView puts title on the title bar.
        searchKey=getIntent().getExtras().getString("searchKey");
        Bundle bundle = getIntent().getExtras();
        isJD = (String) bundle.get("isJD");
        catalogId = (String) bundle.get("catalogId");
        title = (String) bundle.get("title");

        // Order matters: initView finds resultListview, and both initData and searchGoods use it.
        initView() ;
        initData() ;
        searchGoods() ;

        resultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the parent's adapter at the clicked position, and only its
                // goods id is passed on to GoodsDisplayActivity.
                GoodsInfoBean goodsInfo = (GoodsInfoBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(JDGoodsSearchResultActivity.this, GoodsDisplayActivity.class);
                intent.putExtra("goodsId", goodsInfo.getGoodsId());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        resultListview = (XListView) findViewById(R.id.result_listview);
        // Only pull-up loading is enabled, and it drives onLoadMore.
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
    }

    // 搜索商品
    private void searchGoods() {
        // Created on the first search, then reused for later pages and sort changes.
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }

        // With neither a keyword nor a catalog there is nothing to search, so the user is prompted
        // and both list spinners are stopped so a pending gesture does not hang.
        if (StringUtil.empty(searchKey) && StringUtil.empty(catalogId)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            resultListview.stopRefresh();
            resultListview.stopLoadMore();
        } else {
            // Every value is sent as a string, and the whole set is nested under a params key
            // before being handed to the presenter.
            JSONObject param = new JSONObject();
            param.put("goodsName", searchKey);
            param.put("flag",""+flag);
            param.put("pageNo",""+indexPage);
            param.put("catalogId",""+catalogId);
            param.put("pageSize", ""+pageSize);
            param.put("isJD",""+isJD );     //是否是jd
            JSONObject object = new JSONObject();
            object.put("params", param);
            presenter.initSearchGoodsByKey(object.toString());
        }
    }
    private void initData() {
        searchResultAdapter = new SearchResultAdapter(searchResultList, this);
        resultListview.setAdapter(searchResultAdapter);
    }

    @Override
    public void getFailResponse(String failMsg) {
        ShowToast(failMsg);
        // A failed first page only stops the refresh spinner. A failed later page undoes the
        // increment from onLoadMore: at page 3 a failure sets indexPage back to 2, so the next
        // pull asks for page 3 again.
        if(indexPage==1){
            resultListview.stopRefresh();
        } else {
            resultListview.stopLoadMore();
            indexPage--;
        }
    }

    @Override
    public void getSuccessResponse(JSONObject succ) {
        JSONArray succArray = succ.getJSONArray("resultValue");
        tvNoDataTip.setVisibility(View.GONE);
        // A first-page answer replaces the list and shows the no-data tip when it is empty; a
        // later page keeps the list and, when empty, tells the user there is no more.
        if(indexPage==1){
            searchResultList.clear();
            resultListview.stopRefresh();
            if(succArray.size()==0){
                tvNoDataTip.setVisibility(View.VISIBLE);
            }
        } else {
            resultListview.stopLoadMore();
            if(succArray.size()==0){
                ShowToast("没有更多");
            }
        }

        // Each row becomes a GoodsInfoBean through setData and is appended, so page 2's rows
        // follow page 1's.
        for(int i=0; i<succArray.size(); i++){
            JSONObject object = succArray.getJSONObject(i);
            GoodsInfoBean bean = new GoodsInfoBean();
            bean.setData(object);
            searchResultList.add(bean);
        }
        searchResultAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the answer replace the list rather than append to it.
        indexPage=1;
        searchGoods();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; getFailResponse takes it back if the request fails.
        indexPage++;
        searchGoods();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_ranking) {
            changeFilterShow(view.getId());
            flag=4;
            indexPage=1;
            searchGoods();
        } else if (view.getId() == R.id.layout_scale) {
            changeFilterShow(view.getId());
            flag=3;
            indexPage=1;
            searchGoods();
        } else if (view.getId() == R.id.layout_price) {
            changeFilterShow(view.getId());
            // Repeated taps flip the price order. From any other mode the first tap sets 1 with
            // the up arrow, the next sets 2 with the down arrow, and a third goes back to 1.
            if (flag != 1) {
                flag = 1;
                ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_up);
            } else {
                flag = 2;
                ((ImageView)layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_down);
            }
            // Any sort change starts again from page 1 so the new order replaces the old list.
            indexPage=1;
            searchGoods();
        }
    }

    /**
     * Resets all three bars to the plain color and icons, then highlights the tapped one. The
     * price arrow set here is replaced straight after by onClick's toggle.
     */
    private void changeFilterShow(int id) {
        ((TextView) layoutRanking.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layoutScale.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layoutPrice.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));

        ((ImageView) layoutRanking.getChildAt(1)).setImageResource(R.drawable.search_down_normal);
        ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.search_price_normal);

        if (id == R.id.layout_ranking) {
            ((TextView) layoutRanking.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView) layoutRanking.getChildAt(1)).setImageResource(R.drawable.search_down_selected);
        } else if (id == R.id.layout_scale) {
            ((TextView) layoutScale.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
        } else if (id == R.id.layout_price) {
            ((TextView) layoutPrice.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_up);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the same result and extra as the back bar before finishing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("isShowKeyboard",false);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
