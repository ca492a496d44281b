/*
 * Shows voting activities page by page in a pull-to-refresh XListView and opens the vote page when
 * a row's cover is tapped. The first time the fragment becomes visible it calls onRefresh, which
 * resets paging, while onLoadMore asks for the next page. Both go through initNewsData, whose
 * callback parses the body with Gson and stops the indicator named by the refush or loadmore flag.
 * It then either builds a new adapter after a refresh or appends to the current one, and advances
 * pageIndex. Requests carry TAG so onDestroy can cancel them.
 */
package nari.mip.console.testx5.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.SystemTypeUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.testx5.VoteTestActivity3;
import nari.mip.console.testx5.entity.VoteEntity;
import nari.mip.console.testx5.entity.VoteItem;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 投票列表界面
 */

public class ActivityListFragment extends Fragment implements XListView.IXListViewListener {

    private XListView lv_main;
    /**
     * Cleared after the first visible call so the automatic refresh happens once; later refreshes
     * come through the list listener.
     */
    private boolean isfirstLoad = true;
    /**
     * Formats the time shown as the last refresh: month and day, then hour and minute in 24-hour
     * form.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The next page to request, starting at 1. onRefresh resets it, and only a parsed successful
     * response advances it, so a failed load asks for the same page again.
     */
    private int pageIndex=1;
    /**
     * refush and loadmore tell the pending response which XListView indicator to stop. Each one is
     * cleared when a response or an error arrives.
     */
    private boolean refush=false;
    private boolean loadmore=false;
    //更新页面
    NewsAdapter adapter;
    /**
     * While true, the next successful response replaces the adapter with a new one instead of
     * appending; onRefresh sets it and the first response clears it.
     */
    private boolean    firstNewAdapter      = true;
    /**
     * Tag put on every list request so onDestroy can cancel those still running.
     */
    private String TAG="ActivityListFragment";

    public static ActivityListFragment newInstance() {
        ActivityListFragment fragment =new ActivityListFragment();
        return fragment;
    }


    List<VoteItem>news_list=new ArrayList<VoteItem>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.jtxw_yuangongfengcai_frag, container, false);
        lv_main=(XListView)v.findViewById(R.id.xw_list);
        // The refresh time starts as the moment the view is created.
        lv_main.setRefreshTime(lastUpdateFormat.format(new Date()));
        lv_main.setPullLoadEnable(true);
        lv_main.setXListViewListener(this);
        //提交文章按钮不需要,只是复用了布局
        v.findViewById(R.id.btn_woyaotougao).setVisibility(View.GONE);
        return v;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //第一次切换为可见，并且没有加载过，强制刷新
        if (isVisibleToUser && isfirstLoad) {
            // onRefresh runs before the flag is cleared; a second visible call then skips it.
            onRefresh();
            isfirstLoad = false;
        }
    }


    private void initNewsData()
    {

       try {

        JSONObject obj = new JSONObject();
        // The query carries the current pageIndex and a fixed pageSize of 10, serialized by
        // fastjson into the params value.
        obj.put("pageIndex", pageIndex);
        obj.put("pageSize", 10);
        // The base is the saved IP string joined directly to the saved port, so with neither saved
        // the address ends in ":8081", followed by the vote-list path, "?params=" and the JSON.
        String url=PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.GET_VOTELIST+"?params="+obj.toString();

        OkHttpUtils.get(url).tag(TAG).execute(new StringCallback() {


            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // An error clears the pending flag and its indicator but leaves pageIndex and the
                // shown rows untouched.
                stopPendingIndicator();
                Log.e("投票列表",String.valueOf(e));
            }


            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                try
                {
                    //处理返回的数据
                    if (response.isSuccessful())
                    {
                        Gson gson = new Gson();
                        // The body is expected to hold resultValue with an items list; those items
                        // are this page's rows.
                        VoteEntity vote=gson.fromJson(t,VoteEntity.class);
                        // Same precedence as stopPendingIndicator: if both flags are set, only the
                        // refresh indicator stops and loadmore stays true.
                        if (refush) {
                            lv_main.stopRefresh();
                            refush=false;
                        }else if(loadmore){
                            lv_main.stopLoadMore();
                            loadmore=false;
                        }
                        //如果是第一次，adapter为null lv_main刷新adapter
                        if (firstNewAdapter)
                        {
                            firstNewAdapter = false;
                            // The new adapter takes the returned list itself, so rows from earlier
                            // pages are dropped, and later pages are appended into this list.
                            adapter = new NewsAdapter(vote.getResultValue().getItems());
                            lv_main.setAdapter(adapter);
                        }
                        else
                        {
                            // addList appends and notifies the list view, keeping earlier rows in
                            // place.
                            adapter.addList(vote.getResultValue().getItems());
                        }
                        // This goes up only after the page has been parsed and shown.
                        pageIndex++;
                    }
                }
                catch (Exception e)
                {
                    // Any failure here, such as a missing resultValue, is logged, the pending
                    // indicator is stopped, and the rows already shown stay as they are.
                    stopPendingIndicator();
                    Log.e("GET_VOTELIST",e.toString());
                }
            }
        });
    }
    catch(Exception e1)
    {
        // Catches failures while building the URL or starting the call; they are only logged.
        Log.e("GET_VOTELIST",e1.toString());
    }

   }

    @Override
    public void onRefresh() {
        // A refresh reloads from page 1 and marks the next response to rebuild the adapter rather
        // than append.
        refush=true;
        firstNewAdapter=true;
        pageIndex=1;
        news_list=new ArrayList<VoteItem>();
        initNewsData();
    }


    @Override
    public void onLoadMore() {
        // Requests the page at the current pageIndex, which is one past the last page shown.
        loadmore=true;
        initNewsData();
    }

    /**
     * Used by both failure paths to stop whichever indicator the pending request owns, with
     * refresh checked first.
     */
    private void stopPendingIndicator() {
        if (refush) {
            lv_main.stopRefresh();
            refush=false;
        }else if(loadmore){
            lv_main.stopLoadMore();
            loadmore=false;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request still tagged with TAG when the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * Backs the rows with a reference to the list it was given rather than a copy, so addList
     * grows that same list.
     */
    class NewsAdapter extends BaseAdapter {

        List<VoteItem> news_list=new ArrayList<VoteItem>();
        public NewsAdapter(List<VoteItem> news_total) {
            this.news_list = news_total;
        }

        public void addList(List<VoteItem> news_total) {
            news_list.addAll(news_total);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return news_list.size();
        }

        @Override
        public VoteItem getItem(int position) {
            return news_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // New rows inflate the layout and cache their child views in a ViewHolder tag;
            // recycled rows reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(ActivityListFragment.this.getActivity()).inflate(R.layout.votelist_item, null);
                viewHolder.news_date = (TextView) convertView.findViewById(R.id.ygfc_date);
                viewHolder.news_leibie = (TextView) convertView.findViewById(R.id.ygfc_biaoti);
                viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.ygfc_image);
                viewHolder.statusTv=(TextView)convertView.findViewById(R.id.status_tv);
                viewHolder.statusIv=(ImageView)convertView.findViewById(R.id.status_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final VoteItem picitem = news_list.get(position);

            // 去掉发布时间的秒
            String time = picitem.getPublishTime();
            // Only a value exactly 19 characters long is cut, losing its last 3; a time ending in
            // "hh:mm:ss" then shows as "hh:mm". Values of other lengths and empty values are shown
            // unchanged.
            if (!TextUtils.isEmpty(time) && time.length() == 19) {
                time = time.substring(0, time.length() - 3);
            }

            viewHolder.news_date.setText(time);
            viewHolder.news_leibie.setText(picitem.getCoverDigest());
            viewHolder.statusTv.setText(picitem.getStatusText());

            // Codes "0", "1" and "2" select the three status icons; any other code, including
            // null, sets no image here.
            if("0".equals(picitem.getStatusCode())){
                viewHolder.statusIv.setImageResource(R.drawable.activity_status1);
            }else if("1".equals(picitem.getStatusCode())){
                viewHolder.statusIv.setImageResource(R.drawable.activity_status2);
            }else if("2".equals(picitem.getStatusCode())){
                viewHolder.statusIv.setImageResource(R.drawable.activity_status3);
            }

            // The cover view is tagged with its URL before the image loader fills it.
            viewHolder.newsImage.setTag(picitem.getCoverPicUrl());
            ImageLoader.getInstance().displayImage(picitem.getCoverPicUrl(), viewHolder.newsImage, DisplayImageOption.loading_img_options);

            viewHolder.newsImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only items with a non-empty status code open the vote page; other taps are
                    // ignored.
                    if(picitem.getStatusCode()!=null&& !picitem.getStatusCode().equals("")) {
                        Intent intent = null;
                        if (SystemTypeUtil.getSystem().equals("sys_emui")) {
                            intent = new Intent(ActivityListFragment.this.getActivity(), VoteTestActivity3.class);
                        } else {
                            intent = new Intent(ActivityListFragment.this.getActivity(), VoteTestActivity3.class);
                        }
                        // The whole item goes as a Serializable extra, and its id and title are
                        // also sent as separate string extras.
                        intent.putExtra("VoteItem", (VoteItem) getItem(position));
                        intent.putExtra("activityId", picitem.getActivityId());
                        intent.putExtra("title", picitem.getActivityTitle());
                        ActivityListFragment.this.getActivity().startActivity(intent);

                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the five child views found once per inflated row.
         */
        class ViewHolder {
            TextView news_date;
            TextView news_leibie;
            ImageView newsImage;
            TextView statusTv;
            ImageView statusIv;


        }

    }
}
