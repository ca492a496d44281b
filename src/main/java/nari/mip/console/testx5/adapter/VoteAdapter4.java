/*
 * Adapter for a voting list with three row kinds, chosen by each entry's type: a header (0) with
 * title image, times, rules and a live video player; candidate rows (1), each holding up to two
 * candidates with checkboxes; and a submit row (2). Checkbox changes feed two shared sets that
 * survive view recycling, and the submit button reads them, checks the count against the activity
 * detail's limits, turns them into JSON and posts the vote. A successful reply marks the last list
 * entry as voted, bumps local vote counts and redraws. The header's video view is set up once,
 * handed to the hosting VoteTestActivity3 (the context must be one), and a timer asks the app by
 * broadcast to refresh the stream URL. setDetail must be called before candidate or submit rows
 * are drawn, because their colours and limits come from that field.
 */
package nari.mip.console.testx5.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ucloud.uvod.UMediaProfile;
import com.ucloud.uvod.UPlayerStateListener;
import com.ucloud.uvod.widget.UVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

import merge.tv.danmaku.ijk.media.player.misc.ITrackInfo;

import nari.app.chailvbaoxiao.dialog.MyDialog;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.testx5.VoteTestActivity3;
import nari.mip.console.testx5.activity.VideoActivity;
import nari.mip.console.testx5.entity.ActivityDetail;
import nari.mip.console.testx5.entity.DoVoteEntity;
import nari.mip.console.testx5.entity.ShowEntity;
import nari.mip.console.testx5.entity.ShowItem;
import nari.mip.console.testx5.entity.VoteGroupItem;
import nari.mip.console.testx5.entity.VoteResultEntity;
import nari.mip.console.testx5.player.ui.AndroidMediaController;
import nari.mip.console.testx5.player.ui.TracksFragment;
import nari.mip.console.testx5.utils.CommonHelper;
import nari.mip.console.wode.GongNengJieShao_Activity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VoteAdapter4 extends BaseAdapter implements TracksFragment.ITrackHolder,UPlayerStateListener {

    private String TAG = VoteAdapter4.class.getSimpleName();
    private Context mContext;
    private String activityId;
    private String groupId;
    /**
     * Compared in the header row: "0" or "2" always shows the play icon; the empty default matches
     * neither.
     */
    private String status = "";
    private ProgressBar progressBar;
    /**
     * Selected candidates. Only the checkbox listener in initShower writes to it, and submit reads
     * it to build the id list.
     */
    private Set<ShowItem> checkedShow = new HashSet<>();
    /**
     * Order numbers of the selected slots, kept in step with checkedShow. A recycled checkbox
     * reads this set to restore its checked state by position rather than by view.
     */
    private Set<Integer> checkedPoi = new HashSet<>();
    /**
     * The submit button from the latest bind of the submit row, so a successful vote can restyle
     * it without rebinding.
     */
    private Button subBtn;
    private List<ShowEntity> list;
    /**
     * Pixel height given to the video frame in the header.
     */
    private int height;
    /**
     * The single player view, set on the first header inflation that has a video URL and null
     * before that. The track methods, state listener and play button all act on it.
     */
    UVideoView mWebView;
    /**
     * Adapter-wide detail supplying colours and min/max vote counts; separate from the per-row
     * ActivityDetail objects inside the list.
     */
    private ActivityDetail detail;
    private TimerTask task;
    private Timer timer;
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * created the adapter. The timer task runs on its own thread and only posts message 0 here;
     * the broadcast itself then goes out from the handler's thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    mContext.sendBroadcast(new Intent("GET_URL"));
                    break;
            }
        }
    };
    /**
     * Stream URL used when the player is first set up and again whenever the header's play icon is
     * tapped.
     */
    private String myurl;

    /**
     * The list is kept by reference, not copied; refreshList swaps it the same way.
     */
    public VoteAdapter4(Context mContext, List<ShowEntity> list, int height, String myurl) {
        this.mContext = mContext;
        this.list = list;
        this.height = height;
        this.myurl = myurl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSubBtn(Button subBtn) {
        this.subBtn = subBtn;
    }

    public void setMyurl(String myurl) {
        this.myurl = myurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDetail(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getItemViewType still index it directly.
        return list == null ? 0 : list.size();
    }

    public void refreshList(List<ShowEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getType returns. ListView requires item view types to lie in 0..2
        // here, or recycling fails.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        View view = convertView;
        // Each branch inflates only when there is no recycled view, then rebinds from the row's
        // data every time.
        switch (getItemViewType(pos)) {
            case 0:
                // The header's own detail object, which shadows the field of the same name for
                // this branch.
                ActivityDetail detail = (ActivityDetail) list.get(pos).getData();
                TitleViewHolder titleHolder;
                if (view == null) {
                    titleHolder = new TitleViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_title1, parent, false);
                    titleHolder.titleIv = (ImageView) view.findViewById(R.id.title_iv);
                    titleHolder.startTimeTV = (TextView) view.findViewById(R.id.start_time_tv);
                    titleHolder.endTimeTV = (TextView) view.findViewById(R.id.end_time_tv);
                    titleHolder.methodTv = (TextView) view.findViewById(R.id.race_method_tv);
                    titleHolder.ruleTv = (TextView) view.findViewById(R.id.race_rule_tv);
                    titleHolder.wbLayout = (FrameLayout) view.findViewById(R.id.wb_flayout);
                    titleHolder.wbRlayout = view.findViewById(R.id.wb_rlayout);
                    titleHolder.uv = (UVideoView) view.findViewById(R.id.video_view);
                    titleHolder.palyIv = (ImageView) view.findViewById(R.id.play_iv);
                    titleHolder.zbTv = view.findViewById(R.id.zb_tv);
                    titleHolder.dividerView = view.findViewById(R.id.divider_view);
                    titleHolder.dividerView2 = view.findViewById(R.id.divider_view2);
                    // Video visibility and player setup happen only at inflation. A recycled
                    // header keeps its earlier state, and initX5WebView ignores every call after
                    // the first.
                    if(TextUtils.isEmpty(detail.getVideoUrl())){
                        titleHolder.wbRlayout.setVisibility(View.GONE);
                        titleHolder.zbTv.setVisibility(View.GONE);
                        titleHolder.dividerView.setVisibility(View.GONE);
                        titleHolder.dividerView2.setVisibility(View.GONE);
                    }else{
                        titleHolder.wbRlayout.setVisibility(View.VISIBLE);
                        titleHolder.zbTv.setVisibility(View.VISIBLE);
                        titleHolder.dividerView.setVisibility(View.VISIBLE);
                        titleHolder.dividerView2.setVisibility(View.VISIBLE);
                        initX5WebView(titleHolder.uv, titleHolder.wbLayout, myurl);
                    }
                    view.setTag(titleHolder);
                } else {
                    titleHolder = (TitleViewHolder) view.getTag();

                }
                String videobannercrl;
                // An empty banner colour falls back to the default red; a non-empty value must be
                // a string Color.parseColor accepts, or it throws.
                if(TextUtils.isEmpty(detail.getVideoBannerClr())){
                    videobannercrl = "#ff4747";
                }else{
                    videobannercrl = detail.getVideoBannerClr();
                }
                titleHolder.zbTv.setBackgroundColor(Color.parseColor(videobannercrl));
                // This cast needs the context to be VoteTestActivity3; firstTime on that activity
                // is shared state with the play button below.
                VoteTestActivity3 activity3 = (VoteTestActivity3) mContext;
                // For other statuses the icon is hidden only after firstTime has been cleared.
                // Before the first tap, its existing visibility is left as it is.
                if(VoteAdapter4.this.status.equals("0") || VoteAdapter4.this.status.equals("2")){
                    titleHolder.palyIv.setVisibility(View.VISIBLE);
                }else{
                    if(!activity3.firstTime){
                        titleHolder.palyIv.setVisibility(View.INVISIBLE);
                    }
                }
                // Final copy so the anonymous click listener can hide this header's icon.
                final TitleViewHolder holder = titleHolder;
                titleHolder.palyIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((VoteTestActivity3)mContext).firstTime = false;
                        if(!TextUtils.isEmpty(myurl)){
                            // Restarts the shared player on myurl; the holder's own view is not
                            // used here.
                            mWebView.setVideoPath(myurl);
                        }
                        holder.palyIv.setVisibility(View.INVISIBLE);
                    }
                });
                // Title image kept at 16:9 of the screen width minus 40dp of margin. For example,
                // 1080px at density 3 gives (1080 − 120) × 9/16 = 540px.
                float ivHeight = ((float) 9 / 16) * (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(mContext, 40));
                LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) titleHolder.titleIv.getLayoutParams();
                ivParams.height = (int) ivHeight;
                titleHolder.titleIv.setLayoutParams(ivParams);

                // The frame's layout params must be RelativeLayout params, matching its parent in
                // item_title1.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleHolder.wbLayout.getLayoutParams();
                params.height = height;
                titleHolder.wbLayout.setLayoutParams(params);
                titleHolder.startTimeTV.setText("开始时间:" + detail.getBeginTime());
                titleHolder.endTimeTV.setText("结束时间:" + detail.getEndTime());
                titleHolder.ruleTv.setText(detail.getActivityRule());

                titleHolder.wbLayout = (FrameLayout) view.findViewById(R.id.wb_flayout);
                // The image view is tagged with its URL before the asynchronous load.
                titleHolder.titleIv.setTag(detail.getTitlePicUrl());
                ImageLoader.getInstance().displayImage(detail.getTitlePicUrl(), titleHolder.titleIv, DisplayImageOption.loading_img_options);

                break;
            case 1:
                ViewHolder holder_outer;
                if (view == null) {
                    holder_outer = new ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_vote, parent, false);
                    holder_outer.view1 = (LinearLayout) view.findViewById(R.id.vote_one_llayout);
                    holder_outer.view2 = (LinearLayout) view.findViewById(R.id.vote_two_llayout);
                    view.setTag(holder_outer);
                } else {
                    holder_outer = (ViewHolder) view.getTag();
                }
                // Each type-1 row carries a list of one or two candidates. Any other size leaves
                // both slots showing whatever they were last bound to.
                List<ShowItem> subItems;
                subItems = (List<ShowItem>) list.get(pos).getData();
                // The header sits at position 0, so row pos gets numbers pos*2-1 and pos*2. Pos 1
                // gives 1 and 2; pos 3 gives 5 and 6. With one candidate, the second slot is
                // hidden.
                if (subItems.size() == 1) {//这里讲pos转换成正常从1开始
                    initShower(holder_outer.view1, subItems.get(0), pos*2-1);
                    initShower(holder_outer.view2, null, pos*2);
                } else if (subItems.size() == 2) {
                    initShower(holder_outer.view1, subItems.get(0), pos*2-1);
                    initShower(holder_outer.view2, subItems.get(1), pos*2);
                }
                break;
            case 2:
                SubmitViewHolder subholder;
                if (view == null) {
                    subholder = new SubmitViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_race_submit, parent, false);
                    subholder.subBtn = (Button) view.findViewById(R.id.submit_btn);
                    view.setTag(subholder);
                } else {
                    subholder = (SubmitViewHolder) view.getTag();
                }
                // The row's own detail decides the voted state, while every colour comes from the
                // adapter-wide detail.
                ActivityDetail bottomDetail = (ActivityDetail) list.get(pos).getData();
                String btnTextBg;
                // Fallback colours: white text, red active background, grey read-only background;
                // 180 makes the corners fully round.
                if(TextUtils.isEmpty(this.detail.getVoteBtnTextClr())){
                    btnTextBg = "#ffffff";
                }else{
                    btnTextBg = this.detail.getVoteBtnTextClr();
                }
                String btnbgBg1;
                if(TextUtils.isEmpty(this.detail.getVoteBtnBgClr())){
                    btnbgBg1 = "#ff4747";
                }else{
                    btnbgBg1 = this.detail.getVoteBtnBgClr();
                }
                String btnbgBg2;
                if(TextUtils.isEmpty(this.detail.getVoteBtnReadonlyClr())){
                    btnbgBg2 = "#a8a8a8";
                }else{
                    btnbgBg2 = this.detail.getVoteBtnReadonlyClr();
                }

                // Once voted, the button is disabled but keeps any listener left from an earlier
                // bind, so taps are ignored.
                if (bottomDetail.getIsVoted()) {
                    subholder.subBtn.setEnabled(false);
                    subholder.subBtn.setBackgroundDrawable(getBg(btnbgBg2, 180));
                    subholder.subBtn.setText("您已投过票");
                    subholder.subBtn.setTextColor(Color.parseColor(btnTextBg));
                } else {
                    subholder.subBtn.setEnabled(true);
                    subholder.subBtn.setBackgroundDrawable(getBg(btnbgBg1, 180));
                    subholder.subBtn.setText("提交");
                    subholder.subBtn.setTextColor(Color.parseColor(btnTextBg));
                    subholder.subBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collects candidate ids from the shared selection, whichever rows
                            // they were ticked on.
                            final List<String> showIdList = new ArrayList<String>();

                            for (ShowItem item :
                                    checkedShow) {
                                showIdList.add(item.getCandidateId());
                            }
                            // When detail is null both count checks are skipped and the vote goes
                            // straight to submission.
                            if (VoteAdapter4.this.detail != null && showIdList.size() < VoteAdapter4.this.detail.getMinCount()) {
                                Toast.makeText(mContext, "投票至少选择" + VoteAdapter4.this.detail.getMinCount() + "项", 1500).show();
                            } else if (VoteAdapter4.this.detail != null && showIdList.size() > VoteAdapter4.this.detail.getMaxCount()) {
                                Toast.makeText(mContext, "投票最多选择" + VoteAdapter4.this.detail.getMaxCount() + "项", 1500).show();
                            } else {
                                // Debounce: a tap within 1500 ms of the last accepted submit is
                                // dropped. Both network callbacks reset pre to 0, so a retry after
                                // a reply goes through at once.
                                long now = System.currentTimeMillis();
                                if (now - pre < 1500){
                                    return;
                                }else{
                                    pre = now;
                                }
                                //封装要发送的json
                                DoVoteEntity dovVoteEntity = new DoVoteEntity();
                                dovVoteEntity.setActivityId(activityId);
                                dovVoteEntity.setUserId(MainActivity.WorkId);
                                // The payload holds the activity id, the user id from
                                // MainActivity.WorkId, and exactly one group made of groupId plus
                                // the chosen ids.
                                List<VoteGroupItem> groups = new ArrayList<VoteGroupItem>();
                                VoteGroupItem voteGroupItem = new VoteGroupItem();
                                voteGroupItem.setString(showIdList);
                                voteGroupItem.setGroupId(groupId);
                                groups.add(voteGroupItem);
                                dovVoteEntity.setGroups(groups);
                                Gson gson = new Gson();
                                String params = gson.toJson(dovVoteEntity);
                                doVote(params);
                            }
                        }
                    });
                }
                // Remembers this button so the success path can restyle it directly.
                setSubBtn(subholder.subBtn);
                break;
        }
        return view;
    }

    /**
     * Time in ms of the last accepted submit; 0 means none is waiting.
     */
    long pre;

    /**
     * Cached views of the header row, stored as the row view's tag.
     */
    private static class TitleViewHolder {
        ImageView titleIv, palyIv;
        TextView startTimeTV;
        TextView endTimeTV;
        TextView methodTv;
        TextView ruleTv;
        FrameLayout wbLayout;
        UVideoView uv;
        View wbRlayout;
        View dividerView,dividerView2;
        View zbTv;
    }

    /**
     * The two candidate slots of a type-1 row; initShower looks up their children on every bind.
     */
    private static class ViewHolder {
        LinearLayout view1;
        LinearLayout view2;
    }

    private static class SubmitViewHolder {
        Button subBtn;
    }

    /**
     * Shows a progress dialog, then posts the JSON asynchronously; both callbacks close the
     * dialog. Exceptions while building the request are swallowed, and in that case the progress
     * dialog is not closed.
     */
    private void doVote(String params) {
        try {
            CommonHelper.showProgress(mContext, "正在投票中...");
            // The endpoint is the stored IP preference, the PORT preference and the DO_VOTE path
            // joined as plain strings. The IP value therefore has to carry the scheme and the
            // trailing colon itself.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.DO_VOTE)
                    .postJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);

                            // Only I/O and timeout failures show a toast; other errors just close
                            // the progress dialog.
                            if (e instanceof IOException || e instanceof TimeoutException) {
                                Toast.makeText(mContext, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            CommonHelper.closeProgress();
                            pre = 0;
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            super.onResponse(isFromCache, s, request, response);
                            CommonHelper.closeProgress();
                            pre = 0;
                            // A reply that is not successful closes the progress dialog and shows
                            // nothing else.
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                VoteResultEntity result;
                                // A body that cannot be parsed is shown raw in the failure dialog.
                                try {
                                    result = gson.fromJson(s, VoteResultEntity.class);
                                } catch (Exception e) {
                                    showVoteDialog(s,true);
                                    return;
                                }
                                if (result.getSuccessful()) {
                                    //更新subholder的信息

                                    ShowEntity entity = list.get(list.size() - 1);
                                    ActivityDetail bottomDetail = (ActivityDetail) entity.getData();
                                    bottomDetail.setIsVoted(true);
                                    entity.setData(bottomDetail);
                                    list.set(list.size() - 1, entity);
                                    subBtn.setEnabled(false);
                                    String btnbgBg;
                                    if (TextUtils.isEmpty(detail.getVoteBtnReadonlyClr())) {
                                        btnbgBg = "#a8a8a8";
                                    } else {
                                        btnbgBg = detail.getVoteBtnReadonlyClr();
                                    }
                                    subBtn.setBackgroundDrawable(getBg(btnbgBg, 180));
                                    subBtn.setText("您已投过票");
                                    String btnTextBg;
                                    if (TextUtils.isEmpty(detail.getVoteBtnTextClr())) {
                                        btnTextBg = "#ffffff";
                                    } else {
                                        btnTextBg = detail.getVoteBtnTextClr();
                                    }
                                    subBtn.setTextColor(Color.parseColor(btnTextBg));
                                    showVoteDialog(result.getResultValue(), false);
                                    //更新选择的list
                                    for (ShowItem items :
                                            checkedShow) {
                                        int num = 0;
                                        try {
                                            num = Integer.parseInt(items.getVoteNumber());
                                        } catch (Exception e) {
                                        }
                                        num++;
                                        items.setVoteNumber("" + num);
                                    }
                                    // Redraws the candidate rows so the new counts appear.
                                    notifyDataSetChanged();
                                } else {
                                    showVoteDialog(result.getResultHint(), true);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Result dialog: failed picks the failure title, msg fills the body, and the confirm button
     * uses the vote background colour. It cannot be cancelled, so only that button closes it; the
     * context must be an Activity.
     */
    private void showVoteDialog(String msg, boolean failed){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_votesuc, null);
        TextView btnYes = (TextView) view.findViewById(R.id.sub_tv);
        final TextView btnSuc = (TextView) view.findViewById(R.id.result_tv2);
        TextView titleTv = (TextView) view.findViewById(R.id.result_tv1);
        if(failed){
            titleTv.setText("投票失败");
        }else{
            titleTv.setText("投票成功");
        }
        btnYes.setBackgroundDrawable(getBg(TextUtils.isEmpty(detail.getVoteBtnBgClr()) ? "#ff4747" : detail.getVoteBtnBgClr(), 180));
        final MyDialog builder = new MyDialog(mContext, 0, 0, view,
                R.style.DialogTheme);
        btnSuc.setText(msg);
        builder.setCancelable(false);
        builder.show();
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // Width is the screen width minus 60dp. For example, 1080px at density 3 gives 900px.
        lp.width = (display.getWidth() - DensityUtil.dip2px(mContext, 60)); //设置宽度
        builder.getWindow().setAttributes(lp);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    @Override
    public ITrackInfo[] getTrackInfo(){
        return mWebView == null ? null : mWebView.getTrackInfo();
    }

    @Override
    public void selectTrack(int stream){mWebView.selectTrack(stream);}

    @Override
    public void deselectTrack(int stream){mWebView.deselectTrack(stream);}

    @Override
    public int getSelectedTrack(int trackType){
        return mWebView == null ? -1 : mWebView.getSelectedTrack(trackType);
    }

    @Override
    public void onPlayerStateChanged(UPlayerStateListener.State newState, int oldState, Object extra) {
        switch (newState) {
            case START:
                mWebView.applyAspectRatio(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerInfo(UPlayerStateListener.Info info, int oldState, Object extra) {
        switch (info) {
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(UPlayerStateListener.Error newError, int originError, Object extra) {
        // Only I/O and unknown errors show a toast with the raw error code.
        switch (newError) {
            case IOERROR:
                android.widget.Toast.makeText(mContext, "Error: " + originError, android.widget.Toast.LENGTH_SHORT).show();
                break;
            case UNKNOWN:
                android.widget.Toast.makeText(mContext, "Error: " + originError, android.widget.Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Binds one candidate slot. A null item makes the slot INVISIBLE, so it still takes up space
     * and the row's two columns stay aligned.
     */
    private void initShower(View v, final ShowItem item, final int poi) {
        if (item == null) {
            v.setVisibility(View.INVISIBLE);
        } else {
            v.setVisibility(View.VISIBLE);
            TextView titleTv = (TextView) v.findViewById(R.id.show_title_tv);
            TextView doVoteTv = (TextView) v.findViewById(R.id.dovote_tv);
            ImageView titleIv = (ImageView) v.findViewById(R.id.show_iv);
            ImageView playIv = (ImageView) v.findViewById(R.id.play_iv);
            TextView showNameTv = (TextView) v.findViewById(R.id.show_name_tv);
            TextView numTv = (TextView) v.findViewById(R.id.num_tv);
            final CheckBox cb = (CheckBox) v.findViewById(R.id.vote_cb);
            final TextView orderTv = (TextView) v.findViewById(R.id.order_tv);
            // With a detail page URL, tapping the image or introduction opens that page and the
            // play icon is hidden. Otherwise the icon shows only for a video URL that is non-empty
            // and not the literal text "null", and the same check guards its click.
            if(!TextUtils.isEmpty(item.getUrl())){
                titleIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, GongNengJieShao_Activity.class);
                        intent.putExtra("Url", item.getUrl());
                        intent.putExtra("title", "详情");
                        mContext.startActivity(intent);
                    }
                });
                showNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GongNengJieShao_Activity.class);
                        intent.putExtra("Url", item.getUrl());
                        intent.putExtra("title", "详情");
                        mContext.startActivity(intent);
                    }
                });
                playIv.setVisibility(View.INVISIBLE);
            }else{

                if(!TextUtils.isEmpty(item.getVideoUrl()) && !item.getVideoUrl().trim().equals("null")){
                    playIv.setVisibility(View.VISIBLE);
                }else{
                    playIv.setVisibility(View.INVISIBLE);
                }
                playIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(item.getVideoUrl()) && !item.getVideoUrl().trim().equals("null")){
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("videourl", item.getVideoUrl());
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            String orderBg;
            // Each colour falls back to a default when the detail leaves it empty; any non-empty
            // value must be a valid colour string.
            if(TextUtils.isEmpty(detail.getOrderBgClr())){
                orderBg = "#ff5c5d";
            }else{
                orderBg = detail.getOrderBgClr();
            }
            String orderTextBg;
            if(TextUtils.isEmpty(detail.getOrderTextClr())){
                orderTextBg = "#ffffff";
            }else{
                orderTextBg = detail.getOrderTextClr();
            }
            String titleTextBg;
            if(TextUtils.isEmpty(detail.getTitleClr())){
                titleTextBg = "#ff5c5d";
            }else{
                titleTextBg = detail.getTitleClr();
            }
            String numTextBg;
            if(TextUtils.isEmpty(detail.getVoteCountTextClr())){
                numTextBg = "#ff5c5d";
            }else{
                numTextBg = detail.getVoteCountTextClr();
            }
            String voteTextBg;
            if(TextUtils.isEmpty(detail.getVoteTipTextClr())){
                voteTextBg = "#ff5c5d";
            }else{
                voteTextBg = detail.getVoteTipTextClr();
            }
            // A radius of 25 gives the order badge its rounded shape.
            orderTv.setBackgroundDrawable(getBg(orderBg, 25));
            orderTv.setTextColor(Color.parseColor(orderTextBg));
            titleTv.setTextColor(Color.parseColor(titleTextBg));
            numTv.setTextColor(Color.parseColor(numTextBg));
            doVoteTv.setTextColor(Color.parseColor(voteTextBg));

            titleTv.setText(item.getCandidateTitle());
            showNameTv.setText(item.getCandidateIntroduction());
            numTv.setText(item.getVoteNumber());

            // Tagged with its URL before the asynchronous image load, as in the header.
            titleIv.setTag(item.getCandidateLogo1());
            ImageLoader.getInstance().displayImage(item.getCandidateLogo1(), titleIv, DisplayImageOption.loading_img_options);

            // The new listener is set before setChecked below, so restoring state on a recycled
            // checkbox goes through this slot's item and poi. That way the previous binding's item
            // is never added or removed by mistake.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        Log.i("Set", "the " + poi + "added");
                        checkedShow.add(item);
                        checkedPoi.add(poi);
                    } else {
                        Log.i("Set", "the " + poi + "removed");
                        checkedShow.remove(item);
                        checkedPoi.remove(poi);
                    }
                }
            });
            // Checked state comes from the position set, so it survives scrolling.
            if(checkedPoi.contains(poi)){
                cb.setChecked(true);
            }else{
                cb.setChecked(false);
            }

            Log.i("Set", checkedPoi.toString() + " poi is " + poi);
            // Pads to two digits: 3 shows "03", 12 shows "12".
            if (poi < 10) {
                orderTv.setText("0" + poi);
            } else {
                orderTv.setText("" + poi);
            }
        }
    }

    /**
     * Rounded rectangle with all eight corner radii equal to outer, filled with the parsed colour.
     * An invalid colour string throws from Color.parseColor.
     */
    private ShapeDrawable getBg(String color, float outer) {
        float[] outerR = {outer, outer, outer, outer, outer, outer,
                outer, outer};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.parseColor(color));
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    /**
     * Runs only while mWebView is still null. It configures the profile, connects a media
     * controller and this adapter as state listener, starts url if given, hands the view to the
     * activity, and restarts the refresh timer.
     */
    private void initX5WebView(UVideoView uv, ViewGroup mViewParent, String url) {
        if(mWebView == null){
            mWebView = uv;
            UMediaProfile profile = new UMediaProfile();
            // Profile flags: start once prepared, treat the source as live, no hardware codec, no
            // background play.
            profile.setInteger("start-on-prepared", 1);
            profile.setInteger("live-streaming", 1);
            profile.setInteger("mediacodec", 0);
            profile.setInteger("enable-background-play", 0);
            mWebView.setMediaPorfile(profile);
            AndroidMediaController mMediaController =new AndroidMediaController(mContext, false);
            VoteTestActivity3 voteTestActivity3 = (VoteTestActivity3) mContext;
            // The same controller goes to the activity and to the player, so both drive one
            // instance.
            voteTestActivity3.setMediaController(mMediaController);
            mWebView.setMediaController(mMediaController);
            mWebView.setOnPlayerStateListener(this);
            if(!TextUtils.isEmpty(url)){
                mWebView.setVideoPath(url);
            }
            VoteTestActivity3 activity = (VoteTestActivity3) mContext;
            activity.setWb(mWebView);
            // Any earlier timer and task are cancelled first, so two refresh loops never run
            // together.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
            // periodically asks the activity to refresh the stream url
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // First tick after 240000 ms (4 minutes), then every 4 minutes. Each tick posts
            // message 0, which turns into the GET_URL broadcast.
            timer.schedule(task, 240000, 240000);
        }
    }

    /**
     * Stops the stream url refresh; the activity calls it when it is destroyed.
     */
    public void cancelTimer() {
        // Timer.cancel drops all scheduled runs. Because mWebView stays set, a later header
        // inflation does not start the timer again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
