/*
 * Shows a two-pane goods catalog: a list of top-level goods types and a list of the sub-types of
 * the one that is checked. When the view is created, the fragment reads the last chosen catalog id
 * from the host Mall_MainActivity and requests the catalog through RequestUtil.getJDCatalog. The
 * response is parsed into GoodsTypeBean objects, and one of them is marked checked. Its sub-types
 * are then copied into goodsList. Tapping a type moves the check, writes its id back to the host's
 * JD_catalogId, and swaps the sub-type list without another request.
 */
package com.evmeren.shoppingmall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsSearchActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.shoppingmall.adapter.GoodsSubTypeAdapter;
import com.evmeren.shoppingmall.adapter.GoodsTypeAdapter;
import com.evmeren.shoppingmall.javabean.GoodsSubTypeBean;
import com.evmeren.shoppingmall.javabean.GoodsTypeBean;
import com.evmeren.shoppingmall.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class AreaFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Set in onAttach and later cast to both Activity and Mall_MainActivity, so the host must be a
     * Mall_MainActivity or those casts throw ClassCastException.
     */
    private Context mContext;

    private TextView tvSearch;
    private ImageView imgSearch;
    private ImageView imgBack;


    private ListView goodsTypeListView;
    /**
     * Handed to GoodsTypeAdapter once and afterwards only cleared and refilled in place, so
     * notifyDataSetChanged is what makes changes visible.
     */
    private List<GoodsTypeBean> goodsTypeList = new ArrayList<>();
    private GoodsTypeAdapter goodsTypeAdapter;

    private XListView goodsListView;
    /**
     * Holds the sub-types of the currently checked type and is mutated in place for
     * GoodsSubTypeAdapter in the same way.
     */
    public List<GoodsSubTypeBean> goodsList = new ArrayList<>();
    private GoodsSubTypeAdapter goodsAdapter;
    private TextView tvNodata;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static AreaFragment newInstance(Map<String, String> args) {
        AreaFragment fragment = new AreaFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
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
        // Read after initView and before the request so the callback can re-check the previously
        // chosen type; an empty value makes it pick the first type.
        catalogId = ((Mall_MainActivity) mContext).JD_catalogId;
        getGoodsType();
        return view;
    }

    private void initView(View view) {
        imgBack = (ImageView) view.findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        tvSearch = (TextView) view.findViewById(R.id.tv_search);
        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                // Both search controls start the same search activity with the extra "isJD" set to
                // "1".
                intent.putExtra("isJD", "1");
                startActivity(intent);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                intent.putExtra("isJD", "1");
                startActivity(intent);
            }
        });


        goodsTypeListView = (ListView) view.findViewById(R.id.listView_goods_type);
        goodsTypeAdapter = new GoodsTypeAdapter(goodsTypeList, mContext);
        goodsTypeListView.setAdapter(goodsTypeAdapter);


        goodsListView = (XListView) view.findViewById(R.id.listView_goods);
        // Both pull gestures are disabled, so the lists change only through the request callback
        // or a tap on a type.
        goodsListView.setPullLoadEnable(false);
        goodsListView.setPullRefreshEnable(false);//禁用下拉刷新
        goodsAdapter = new GoodsSubTypeAdapter(goodsList, mContext);
        goodsListView.setAdapter(goodsAdapter);


        tvNodata = (TextView) view.findViewById(R.id.tv_nodata);

        goodsTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first, so exactly one type stays checked after the tap.
                for (int i = 0; i < goodsTypeList.size(); i++)
                    goodsTypeList.get(i).isChecked = false;
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) parent.getAdapter().getItem(position);
                goodsTypeBean.isChecked = true;
                goodsTypeAdapter.notifyDataSetChanged();
                // Stored locally and in the host, so a later onCreateView or refresh re-checks
                // this type.
                catalogId = goodsTypeBean.catalogId;
                ((Mall_MainActivity) mContext).JD_catalogId = catalogId;
                goodsList.clear();
                // Sub-types come from the already parsed bean, so switching types needs no network
                // call.
                goodsList.addAll(goodsTypeBean.getGoodsSubTypeBeanList());
                goodsAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Empty means no type chosen yet; it is set from the host, by taps, and by the response
     * handler.
     */
    String catalogId = "";

    /**
     * 获取京东的商品分类列表
     */
    private void getGoodsType() {
        RequestUtil.getJDCatalog(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Ends any running refresh indicator before the body is parsed.
                goodsListView.stopRefresh();
                try {
                    JSONObject obj = JSON.parseObject(t);
                    // Cleared before the success flag is checked.
                    goodsTypeList.clear();
                    //接口调用结果提示
                    String resultHint = obj.getString("resultHint");
                    //接口是否调用成功
                    boolean successful = obj.getBoolean("successful");
                    if (successful) {
                        JSONArray catalogList = obj.getJSONArray("resultValue");
                        for (int i = 0; i < catalogList.size(); i++) {
                            JSONObject typeObj = catalogList.getJSONObject(i);
                            GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
                            goodsTypeBean.setData(typeObj);

                            // Worked case: with catalogId "" only index 0 is checked; with
                            // catalogId "12" the entry whose id is "12" is checked; if no entry
                            // matches, nothing is checked and goodsList keeps its previous
                            // contents.
                            if ((StringUtil.empty(catalogId) && i == 0)
                                    || (!StringUtil.empty(catalogId) && catalogId.equals(goodsTypeBean.catalogId))) {
                                goodsTypeBean.isChecked = true;
                                // When the first entry is picked by default, its id becomes the
                                // remembered selection for later taps and reloads.
                                catalogId = goodsTypeBean.catalogId;
                                ((Mall_MainActivity) mContext).JD_catalogId = catalogId;
                                goodsList.clear();
                                goodsList.addAll(goodsTypeBean.getGoodsSubTypeBeanList());
                            }
                            goodsTypeList.add(goodsTypeBean);
                        }
                        // Both adapters are refreshed once after the loop rather than per item.
                        goodsTypeAdapter.notifyDataSetChanged();
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        // A toast appears only when the server sent a non-empty hint.
                        if (!StringUtil.empty(resultHint))
                            Toast.makeText(mContext, "" + resultHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On error only the refresh indicator stops; both lists keep their current data.
                goodsListView.stopRefresh();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Reuses the current catalogId, so the checked type is kept across a refresh.
        getGoodsType();
    }

    @Override
    public void onLoadMore() {
    }
}
