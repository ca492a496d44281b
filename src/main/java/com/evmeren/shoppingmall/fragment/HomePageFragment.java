/*
 * Shows the mall home page as a list built from a single presenter request, and opens the search
 * screen from the search text or icon. initView binds the ListView to dataList through
 * HomePageAdapter, then initData asks PresenterImpl for the page. getSuccessResponse turns each
 * element of resultValue into HomePageBean rows according to its type. The Context saved in
 * onAttach is cast to Activity for the back button and to Mall_MainActivity for search, so the
 * host must be a Mall_MainActivity.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsSearchActivity;
import com.evmeren.shoppingmall.activity.Mall_MainActivity;
import com.evmeren.shoppingmall.adapter.HomePageAdapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.HomePageBean;
import com.evmeren.shoppingmall.presenter.PresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass. Use the {@link HomePageFragment#newInstance} factory method to create an
 * instance of this fragment.
 */
@SuppressLint("ValidFragment")
public class HomePageFragment extends Fragment implements Contract.MallHomePageView {
    private ImageView imgBack,imgSearch;
    private ListView listView;
    private HomePageAdapter homePageAdapter;
    /**
     * Row list shared with homePageAdapter. It is filled in place by getSuccessResponse.
     */
    private List<HomePageBean> dataList = new ArrayList<>();
    private PresenterImpl presenter;
    private TextView tvSearch;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Set in onAttach and used to build the adapter, start the search screen and reach the host
     * activity.
     */
    private Context mContext;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param jibenMap not used
     * @return A new instance of fragment HomePageFragment.
     */

    public static HomePageFragment newInstance(Map<String, String> jibenMap) {
        // jibenMap is not read. The fragment gets an empty arguments Bundle.
        HomePageFragment f = new HomePageFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    public HomePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // initView runs before initData so that the adapter exists when the presenter's response
        // arrives.
        initView(view);
        initData();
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
                // The host's isShowJDArea decides the "isJD" extra: "0" when true, an empty string
                // otherwise. The search icon does the same thing.
                if (((Mall_MainActivity) mContext).isShowJDArea) {
                    intent.putExtra("isJD", "0");
                } else
                    intent.putExtra("isJD", "");

                startActivity(intent);
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsSearchActivity.class);
                if (((Mall_MainActivity) mContext).isShowJDArea) {
                    intent.putExtra("isJD", "0");
                } else
                    intent.putExtra("isJD", "");

                startActivity(intent);
            }
        });
        listView = (ListView) view.findViewById(R.id.listView);
        homePageAdapter = new HomePageAdapter(dataList, mContext);
        listView.setAdapter(homePageAdapter);
    }

    private void initData() {
        if (presenter == null) {
            presenter = new PresenterImpl(this);
        }
        // Results come back through getSuccessResponse or getFailResponse on this fragment.
        presenter.initMallHomePageView();
    }

    /**
     * Failures are ignored, so the list keeps the rows it had and shows no message.
     */
    @Override
    public void getFailResponse(String failMsg) {

    }

    @Override
    public void getSuccessResponse(JSONObject obj) {
        // dataList is cleared first, so each successful response replaces the previous one.
        dataList.clear();
        JSONArray jsonArray = obj.getJSONArray("resultValue");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            // The type is compared as a string, so numeric and string JSON values give the same
            // case.
            String type = object.get("type").toString();
            switch (type) {
                // Types "0" and "1" each add one row built from the whole element. Type "2"
                // expands into several rows, and any other type is dropped.
                case "0":
                    HomePageBean bean0 = new HomePageBean();
                    bean0.setData(object);
                    dataList.add(bean0);
                    break;
                case "1":
                    HomePageBean bean1 = new HomePageBean();
                    bean1.setData(object);
                    dataList.add(bean1);
                    break;
                case "2":
                    // A type "2" element adds one row per entry in its "list" array, each carrying
                    // the outer type and picUrl. A row is kept only if setData leaves it with
                    // goods. Example: three catalogs where the second has no goods give two rows.
                    JSONArray catalogArray = object.getJSONArray("list");
                    for (int j = 0; j < catalogArray.size(); j++) {
                        HomePageBean bean2 = new HomePageBean();
                        bean2.setType(object.get("type").toString());
                        bean2.setModelPic(object.get("picUrl").toString());
                        bean2.setData(catalogArray.getJSONObject(j));
                        if (bean2.getGoodsList().size() > 0)
                            dataList.add(bean2);
                    }
                    break;
                default:
                    break;
            }
        }

        // A single notify after all rows are added redraws the list once.
        homePageAdapter.notifyDataSetChanged();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
