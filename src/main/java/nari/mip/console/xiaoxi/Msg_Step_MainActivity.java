/*
 * Shows the current user's daily step-count messages as a paged, pull-to-refresh list, and marks
 * that message type as read when the screen opens. init reads targetType and lastMessageTime from
 * the Intent, sends the mark-as-read request, wires the XListView and then loads page 1 through
 * initNewsData. Each successful page is appended to news_list, which NewsAdapter holds by
 * reference, so notifyDataSetChanged is enough to redraw. The refush and loadmore flags plus
 * pageIndex are shared between onRefresh, onLoadMore and the request callbacks. Tapping a row
 * picks the next screen from three per-user stored flags, and onDestroy cancels every request sent
 * under TAG.
 */
package nari.mip.console.xiaoxi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.evmeren.step_counter.activity.StepCounter_MainActivity;
import com.evmeren.step_counter.activity.StepSettingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.xiaoxi.entity.StepMsgDetailEntity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Registers itself as the XListView listener, so pull-down calls onRefresh and pull-up calls
 * onLoadMore.
 */
public class Msg_Step_MainActivity extends BaseActivity implements XListView.IXListViewListener {
    // 请求数据时候的标示
    private String TAG = "Msg_Step_MainActivity";
    // listView
    private XListView xx_list;
    // 加载状态
    private LinearLayout jiazai;
    // 返回
    private RelativeLayout r_back;
    // 标题
    private TextView tv_title,titleTv;
    /**
     * True from onRefresh until the page request returns or fails; while it is set, onLoadMore
     * only closes the footer and onRefresh does nothing.
     */
    private boolean refush = false;
    /**
     * Set in onLoadMore but cleared inside initNewsData right after stopLoadMore, before the
     * request is sent, so it is not still true while that page is in flight.
     */
    private boolean loadmore = false;
    // 记录listView的刷新时间
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    // 存放数据的 集合
    private ArrayList<StepMsgDetailEntity.ResultValueBean.DayInfoListBean> news_list = new ArrayList<StepMsgDetailEntity.ResultValueBean.DayInfoListBean>();
    // adapter
    private NewsAdapter adapter;
    // 页数
    private int pageIndex;
    private String targetType;
    private String lastMessageTime;
    //图片的高度
    private float imageHeight;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.xiaoxi_chailv_xiangqing);
        // Both extras may be absent; biaoJiYiDu sends 0 when lastMessageTime is null or empty.
        targetType=getIntent().getStringExtra("targetType");
        lastMessageTime=getIntent().getStringExtra("lastMessageTime");
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("运动计步");

        //标记已读
        biaoJiYiDu();

        r_back = (RelativeLayout) findViewById(R.id.r_back);
        // Looks up the same view id as titleTv, so both fields refer to one TextView.
        tv_title = (TextView) findViewById(R.id.tv_title);

        xx_list = (XListView) findViewById(R.id.xx_list_chailv);
        // The list stays hidden behind the jiazai loading view until initNewsData swaps them.
        xx_list.setVisibility(View.GONE);
        jiazai = (LinearLayout) findViewById(R.id.jiazai);

        xx_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        xx_list.setPullLoadEnable(true);
        xx_list.setPullRefreshEnable(true);
        xx_list.setXListViewListener(this);

        xx_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否已打开计步功能，没有就进入计步设置页面，默认是没打开
                boolean isOpen= PreferenceUtil.getSharedPreference("step_isopen" + WorkID,false);
                boolean isJoin= PreferenceUtil.getSharedPreference("step_join" + WorkID,false);
                boolean isJoinUnit= PreferenceUtil.getSharedPreference("step_joinunit" + WorkID,false);
                // Three routes: steps not enabled goes to settings; enabled and joined at group or
                // unit level opens the counter on the tapped day; enabled but joined at neither
                // opens the counter with the notopen flag.
                if(!isOpen){
                    //进入设置页面进行打开用户的计步功能
                    startActivity(new Intent(Msg_Step_MainActivity.this, StepSettingActivity.class));
                }else if(isJoin||isJoinUnit){
                    //进入计步主页面，并传递该条记录的时间
                    Intent intent=new Intent(Msg_Step_MainActivity.this, StepCounter_MainActivity.class);
                    // The row is taken from parent.getItemAtPosition rather than
                    // news_list.get(position), so position is resolved through whatever adapter
                    // the list actually holds.
                    intent.putExtra("checkedDate",((StepMsgDetailEntity.ResultValueBean.DayInfoListBean)parent.getItemAtPosition(position)).getCreateTime());
                    startActivity(intent);
                }else{
                    //进入计步主页面，并传递参加提示标识
                    Intent intent=new Intent(Msg_Step_MainActivity.this, StepCounter_MainActivity.class);
                    intent.putExtra("notopen",true);
                    startActivity(intent);
                }

            }
        });

        // Starting at 0 makes the first initNewsData call request page 1.
        pageIndex = 0;
        adapter = new NewsAdapter(news_list);
        xx_list.setAdapter(adapter);
        r_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width left after 40dp of margins, scaled by 0.3943662. Example: 1080px wide at density 3
        // gives (1080 − 120) × 0.3943662 ≈ 378.6, which getView truncates to 378px.
        imageHeight=(dm.widthPixels-DensityUtil.dip2px(this,40))*0.3943662f;

        initNewsData();
    }


    /**
     * 标记已读
     *
     */
    private void biaoJiYiDu() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", MainActivity.WorkId);
            params.put("targetType",targetType);
            // A non-numeric lastMessageTime throws in parseDouble, is caught below, and the
            // request goes out with only userId and targetType.
            Double lastMessageTimeValue = (double) 0;
            if (lastMessageTime != null && !lastMessageTime.isEmpty()) {
                lastMessageTimeValue = Double.parseDouble(lastMessageTime);
            }
            params.put("lastMessageTime", lastMessageTimeValue);
        } catch (Exception e) {
            Log.e("JSONObject",e.toString());
        }
        // The base URL is the stored IP followed directly by the stored PORT (the IP default ends
        // with a colon), then the API path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_Msg_readMsg)
                .postJson(params.toString())
                .tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Only failures reach the user; a successful reply is just logged.
                        ShowToast("请求失败");
                        if (e != null) {
                            Log.e("标记已读", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        Log.e("标记已读", body);
                    }
                });
    }
    /**
     * 请求计步消息列表
     */
    private void initNewsData() {
        xx_list.setVisibility(View.VISIBLE);
        jiazai.setVisibility(View.GONE);
        // After a refresh has reset pageIndex to 0, this makes it 1, which onResponse treats as a
        // replace rather than an append.
        pageIndex++;
        // The header or footer spinner is closed as soon as the request starts, not when the data
        // arrives.
        if (refush) {
            xx_list.stopRefresh();
        } else if (loadmore) {
            xx_list.stopLoadMore();
            loadmore = false;
        }

        try {
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            com.alibaba.fastjson.JSONObject filter =  new com.alibaba.fastjson.JSONObject();
            filter.put("userId", MainActivity.WorkId);
            // The filter is put in as a JSON string nested inside params, not as an object.
            params.put("filter", filter.toString());
            params.put("pageNo", pageIndex);
            params.put("pageSize", 20);

            PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_STEPDAY)
                    .postJson(params.toJSONString())
                    .tag(TAG);

            postRequest.execute(new StringCallback() {

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    // A failed refresh keeps pageIndex at 1. Any other failure steps it back so
                    // the next load-more asks for the same page again, e.g. page 3 fails,
                    // pageIndex drops to 2, and the next pull-up requests 3 again.
                    if (refush) {
                        refush = false;
                    } else {
                        pageIndex--;
                    }
                    if (e != null) {
                        Log.d(TAG, e.toString());
                    }
                }

                @Override
                public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                    super.onResponse(isFromCache, body, request, response);
                    refush = false;
                    // Non-2xx responses are dropped without a message, leaving the list as it was.
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        StepMsgDetailEntity result;
                        try {
                            result = gson.fromJson(body, StepMsgDetailEntity.class);
                        } catch (Exception e) {
                            // An unparseable body shows a toast and returns before any change to
                            // news_list.
                            Toast.makeText(Msg_Step_MainActivity.this, "服务器返回数据异常");
                            return;
                        }
                        if (result.isSuccessful()) {

                            // Page 1 replaces the list instead of appending to it. refush is
                            // cleared when any response or error arrives, so until then
                            // onLoadMore keeps refusing to load.
                            if (pageIndex == 1) {
                                news_list.clear();
                                refush = false;
                            }
                            // Each page's entries go onto the end of the existing list, so pages
                            // show in request order.
                            news_list.addAll(result.getResultValue().getDayInfoList());
                            adapter.notifyDataSetChanged();

                        } else {
                            // A reply that parses but reports failure shows the server's hint
                            // text.
                            Toast.makeText(Msg_Step_MainActivity.this, result.getResultHint());
                        }
                    }

                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while load-more is flagged, and only the first of repeated pulls
        // restarts from page 0.
        if (!loadmore) {
            if (!refush) {
                refush = true;
                pageIndex = 0;
                initNewsData();
            }
        } else {
            xx_list.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is refused while a refresh is pending so a later page cannot mix with a
        // reloading first page.
        if (!refush) {
            if (!loadmore) {
                loadmore = true;
                initNewsData();
            }
        } else {
            xx_list.stopLoadMore();
        }
    }

    /***
     * 格式化日期
     */
    public String refFormatNowDate(String SystemcurrentTimeMillis) {
        // The argument must be epoch milliseconds as a decimal string; anything else throws
        // NumberFormatException.
        Date nowTime = new Date(Long.parseLong(SystemcurrentTimeMillis));
        // Uses hh, a 12-hour clock with no AM/PM marker, whereas lastUpdateFormat uses 24-hour HH.
        SimpleDateFormat sdFormatter = new SimpleDateFormat(
                "MM-dd hh:mm");
        String retStrFormatNowDate = sdFormatter.format(nowTime);
        return retStrFormatNowDate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消本页面发出的请求
        OkHttpUtils.getInstance().cancelTag(TAG);

    }
    /**
     * Binds one StepMsgDetailEntity day entry per row, reading the activity's list directly.
     */
    class NewsAdapter extends BaseAdapter {
        ContactImage_Presenter contactImage_presenter = new ContactImage_Presenter();

        ArrayList<StepMsgDetailEntity.ResultValueBean.DayInfoListBean> news_list = new ArrayList<StepMsgDetailEntity.ResultValueBean.DayInfoListBean>();

        public NewsAdapter(ArrayList<StepMsgDetailEntity.ResultValueBean.DayInfoListBean> news_list) {
            // Replaces the freshly built default list with the caller's list, so both share one
            // instance.
            this.news_list = news_list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            return news_list == null ? 0 : news_list.size();
        }

        @Override
        public StepMsgDetailEntity.ResultValueBean.DayInfoListBean getItem(int position) {
            return news_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates item_sportmsg only when no recycled row is given and caches its views in a
            // ViewHolder kept as the row tag; recycled rows reuse that holder.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(Msg_Step_MainActivity.this).inflate(R.layout.item_sportmsg, null);
                viewHolder.xx_ll_date= (TextView) contentView.findViewById(R.id.date_tv);
                viewHolder.bgIv= (ImageView) contentView.findViewById(R.id.bg_iv);
                viewHolder.allRankingTv= (TextView) contentView.findViewById(R.id.jt_ranking_tv);
                viewHolder.unitRankingTv= (TextView) contentView.findViewById(R.id.unit_ranking_tv);
                viewHolder.stepsTv= (TextView) contentView.findViewById(R.id.steps_tv);
                viewHolder.nameTv= (TextView) contentView.findViewById(R.id.name_tv);
                viewHolder.unitTv= (TextView) contentView.findViewById(R.id.dep_tv);
                viewHolder.headIv= (ImageView) contentView.findViewById(R.id.head_iv);
                contentView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) contentView.getTag();
            }

            // The height is reapplied on every bind; the cast requires bgIv's parent in
            // item_sportmsg to be a LinearLayout.
            LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) viewHolder.bgIv.getLayoutParams();
            ivParams.height = (int) imageHeight;
            viewHolder.bgIv.setLayoutParams(ivParams);

            StepMsgDetailEntity.ResultValueBean.DayInfoListBean bean=news_list.get(position);
            viewHolder.xx_ll_date.setText(bean.getCreateTime());
            viewHolder.allRankingTv.setText(bean.getGroupRank());
            viewHolder.unitRankingTv.setText(bean.getUnitRank());
            viewHolder.stepsTv.setText(bean.getStepCount());
            viewHolder.nameTv.setText(bean.getChaptionName());
            viewHolder.unitTv.setText(bean.getChaptionDep());
            // Any URL without "http" anywhere in it is treated as a server-relative path and
            // prefixed with the stored IP and PORT.
            if (!bean.getImgUrl().contains("http")) {
                ImageLoader.getInstance().displayImage(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + bean.getImgUrl(), viewHolder.bgIv, DisplayImageOption.loading_img_options);
            }else{
                ImageLoader.getInstance().displayImage(bean.getImgUrl(), viewHolder.bgIv, DisplayImageOption.loading_img_options);
            }

            // A round default avatar drawn from chaptionName is shown both while the photo loads
            // and if it fails.
            Drawable dw = new BitmapDrawable(getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(Msg_Step_MainActivity.this, bean.getChaptionName() + "", viewHolder.headIv, 24)));
            // Photos skip Glide's disk cache and are cropped to a circle before display.
            DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(Msg_Step_MainActivity.this)
                    .from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(dw)
                    .error(dw)
                    .bitmapTransform(new CropCircleTransformation(Msg_Step_MainActivity.this));
            String imageurl;
            ImageFid fid = new ImageFid(null);
            // A null photo takes the else branch, so the ImageFid gets null for both url and fid.
            if (bean.getChaptionPhoto() != null && !bean.getChaptionPhoto().contains("http")) {
                imageurl = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + bean.getChaptionPhoto();
            } else {
                imageurl = bean.getChaptionPhoto();

            }
            fid.setUrl(imageurl);
            // The same string is stored as both url and fid.
            fid.setFid(imageurl);
            mGlideBuilder.load(fid).into(viewHolder.headIv);

            return contentView;
        }

        /**
         * Caches the row's eight views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            TextView xx_ll_date ;
            ImageView bgIv;
            TextView allRankingTv;
            TextView unitRankingTv;
            TextView stepsTv;
            TextView nameTv;
            TextView unitTv;
            ImageView headIv;

        }
    }
}
