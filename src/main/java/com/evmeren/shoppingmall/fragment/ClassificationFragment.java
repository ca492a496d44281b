/*
 * Shows a shop catalog screen with a category list and a paged, pull-to-refresh goods list for the
 * selected category. When the view is created it takes the current catalogId from the host
 * Mall_MainActivity and asks the presenter for categories. The getGoodsTypeRequest flag tells
 * getSuccessResponse whether a reply holds categories or goods. The category reply marks the saved
 * category, or the first one if none is saved, and at once requests its goods. Later taps,
 * refreshes and load-more calls request goods pages by indexPage, and each category change is
 * written back to the activity's catalogId.
 */
package com.evmeren.shoppingmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.activity.GoodsSearchActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.shoppingmall.adapter.GoodsTypeAdapter;
import com.evmeren.shoppingmall.adapter.SearchResultAdapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;
import com.evmeren.shoppingmall.javabean.GoodsTypeBean;
import com.evmeren.shoppingmall.presenter.PresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.xlistview.XListView;

/**
 * Presenter replies arrive through the MallHomePageView callbacks, and XListView pull gestures
 * arrive through onRefresh and onLoadMore, so one instance handles both request paths.
 */
@SuppressLint("ValidFragment")
public class ClassificationFragment extends Fragment implements Contract.MallHomePageView, XListView.IXListViewListener{

    /**
     * Set in onAttach and later cast to Activity and Mall_MainActivity, so the host must be a
     * Mall_MainActivity.
     */
    private Context mContext;
    private ImageView imgBack,imgSearch;
    private TextView tvSearch,tvNodata;

    private ListView goodsTypeListView;
    private List<GoodsTypeBean> goodsTypeList = new ArrayList<>();
    private GoodsTypeAdapter goodsTypeAdapter;

    private XListView goodsListView;
    public List<GoodsInfoBean> goodsList = new ArrayList<>();
    private SearchResultAdapter goodsAdapter;

    private PresenterImpl presenter;
    /**
     * True only while the pending request is the category request; every other path clears it
     * before asking for goods.
     */
    boolean getGoodsTypeRequest = true;
    int pageSize=20;
    /**
     * One-based page sent as pageNo: set back to 1 for a new category or a refresh, raised by
     * load-more, and lowered again when a load-more fails.
     */
    int indexPage=1;
    /**
     * An empty value means no category is chosen, and in that case getGoodsByCatalogId sends
     * nothing.
     */
    String catalogId = "";


    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * The params map is not read, and the arguments bundle stays empty.
     */
    public static ClassificationFragment newInstance(Map<String, String> params) {

        ClassificationFragment fragment = new ClassificationFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classification, container, false);
        initView(view);
        // Resetting the flag makes the first reply after a view re-creation parse as categories
        // again.
        getGoodsTypeRequest = true;
        // Reading the activity's value lets a re-created view reselect the category chosen
        // earlier.
        catalogId = ((Mall_MainActivity)mContext).catalogId;
        // The no-data label stays visible until a goods reply arrives.
        tvNodata.setVisibility(View.VISIBLE);
        getGoodsType();
        return view;
    }

    private void initView(View view){
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });

        tvSearch = (TextView)  view.findViewById(R.id.tv_search);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                intent.putExtra("isJD","");
                startActivity(intent);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                intent.putExtra("isJD","");
                startActivity(intent);
            }
        });

        goodsTypeListView = (ListView) view.findViewById(R.id.listView_goods_type);
        goodsTypeAdapter = new GoodsTypeAdapter(goodsTypeList, mContext);
        goodsTypeListView.setAdapter(goodsTypeAdapter);
        goodsListView = (XListView)  view.findViewById(R.id.listView_goods);
        goodsListView.setPullLoadEnable(true);
        goodsListView.setPullRefreshEnable(true);
        goodsListView.setXListViewListener(this);
        goodsAdapter = new SearchResultAdapter(goodsList,mContext);
        goodsListView.setAdapter(goodsAdapter);
        tvNodata = (TextView)  view.findViewById(R.id.tv_nodata);

        goodsTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every category is unchecked before the tapped one is checked, so at most one
                // stays marked.
                for(int j=0;j<goodsTypeList.size();j++){
                    goodsTypeList.get(j).isChecked = false;
                }
                GoodsTypeBean typeBean = (GoodsTypeBean)(adapterView.getAdapter().getItem(i));
                typeBean.isChecked = true;
                goodsTypeAdapter.notifyDataSetChanged();
                getGoodsTypeRequest=false;
                // A new category always starts again from page 1, so the reply replaces the goods
                // list instead of appending to it.
                indexPage=1;
                catalogId = typeBean.catalogId;
                ((Mall_MainActivity)mContext).catalogId = catalogId;
                getGoodsByCatalogId();
            }
        });

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                GoodsInfoBean infoBean = (GoodsInfoBean)(parent.getAdapter().getItem(i));
                Intent intent = new Intent(mContext, GoodsDisplayActivity.class);
                intent.putExtra("goodsId", infoBean.getGoodsId());
                mContext.startActivity(intent);
            }
        });

    }
    private void getGoodsType() {
        if(presenter==null) {
            presenter = new PresenterImpl(this);
        }
        presenter.initGetCatalog();
    }
    private void getGoodsByCatalogId(){
        if(presenter==null) {
            presenter = new PresenterImpl(this);
        }
        // With no category, the refresh and load-more spinners are stopped so they do not spin
        // forever, and the no-data label shows only if nothing is listed.
        if(StringUtil.empty(catalogId)){
            goodsListView.stopRefresh();
            goodsListView.stopLoadMore();
            if(goodsList.size()==0){
                tvNodata.setVisibility(View.VISIBLE);
            }
        }
        else {
            // With catalogId "A", page 2 and size 20, the body is
            // {"params":{"catalogId":"A","goodsName":"","flag":"0","pageNo":"2","pageSize":"20"}},
            // with the numbers sent as strings.
            JSONObject object2 = new JSONObject();
            object2.put("catalogId", catalogId);
            object2.put("goodsName", "");
            object2.put("flag", "0");
            object2.put("pageNo", "" + indexPage);
            object2.put("pageSize", "" + pageSize);
            JSONObject object = new JSONObject();
            object.put("params", object2);
            presenter.initSearchGoodsByKey(object.toString());
        }
    }

    @Override
    public void getFailResponse(String failMsg) {
        goodsListView.stopRefresh();
        goodsListView.stopLoadMore();
        // Only a failed goods page after the first is rolled back: if page 3 fails, indexPage
        // drops to 2, so the next load-more asks for page 3 again.
        if(!getGoodsTypeRequest && indexPage>1)
            indexPage--;
        Toast.makeText(mContext,failMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getSuccessResponse(JSONObject obj) {
        if(getGoodsTypeRequest){
            // The flag is cleared before the loop because the loop may send the goods request, and
            // that reply must parse as goods.
            getGoodsTypeRequest=false;
            //商品分类
            JSONArray catalogList = obj.getJSONArray("resultValue");
            goodsTypeList.clear();
            for (int i = 0; i < catalogList.size(); i++) {
                JSONObject typeObj = catalogList.getJSONObject(i);
                GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
                goodsTypeBean.setData(typeObj);
                // With no saved id the first entry (i == 0) is chosen, otherwise the entry with
                // the same id; if the saved id is not in the list, nothing is checked and no goods
                // are requested.
                if((StringUtil.empty(catalogId) && i==0) || (!StringUtil.empty(catalogId) && catalogId.equals(goodsTypeBean.catalogId))){
                    goodsTypeBean.isChecked = true;
                    catalogId = goodsTypeBean.catalogId;
                    ((Mall_MainActivity)mContext).catalogId = catalogId;
                    getGoodsByCatalogId();
                }
                goodsTypeList.add(goodsTypeBean);
            }
            goodsTypeAdapter.notifyDataSetChanged();

        }
        else{

            tvNodata.setVisibility(View.GONE);
            //商品
            JSONArray array = obj.getJSONArray("resultValue");
            // Page 1 replaces the list and shows the no-data label if it is empty. Later pages
            // append, and an empty later page only shows a toast.
            if(indexPage==1){
                goodsList.clear();
                goodsListView.stopRefresh();
                if(array.size()==0)
                    tvNodata.setVisibility(View.VISIBLE);
            }
            else {
                goodsListView.stopLoadMore();
                if(array.size()==0)
                    Toast.makeText(mContext,"没有更多",Toast.LENGTH_SHORT).show();
            }
            for(int i=0;i<array.size();i++){
                JSONObject object = array.getJSONObject(i);
                GoodsInfoBean infoBean = new GoodsInfoBean();
                infoBean.setData(object);
                goodsList.add(infoBean);
            }
            goodsAdapter.notifyDataSetChanged();

        }
    }

    //根据catalogId查商品
    public void refreshDataByCatalogId(String catalogId){
        // The id is stored even before categories load, so a later category reply selects it
        // through the matching rule in getSuccessResponse.
        this.catalogId = catalogId;
        if(goodsTypeList==null || goodsTypeList.size()==0)
            return;
        for(int i=0;i<goodsTypeList.size();i++){
            GoodsTypeBean typeBean = goodsTypeList.get(i);
            typeBean.isChecked = false;
            // Only a matching id checks an entry and requests page 1 of its goods; an empty or
            // unknown id just unchecks all entries.
            if(!StringUtil.empty(catalogId) && catalogId.equals(typeBean.catalogId)){
                typeBean.isChecked = true;
                indexPage=1;
                getGoodsByCatalogId();
            }
        }
        goodsTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        getGoodsTypeRequest=false;
        indexPage=1;
        getGoodsByCatalogId();
    }

    @Override
    public void onLoadMore() {
        getGoodsTypeRequest=false;
        // The page is raised before sending, and getFailResponse lowers it if this request fails.
        indexPage++;
        getGoodsByCatalogId();
    }
}
