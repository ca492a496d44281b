/*
 * Shows paged search results for the keyword passed in the host activity's intent extra
 * "searchKey", sorted by a flag chosen from three filter tabs. searchGoods builds a JSON request
 * from searchKey, flag, indexPage and pageSize and hands it to PresenterImpl. The presenter
 * answers through getSuccessResponse or getFailResponse, which use indexPage to choose between
 * replacing the list and appending to it. Load-more advances indexPage, a failed load-more steps
 * it back, and every tab click restarts at page 1. Back, the search text and the search icon each
 * finish the activity with RESULT_OK, differing only in the isShowKeyboard extra.
 */
package com.evmeren.shoppingmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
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
 * A simple {@link Fragment} subclass. Use the {@link GoodsSearchResultFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
public class GoodsSearchResultFragment extends Fragment implements Contract.MallHomePageView, XListView.IXListViewListener, View.OnClickListener {

    private ImageView imgBack, ivSearch;
    private XListView resultListview;
    /**
     * Backing list shared with SearchResultAdapter. It is changed in place, and
     * notifyDataSetChanged then redraws the list.
     */
    public List<GoodsInfoBean> searchResultList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter;
    private TextView tvNoDataTip, tvSearch;
    private PresenterImpl presenter;
    /**
     * Page size sent with every request, as a string.
     */
    private int pageSize = 20;
    /**
     * Page number starting at 1. A value of 1 tells the response handlers to replace the list and
     * stop the refresh indicator instead of the load-more one.
     */
    private int indexPage = 1;
    private LinearLayout layoutRanking, layoutScale, layoutPrice;
    /**
     * Sort flag sent to the server: 4 for the ranking tab (the default), 3 for the scale tab, and
     * 1 and 2 alternating on the price tab.
     */
    private int flag = 4;
    String searchKey = "";


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment GoodsSearchResultFragment.
     */
    public static GoodsSearchResultFragment newInstance() {
        return new GoodsSearchResultFragment();
    }

    public GoodsSearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isShowKeyboard", false);
                // Back reports isShowKeyboard=false, while tapping the
                // search text or icon reports true.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        // Read before initView, because initView shows the key in tvSearch and searchGoods sends
        // it.
        searchKey = getActivity().getIntent().getExtras().getString("searchKey");
        // Order matters: initView creates resultListview, and initData attaches the adapter before
        // searchGoods starts the first request that the response will notify.
        initView(view);
        initData();
        searchGoods();
        resultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from parent.getAdapter(), so the position is resolved by the
                // adapter the list view actually uses rather than by indexing searchResultList
                // directly.
                GoodsInfoBean infoBean = (GoodsInfoBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), GoodsDisplayActivity.class);
                intent.putExtra("goodsId", infoBean.getGoodsId());
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    private void initView(View view) {
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        ivSearch = (ImageView) view.findViewById(R.id.img_search);
        tvSearch.setText(searchKey);
        resultListview = (XListView) view.findViewById(R.id.result_listview);
        // Only pull-up loading is enabled. That is how onLoadMore gets called, while onRefresh is
        // reached only if refresh is enabled elsewhere.
        resultListview.setPullLoadEnable(true);
        resultListview.setPullRefreshEnable(false);
        resultListview.setXListViewListener(this);
        tvNoDataTip = (TextView) view.findViewById(R.id.tv_nodata);
        layoutRanking = (LinearLayout) view.findViewById(R.id.layout_ranking);
        layoutScale = (LinearLayout) view.findViewById(R.id.layout_scale);
        layoutPrice = (LinearLayout) view.findViewById(R.id.layout_price);
        layoutRanking.setOnClickListener(this);
        layoutScale.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        // The search text and the search icon do the same thing: they return to the caller and ask
        // for the keyboard.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isShowKeyboard", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isShowKeyboard", true);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

    }

    /**
     * The presenter is created on the first search and reused for every later page and sort
     * change.
     */
    private void searchGoods() {
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }
        // With an empty key no request is sent. Both XListView indicators are stopped so neither
        // keeps spinning, and indexPage keeps whatever value it had.
        if (StringUtil.empty(searchKey)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            resultListview.stopRefresh();
            resultListview.stopLoadMore();
        } else {
            // Example: key "shoes", ranking tab, first page gives
            // {"params":{"goodsName":"shoes","flag":"4","pageNo":"1","catalogId":"","pageSize":"20"}}.
            // Numbers become strings through "" + concatenation.
            JSONObject param = new JSONObject();
            param.put("goodsName", searchKey);
            param.put("flag", "" + flag);
            param.put("pageNo", "" + indexPage);
            param.put("catalogId", "");
            param.put("pageSize", "" + pageSize);
            JSONObject object = new JSONObject();
            object.put("params", param);
            presenter.initSearchGoodsByKey(object.toString());
        }
    }

    private void initData() {
        searchResultAdapter = new SearchResultAdapter(searchResultList, getActivity());
        resultListview.setAdapter(searchResultAdapter);
    }

    /**
     * Assumes the host activity is a BaseActivity, for its toast helper.
     */
    @Override
    public void getFailResponse(String failMsg) {
        ((BaseActivity) (getActivity())).ShowToast(failMsg);
        // Example: a failed request for page 3 sets indexPage back to 2, so the next onLoadMore
        // asks for page 3 again.
        if (indexPage == 1) {
            resultListview.stopRefresh();
        } else {
            resultListview.stopLoadMore();
            indexPage--;
        }
    }

    @Override
    public void getSuccessResponse(JSONObject succ) {
        // The no-data tip is hidden first and shown again only when the first page comes back
        // empty.
        JSONArray array = succ.getJSONArray("resultValue");
        tvNoDataTip.setVisibility(View.GONE);
        // A first-page response replaces the old results, so a new sort starts from an empty list.
        if (indexPage == 1) {
            searchResultList.clear();
            resultListview.stopRefresh();
            if (array.size() == 0) {
                tvNoDataTip.setVisibility(View.VISIBLE);
            }
        } else {
            resultListview.stopLoadMore();
            // An empty later page only shows a toast. indexPage keeps its value, so the next
            // load-more asks for the page after it.
            if (array.size() == 0) {
                ((BaseActivity) (getActivity())).ShowToast("没有更多");
            }
        }

        // Each element of resultValue becomes a GoodsInfoBean through setData and is appended in
        // server order.
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            GoodsInfoBean infoBean = new GoodsInfoBean();
            infoBean.setData(object);
            searchResultList.add(infoBean);
        }
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        indexPage = 1;
        searchGoods();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent. getFailResponse undoes this if the
        // request fails.
        indexPage++;
        searchGoods();
    }

    /**
     * Each tab first restyles the tabs, then sets flag, resets to page 1 and searches again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_ranking) {
            changeFilterShow(v.getId());
            flag = 4;
            indexPage = 1;
            searchGoods();
        } else if (v.getId() == R.id.layout_scale) {
            changeFilterShow(v.getId());
            flag = 3;
            indexPage = 1;
            searchGoods();
        } else if (v.getId() == R.id.layout_price) {
            // changeFilterShow has already put the up arrow on the price tab, and this branch
            // overrides it. Example: the first price click after another tab gives flag 1 with an
            // up arrow, the second gives 2 with a down arrow, and the third gives 1 again.
            changeFilterShow(v.getId());
            if (flag != 1) {
                flag = 1;
                ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_up);
            } else {
                flag = 2;
                ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_down);
            }
            indexPage = 1;
            searchGoods();
        }
    }

    /**
     * Expects each tab's text at child 0 and its icon at child 1. All three texts go grey and the
     * ranking and price icons go back to normal, then the chosen tab is highlighted. The scale
     * tab's child 1 is never changed.
     */
    private void changeFilterShow(int viewId) {
        ((TextView) layoutRanking.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layoutScale.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((TextView) layoutPrice.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_666666));
        ((ImageView) layoutRanking.getChildAt(1)).setImageResource(R.drawable.search_down_normal);
        ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.search_price_normal);
        if (viewId == R.id.layout_ranking) {
            ((TextView) layoutRanking.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView) layoutRanking.getChildAt(1)).setImageResource(R.drawable.search_down_selected);
        } else if (viewId == R.id.layout_scale) {
            ((TextView) layoutScale.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
        } else if (viewId == R.id.layout_price) {
            ((TextView) layoutPrice.getChildAt(0)).setTextColor(getResources().getColor(R.color.thimcolor));
            ((ImageView) layoutPrice.getChildAt(1)).setImageResource(R.drawable.goods_search_price_up);
        }
    }

}
