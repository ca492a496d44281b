/*
 * Shows a paged list of type 2 news items in a pull-to-refresh XListView and opens a detail
 * activity when a row is tapped. The first page is requested once, when the fragment is both
 * visible and has its view, from either onCreateView or setUserVisibleHint. Pull-down calls
 * onRefresh and pull-up calls onLoadMore, and both of them go through initNewsData. That method
 * advances pageIndex and builds a GET URL from stored host settings and JSON paging parameters,
 * and its response callback appends the parsed items to news_list. NewsAdapter renders the same
 * list object the fragment fills, so a refresh, which swaps in a new list, must also rebuild the
 * adapter.
 */
package nari.mip.console.jtxw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.jtxw.activity.XinWenXiangQing_MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class MeiTiJuJiao_Fragment extends Fragment implements XListView.IXListViewListener{
    Activity activity;
    private List<View> list;
    private View v_lunbo;
    private XListView xw_list;
    final int type_top = 1;
    final int type_list = 0;
    /**
     * Formats the refresh time shown by the list as month-day and hour:minute; it is set once when
     * the view is created, not after each load.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Rows from every page loaded since the last refresh, each a map with the keys newsid,
     * newstitle, newstime, newscontent and picurl. A refresh replaces this object rather than
     * clearing it.
     */
    private ArrayList<HashMap<String,String>> news_list =new ArrayList<HashMap<String,String>>();
    /**
     * Last page number requested; onRefresh resets it to 0 and initNewsData increments it before
     * building the request, so a refresh asks for page 1 and each load-more asks for the next
     * page.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh or onLoadMore to tell initNewsData which indicator to stop and whether to
     * start a new list; initNewsData clears it before sending the request.
     */
    private boolean refush = false;
    private boolean loadmore = false;
    private NewsAdapter adapter;
    /**
     * True means the next successful response must create a new adapter bound to the current
     * news_list.
     */
    private boolean firstNewAdapter = true;// 首次加载标识


    /**
     * Shared by onCreateView and setUserVisibleHint, so whichever first finds the fragment visible
     * with its list view in place runs the initial refresh and the other does nothing.
     */
    private boolean isfirstLoad = true;  //判断是第几次加载。 true 表示第一次加载，  false 表示第2次
    private String TAG = "MeiTiJuJiao_Fragment";

    public MeiTiJuJiao_Fragment() {
    }

    public static MeiTiJuJiao_Fragment newInstance() {
        MeiTiJuJiao_Fragment fragment = new MeiTiJuJiao_Fragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jtxw_jituanyaowen_frag, container, false);
        xw_list = (XListView) v.findViewById(R.id.xw_list);
        xw_list.setRefreshTime(lastUpdateFormat.format(new Date()));	//刷新时间
        xw_list.setPullLoadEnable(true);
        xw_list.setXListViewListener(this);
        // The visibility hint can arrive while xw_list is still null, when setUserVisibleHint
        // cannot refresh, so the check is repeated here once the list view exists.
        if (getUserVisibleHint() && isfirstLoad) {
            onRefresh();
            isfirstLoad = false;
        }

        return v;
    }

    /**
     * 通过该方法来判断可见Fragment
     * 为了做到第一次加载的时候调用一次刷新
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //可见的Fragment只在第一次可见时刷新数据
            if (isfirstLoad && xw_list != null) {
                onRefresh();
                isfirstLoad = false;
            }
        }
    }
    /*listview刷新*/
    private void initNewsData(){
        // Incremented first: after onRefresh sets 0 this gives page 1, and a load-more after page
        // 1 gives page 2.
        pageIndex = pageIndex + 1;
        if (refush) {
            // The indicator is stopped when the request is issued, not when the response arrives.
            xw_list.stopRefresh();
            refush = false;
            // A new list object, not a cleared one; the old adapter keeps the previous list until
            // the response builds a new adapter.
            news_list =new ArrayList<HashMap<String,String>>();
        } else if (loadmore) {
            xw_list.stopLoadMore();
            loadmore = false;
        }

        try {
            JSONObject params = new JSONObject();

            // 查询条件
            JSONObject filter = new JSONObject();
            filter.put("newstype", "2");

            // The filter goes into params as a JSON string, not a nested object, next to pageIndex
            // and a fixed pageSize of 10.
            params.put("filter", filter.toString());
            params.put("pageIndex", pageIndex);
            params.put("pageSize", 10);

            //请求的vpn，两种情况，vpn网和互联网。在网络请求里面拼接
            String vpn = "";
            // vpn is 1 when the is_vpn preference is true and 2 otherwise, and it is sent as a
            // query parameter.
            if(PreferenceUtil.getSharedPreference("is_vpn", false)){
                vpn="1";
            }else{
                vpn="2";
            }
            String url="";
            // The stored IP string is followed directly by the stored PORT, so the IP value must
            // end with a colon, as its default does.
            url = PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+
                            HttpAPI.APP_NEWS_appnews + "?params=" + params.toString()
                            + "&vpn=" + vpn;
            // Tagging with TAG lets onDestroy cancel this request.
            OkHttpUtils.get(url).tag(TAG).//
                    execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable
                                Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Failures are only logged; the list is left as it is and pageIndex
                            // keeps its incremented value.
                            Log.e("媒体聚焦", String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request
                                request, @Nullable Response response) {
                            super.onResponse(isFromCache, s, request, response);
                            try{
                                org.json.JSONObject obj = new org.json.JSONObject(s);//返回的总的数据obj
                                // Expects a body shaped like {"resultValue":{"items":[...]}}; any
                                // other shape throws into the catch below.
                                org.json.JSONObject resultValue = obj.getJSONObject("resultValue");//里面是一个数组items

                                JSONArray items = resultValue.getJSONArray("items");

                                // Every listed key is required. A missing key throws and ends the
                                // loop. Items parsed before that point stay in news_list, and the
                                // catch below notifies the adapter.
                                for (int i=0;i<items.length();i++){
                                    HashMap<String, String> formsItem = new HashMap<String, String> ();
                                    org.json.JSONObject itemobj = (org.json.JSONObject) items.get(i);//formsitem
                                    formsItem.put("newsid", itemobj.getString("newsid"));	//新闻id
                                    formsItem.put("newstitle", itemobj.getString("newstitle"));
                                    formsItem.put("newstime", itemobj.getString("newstime"));
                                    formsItem.put("newscontent", itemobj.getString("newscontent"));
                                    formsItem.put("picurl", itemobj.getString("picurl"));	//图片id
                                    news_list.add(formsItem);
                                }
                                // On the first response after a refresh, a new adapter is bound to
                                // the current news_list and the click listener is installed; later
                                // pages only notify, because the adapter already shares that list.
                                if (firstNewAdapter) {
                                    firstNewAdapter = false;
                                    adapter =new NewsAdapter(news_list);
                                    xw_list.setAdapter(adapter);
                                    xw_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Positions are offset by one from the list: position
                                            // 0 is ignored and position n opens item n-1 of the
                                            // adapter's list.
                                            if (position>0){
                                                String news_id =adapter.news_list.get(position-1).get("newsid");
                                                Intent intent = new Intent(getActivity(),XinWenXiangQing_MainActivity.class);
                                                intent.putExtra("news_id",news_id);
                                                getActivity().startActivity(intent);	//跳转到新闻详情界面
                                            }
                                        }
                                    });
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }catch (Exception e){
                                // Notifies only when an adapter exists and no rebuild is pending,
                                // so rows appended before a parse error during a load-more are
                                // still shown.
                                if (adapter != null && !firstNewAdapter) {
                                    adapter.notifyDataSetChanged();
                                }
                                android.util.Log.e("TAG",e.toString());
                            }
                        }
                    });
        }catch (Exception e){
            android.util.Log.e("TAG",e.toString());
        }
    }

    @Override
    public void onRefresh() {
        // Forces the next response to build a fresh adapter, since initNewsData replaces news_list
        // on refresh.
        firstNewAdapter = true;
        refush = true;
        pageIndex = 0;
        initNewsData();
    }

    @Override
    public void onLoadMore() {
        loadmore = true;
        initNewsData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests issued under TAG when the fragment is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    //新闻列表适配器
    class NewsAdapter extends BaseAdapter {
        /**
         * The constructor replaces this with the fragment's own list, so rows the fragment appends
         * appear after notifyDataSetChanged.
         */
        ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();

        public NewsAdapter(ArrayList<HashMap<String, String>> workFlows) {
            this.news_list = workFlows;
        }

        @Override
        public int getCount() {
            return news_list.size();
        }

        @Override
        public Object getItem(int position) {
            return news_list.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A row is inflated and its views cached in a ViewHolder only when no reusable
            // convertView is passed in.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.jtxw_news_mtjj_row, null);
                viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.news_bt = (TextView) convertView.findViewById(R.id.tv_newstitle);
                viewHolder.news_jianyao = (TextView) convertView.findViewById(R.id.tv_jianyao);

                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final HashMap<String, String> news_title = news_list.get(position);

            // 标题
            viewHolder.news_bt.setText(news_title.get("newstitle"));

            // 摘要
            viewHolder.news_jianyao.setText(news_title.get("newscontent"));

            // Concatenation turns a missing value into the text null, which the check below treats
            // like an empty string.
            String picurl = "" + news_title.get("picurl");

            viewHolder.newsImage.setTag(picurl);
            final DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide
                    .with(MeiTiJuJiao_Fragment.this.getActivity()).from(ImageFid.class)
                    .fitCenter().crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.load_imaging)
                    .error(R.drawable.load_imaging);

            ImageFid fid =  new ImageFid(null);
            if(picurl!=null && !"".equals(picurl) && !"null".equals(picurl)){
                viewHolder.newsImage.setVisibility(View.VISIBLE);
                String imageUrl = picurl;
                // The same string serves as both the fid and the url of the model passed to Glide.
                fid.setFid(imageUrl);
                fid.setUrl(imageUrl);
                mGlideBuilder.load(fid).into(viewHolder.newsImage);
            }else
                viewHolder.newsImage.setVisibility(View.GONE);


            // Applied to every row, new or reused.
            convertView.setBackgroundColor(0xfff3f3f3);

            return convertView;
        }


        class ViewHolder {
            TextView news_bt;
            TextView news_jianyao;
            ImageView newsImage;
        }

    }
}
