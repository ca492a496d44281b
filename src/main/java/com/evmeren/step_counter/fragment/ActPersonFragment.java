/*
 * Shows one activity's personal step ranking in a pull-to-refresh list, with the current user's
 * own rank card added as the list header. The activity record comes from the hosting Activity's
 * intent. If its status is 0, no request is made and the no-result view is shown; otherwise page 1
 * is fetched behind a progress dialog. Each successful response fills the header once, then either
 * replaces the adapter or appends to it, depending on isLoad. The fields counts, isLoad and
 * isRefresh are shared between the pull listeners and the callback: load-more raises counts before
 * requesting, and the callback lowers it again when a load-more fails or brings nothing new.
 */
package com.evmeren.step_counter.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.ActPersonAdapter;
import com.evmeren.step_counter.entity.ActListEntity;
import com.evmeren.step_counter.entity.PersonListEntity;
import com.evmeren.step_counter.utills.FormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.SubProgressView;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动 个人榜
 */
@SuppressLint("ValidFragment")
public class ActPersonFragment extends Fragment implements XListView.IXListViewListener {
    private TextView noresult;
    private XListView mListView;
    private TextView empty;
    private List<ActListEntity> persons = new ArrayList<>();
    /**
     * Set on the first successful response; while it stays true, later responses skip filling the
     * header card and adding it to the list.
     */
    private boolean flag;// 首次加载画头部
    /**
     * Page number sent as pageIndex. It starts at 1, is incremented by onLoadMore, is reset by
     * onRefresh, and is decremented when a load-more fails or returns no new rows.
     */
    private int counts = 1;
    /**
     * Holds only the latest page from the server and is replaced on each successful response.
     * onLoadMore uses its size to decide whether another page can exist.
     */
    private ArrayList<PersonListEntity> mDataList = new ArrayList<PersonListEntity>();
    private boolean isLoad;// true代表是加载更多
    /**
     * Set by onRefresh and cleared in stopRefreshAndLoadMore once the refresh indicator is
     * stopped.
     */
    private boolean isRefresh;
    private ActPersonAdapter myAdapter;
    private ActListEntity actListEntity;
    private ProgressDialog mProgressDialog;

    /**
     * 实例化对象
     */
    public static ActPersonFragment newInstance() {
        ActPersonFragment f = new ActPersonFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_person_fragment, container, false);
        // The activity record supplies every filter value that getRank puts into the request.
        actListEntity = (ActListEntity) getActivity().getIntent().getSerializableExtra("content");
        initView(v);
        return v;
    }

    /**
     * 控件初始化
     */
    private void initView(View v) {
        noresult = (TextView) v.findViewById(R.id.noresult);
        mListView = (XListView) v.findViewById(android.R.id.list);
        mListView.setRefreshTime(FormatUtil.format(new Date()));
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // The header card is inflated without a parent and only attached to the list after the
        // first successful response.
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.act_person_item, null);
        tv_num = (TextView) viewHeader.findViewById(R.id.tv_num);
        image_num = (ImageView) viewHeader.findViewById(R.id.image_num);// 第1名的图片
        myProgress = (ProgressBar) viewHeader.findViewById(R.id.my_progress);
        subProgress = (SubProgressView) viewHeader.findViewById(R.id.sub_progress);
        num = (TextView) viewHeader.findViewById(R.id.num);// 当日步数
        total = (TextView) viewHeader.findViewById(R.id.total);// 累计
        head_iv = (ImageView) viewHeader.findViewById(R.id.head_iv);// 头像
        empty = (TextView) viewHeader.findViewById(R.id.empty);// --
        tv_name = (TextView) viewHeader.findViewById(R.id.tv_name);
        image_num.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        ActListEntity act = (ActListEntity) getActivity().getIntent().getSerializableExtra("content");
        if (act.getActivityStatus() == 0) {// 活动未开始
            noresult.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            noresult.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            // Only this first request shows the progress dialog; refresh and load-more rely on the
            // list's own indicators.
            getRank(true, counts);
        }
    }

    /**
     * 获取个人榜
     */
    private void getRank(boolean flag, int counts) {
        // This parameter shadows the flag field and only decides whether a blocking progress
        // dialog is shown.
        if (flag) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        String s = "params={" + "\"filter\":\"" + "{\\\"activityId\\\":\\\"" + actListEntity.getActivityId() + "\\\",\\\""
                + "activityApplyType" + "\\\":\\\"" + actListEntity.getActivityApplyType() + "\\\",\\\"" + "activityStime"
                + "\\\":\\\"" + actListEntity.getActivityStime() + "\\\",\\\"" + "activityEtime" + "\\\":\\\""
                + actListEntity.getActivityEtime() + "\\\"+,\\\"" + "activityStatus" + "\\\":\\\""
                + actListEntity.getActivityStatus() + "\\\"" + "}" + "\",\"" + "pageIndex" + "\":" + counts + ","
                + "\"pageSize" + "\":10}";
        // The URL is the stored IP and PORT preferences, or their defaults when unset, plus the
        // endpoint path. The params value is JSON whose filter is itself a JSON string, so its
        // inner quotes are escaped. Each page asks for 20 rows, which matches the size check in
        // onLoadMore.
        OkHttpUtils
                .get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference
                        ("PORT", "8081") + HttpAPI.JB_GEREN_RANK + "?params={" + "\"filter\":\"" + "{\\\"activityId\\\":\\\"" +
                        actListEntity.getActivityId() + "\\\",\\\"" +
                        "activityApplyType" + "\\\":\\\"" + actListEntity.getActivityApplyType() + "\\\",\\\"" + "activityStime" + "\\\":\\\"" +
                        actListEntity.getActivityStime() + "\\\",\\\"" + "activityEtime" + "\\\":\\\"" + actListEntity.getActivityEtime() + "\\\"+," +
                        "\\\"" + "activityStatus" + "\\\"" + ":" + "\\\"" + actListEntity.getActivityStatus() + "\\\"}" + "\",\"" + "pageIndex" + "\":" +
                        counts + "," + "\"pageSize" + "\":20}").execute(new ListHttpsCallBack());
    }

    /**
     * Handles both outcomes of a rank request and updates the header, the list and the paging
     * fields.
     */
    class ListHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            // A failed refresh or load-more ends its indicator, and a failed load-more gives its
            // page back so the next one asks for it again.
            stopRefreshAndLoadMore();
            if (isLoad) {
                ActPersonFragment.this.counts = ActPersonFragment.this.counts - 1;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            // The response can arrive after the fragment is detached, when getActivity() would be
            // null, so no views are touched then.
            if (!isAdded()) {
                return;
            }
            Log.i("个人榜", result);
            closeProgress();
            JSONObject responseJson = JSONObject.parseObject(result);
            Boolean isAvailable = responseJson.getBoolean("successful");
            // Only responses with successful set to true update the header or the list.
            if (isAvailable) {
                JSONObject json = responseJson.getJSONObject("resultValue");
                if (!flag) {
                    flag = true;
                    // A rank of 0 shows as "--"; for example, rank 5 shows as "5".
                    if (json.getInteger("rank") == 0) {
                        tv_num.setText("--");
                    } else {
                        tv_num.setText(json.getInteger("rank") + "");
                    }
                    myProgress.setProgressDrawable(getActivity().getResources().getDrawable(R.drawable.progressbar_person));
                    // The same completeRate value is read as an int for the bar and as a float for
                    // the sector drawn over it.
                    myProgress.setProgress(Stringutil.getIntNum(json.getString("completeRate") + ""));// 总进度百分比
                    subProgress.setPercent(Stringutil.getFloatNum(json.getString("completeRate") + ""));// 将扇形进度绘制在progress上
                    subProgress.postInvalidate();
                    tv_name.setText(json.getString("userName"));// 用户名称
                    num.setText(json.getString("dayStepCount") + "步");// 当日步数
                    total.setText(json.getString("totalStepDistance") + json.getString("unit"));// 累计
                    loadImage(json.getString("photoUrl"), json.getString("userName"), head_iv);// 去加载用户头像
                    mListView.addHeaderView(viewHeader);// 添加头部
                }
                Gson gson = new Gson();
                JSONArray resultValue = responseJson.getJSONObject("resultValue").getJSONArray("gerenRankList");
                // Gson needs the TypeToken to know the element type, because the generic list type
                // is erased at runtime.
                mDataList = gson.fromJson(resultValue.toString(), new TypeToken<ArrayList<PersonListEntity>>() {
                }.getType());
                // count is the total number of ranked entries, read as a string and parsed below
                // for the end-of-list check.
                String total = responseJson.getJSONObject("resultValue").getString("count");
                stopRefreshAndLoadMore();
                // On a first load or refresh, an empty page hides the list behind an empty
                // adapter. During a load-more, the rows already shown are kept.
                if (mDataList == null || mDataList.size() == 0) { // 说明已经到底部了
                    if (!isLoad) {
                        mListView.setVisibility(View.GONE);
                        myAdapter = new ActPersonAdapter();
                        mListView.setAdapter(myAdapter);
                    }
                    isLoad = false;
                    Toast.makeText(getActivity(), "加载到底部！", 1500).show();
                } else {
                    // Once the adapter already holds count rows, any further load-more page is
                    // treated as past the end. For example, with count 40 and 40 rows shown, a
                    // third load-more displays the toast, counts goes back from 3 to 2 and nothing
                    // is appended.
                    if (myAdapter != null && myAdapter.dataList.size() == Integer.parseInt(total) && isLoad) {
                        Toast.makeText(getActivity(), "加载到底部！", 1500).show();
                        ActPersonFragment.this.counts = ActPersonFragment.this.counts - 1;
                        isLoad = false;
                    } else {
                        setinitAdapter(mDataList);
                    }
                }
            }
        }
    }

    /**
     * listview加载数据
     */
    private void setinitAdapter(final ArrayList<PersonListEntity> data) {
        mListView.setVisibility(View.VISIBLE);
        if (!isLoad) {
            myAdapter = new ActPersonAdapter(getActivity(), data);
            mListView.setAdapter(myAdapter);
        } else {
            isLoad = false;
            myAdapter.dataList.addAll(data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止刷新和加载更多
     */
    private void stopRefreshAndLoadMore() {
        if (isRefresh) {
            mListView.stopRefresh();
            isRefresh = false;
        }
        if (isLoad) {
            mListView.stopLoadMore();
        }
    }

    // 头像部分
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    private TextView tv_name;
    ImageView head_iv;
    private View viewHeader;
    TextView tv_num, num, total;
    SubProgressView subProgress;
    ProgressBar myProgress;
    private ImageView image_num;

    /**
     * 加载用户头像
     */
    private void loadImage(String photoUrl, String userName, final ImageView iv_Name) {
        // The tag keyed by R.id.poi_loading remembers the last photoUrl plus userName requested
        // for this view. An identical pair is not loaded again.
        if (iv_Name.getTag(R.id.poi_loading) == null || !iv_Name.getTag(R.id.poi_loading).equals(photoUrl + userName)) {
            iv_Name.setTag(R.id.poi_loading, photoUrl + userName);
            // The default avatar is drawn from the user name and serves as both the placeholder
            // and the error image.
            Drawable dw = new BitmapDrawable(getActivity().getResources(), Utility.getInsideRoundBitmap(Utility.
                    getPersonDefaultAvatar(getActivity(), userName + "", iv_Name, 14.0F)));
            mGlideBuilder = Glide.with(getActivity()).from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy
                    (DiskCacheStrategy.ALL).placeholder(dw).error(dw).bitmapTransform(new CropCircleTransformation
                    (getActivity()));
            // The URL is wrapped in ImageFid so that Glide loads it through the loader built for
            // that model class.
            ImageFid fid = new ImageFid(photoUrl);
            fid.setUrl(photoUrl);
            mGlideBuilder.load(fid).into(iv_Name);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 1, so the pages after it can be loaded again.
        counts = 1;
        // Pull-load is enabled again because onLoadMore may have disabled it after a short page.
        mListView.setPullLoadEnable(true);
        getRank(false, counts);
    }

    @Override
    public void onLoadMore() {
        // A page with fewer than 20 rows means the last page was reached; for example, 13 rows
        // gives 13 % 20 = 13, so load-more is disabled and no request is sent. A full page of 20,
        // or an empty list (0 % 20 = 0), requests the next page.
        if (mDataList.size() % 20 != 0) {
            mListView.setPullLoadEnable(false);
        } else {
            mListView.setPullLoadEnable(true);
            isLoad = true;
            counts++;
            getRank(false, counts);
        }
    }

    /**
     * 消除等待框
     */
    protected void closeProgress() {
        // Setting the field to null makes repeated calls harmless, so both callback paths can call
        // this without tracking whether the dialog was ever shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
