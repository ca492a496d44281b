/*
 * Shows department search results page by page in a pull-to-refresh XListView. getData posts the
 * keywords, page index and a page size of 10 as JSON to the company search endpoint, at an address
 * built from the stored IP and PORT preferences. DepTreeCallBack turns the reply into rows,
 * replacing the list for page 1 and appending for later pages. The refresh and load-more
 * listeners, getData and the callback share pageNo and keywords, and the callback needs
 * onCreateView to have set up listView and the adapter.
 */
package nari.mip.console.contact.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.contact.activity.Lv_ContactAdapter;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.contact.bean.SearchContactDepBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchDepFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Attached to every request here so that onDestroy can cancel the ones still pending.
     */
    private String TAG = "SearchDepFragment";
    private XListView listView;
    private Lv_ContactAdapter lv_contactAdapter;
    /**
     * Handed to the adapter as its department rows; it starts empty, so the list shows nothing
     * before the first search.
     */
    private List<ContactTreeBean.ResultValueBean.DepListBean> depListBeen = new ArrayList<>();
    /**
     * Page index starting at 1, sent as pageIndex; onLoadMore advances it, and a refresh or a
     * keyword change resets it to 1.
     */
    private int pageNo = 1;
    private String keywords = "";

    public static SearchDepFragment newInstance() {
        SearchDepFragment f = new SearchDepFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_contact, container, false);
        listView = (XListView) view.findViewById(R.id.data_list);
        listView.setXListViewListener(this);
        // The adapter gets depListBeen as departments and an empty person list, so this screen
        // lists departments only.
        lv_contactAdapter = new Lv_ContactAdapter(depListBeen, new ArrayList<>(), getActivity(), "");
        listView.setAdapter(lv_contactAdapter);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * A changed keyword string restarts at page 1, and newKeywords forces page 1 even when the
     * text is unchanged. A repeat call with the same text and false keeps the current page, which
     * is how onLoadMore fetches page 2, 3 and so on.
     */
    public void getData(String keywords, boolean newKeywords) {
        if (!this.keywords.equals(keywords)) {
            this.keywords = keywords;
            pageNo = 1;
        }
        if (newKeywords) {
            pageNo = 1;
        }
        JSONObject params=new JSONObject();
        params.put("userId", BaseActivity.WorkID);
        params.put("matchCondition", keywords);
        params.put("comId", BaseActivity.comId);
        params.put("personShowtree", BaseActivity.personShowtree);
        params.put("pageIndex", pageNo);
        // Must match the 10 that the reply handler compares against to decide whether another page
        // exists.
        params.put("pageSize", 10);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONTACT_SEARCHCOM)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new DepTreeCallBack());
    }

    public void getData(String keywords) {
        getData(keywords, false);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData(keywords);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the reply handler sees the page being loaded and
        // appends to the list.
        pageNo++;
        getData(keywords);
    }

    class DepTreeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed load-more gives back its page so that the next attempt asks for it again.
            if (pageNo > 1) {
                pageNo--;
            }
            listView.stopRefresh();
            listView.stopLoadMore();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            listView.stopRefresh();
            listView.stopLoadMore();
            try {
                Gson gson = new Gson();
                SearchContactDepBean searchContactDepBean = gson.fromJson(t, SearchContactDepBean.class);
                List<ContactTreeBean.ResultValueBean.DepListBean> pageList = searchContactDepBean.getResultValue();
                if (pageList == null) {
                    pageList = new ArrayList<>();
                }
                // pageNo is read when the response arrives. Page 1 replaces the adapter's list,
                // and later pages are appended to it once (depListBeen is that same list).
                if (pageNo == 1) {
                    depListBeen = pageList;
                    lv_contactAdapter.refreshDepList(depListBeen);
                } else {
                    lv_contactAdapter.addDepList(pageList);
                }
                // A full page of 10 keeps load-more on; a short page, for example 7 rows, is taken
                // as the last one and disables it.
                if (searchContactDepBean.getResultValue().size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } catch (Exception e) {
                // A parse failure is only printed; the rows stay as they were, and the indicators
                // were already stopped above.
                e.printStackTrace();
            }
        }
    }
}
