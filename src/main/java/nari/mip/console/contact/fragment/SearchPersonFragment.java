/*
 * Shows person search results page by page in a pull-to-refresh XListView and opens a contact's
 * detail screen when a row is tapped. getData posts the keywords, page index and page size 10 as
 * JSON to the person search endpoint, at an address built from the stored IP and PORT preferences.
 * ContactTreeCallBack parses the reply into SearchContactPersonBean, replacing rows for page 1 and
 * appending for later pages. pageNo, keywords and personList are shared by the listeners, the
 * click handler and the callback. The callback needs onCreateView to have run first, and onDestroy
 * cancels pending requests tagged with TAG.
 */
package nari.mip.console.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import nari.mip.console.contact.activity.ContactDetailActivity;
import nari.mip.console.contact.activity.Lv_ContactAdapter;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.contact.bean.SearchContactPersonBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchPersonFragment extends Fragment implements XListView.IXListViewListener {
    private String TAG = "SearchPersonFragment";
    private XListView listView;
    private Lv_ContactAdapter lv_contactAdapter;
    /**
     * Shared with the adapter as its person rows and read by the click handler by position, so it
     * must hold the same entries the list shows.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> personList = new ArrayList<>();
    private int pageNo = 1;
    private String keywords = "";

    public static SearchPersonFragment newInstance() {
        SearchPersonFragment f = new SearchPersonFragment();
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
        // An empty department list together with personList makes the adapter show persons only.
        lv_contactAdapter = new Lv_ContactAdapter(new ArrayList<>(), personList, getActivity(), "");
        listView.setAdapter(lv_contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped entry by its list position and passes its fields as string
                // extras. Prefixing each value with "" turns it into text, so a null field arrives
                // as the string "null".
                if (personList != null) {
                    ContactTreeBean.ResultValueBean.PersonListBean entity = personList.get(position);
                    Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
                    intent.putExtra("userId", "" + entity.getPersonId());
                    intent.putExtra("depId", "" + entity.getPersonDepId());
                    intent.putExtra("getName", "" + entity.getPersonName());
                    intent.putExtra("getTitle", "" + entity.getPersonTitle());
                    intent.putExtra("getOfficePhone", "" + entity.getPersonOffice());
                    intent.putExtra("getPhone", "" + entity.getPersonMobile());
                    intent.putExtra("getEmail", "" + entity.getPersonMail());
                    intent.putExtra("getDepName", "" + entity.getDepFull());
                    startActivity(intent);
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * A changed keyword or newKeywords set to true restarts at page 1. Otherwise the current
     * pageNo is requested, which lets onLoadMore fetch successive pages.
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
        // The reply handler treats a page with fewer than these 10 rows as the last one.
        params.put("pageSize", 10);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONTACT_SEARCHPERSON)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new ContactTreeCallBack());
    }

    public void getData(String keywords) {
        getData(keywords, false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from page 1 with the last keywords used.
        pageNo = 1;
        getData(keywords);
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending, so the reply handler, which reads pageNo on arrival, appends
        // instead of replacing.
        pageNo++;
        getData(keywords);
    }

    class ContactTreeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Step the page back so that the failed page is requested again on the next load-more.
            if (pageNo > 1) {
                pageNo--;
            }
            listView.stopLoadMore();
            listView.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            listView.stopLoadMore();
            listView.stopRefresh();
            try {
                Gson gson = new Gson();
                SearchContactPersonBean searchContactPersonBean = gson.fromJson(t, SearchContactPersonBean.class);
                // Guards the append path below; on page 1 personList is replaced by the reply's
                // list anyway.
                if (personList == null) {
                    personList = new ArrayList<>();
                }
                // Page 1 replaces both personList and the adapter rows with the response, one list.
                // Later pages are appended to it once, which keeps click positions aligned with entries.
                if (pageNo == 1) {
                    personList = searchContactPersonBean.getResultValue();
                    lv_contactAdapter.refreshList(searchContactPersonBean.getResultValue());
                } else {
                    lv_contactAdapter.addList(searchContactPersonBean.getResultValue());
                }
                // Exactly 10 rows keeps load-more enabled; a shorter page, say 4 rows, ends
                // paging.
                if (searchContactPersonBean.getResultValue().size() < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
            } catch (Exception e) {
                // Parsing or list errors are only printed; the rows stay as they were, and the
                // refresh and load-more indicators were already stopped above.
                e.printStackTrace();
            }
        }
    }
}
