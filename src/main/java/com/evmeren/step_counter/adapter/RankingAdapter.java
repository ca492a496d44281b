/*
 * Adapts a list of typed ranking entries into the rows of an Android ListView for a step-count
 * ranking screen. Each entry's type picks one of four row layouts: a header with the user's steps,
 * ranks, praise count and a one-week calendar strip; a tab row that switches between two ranking
 * scopes; a no-data placeholder; and per-person rows with a praise button. Choices made in the
 * header and tab row are sent out as broadcasts ("DATE_CHANGE", "CHANGE_RANKINGLIST"). They also
 * change the shared fields `rankingType` and `homeDate`, which later binds of person rows and the
 * praise click read. The week strip is built inside `initview`, which runs on a header bind while
 * `curClickedDate` is null and needs the three view setters called before it.
 */
package com.evmeren.step_counter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.activity.ActivityPraise;
import com.evmeren.step_counter.entity.BaseDate;
import com.evmeren.step_counter.entity.BaseEntity;
import com.evmeren.step_counter.entity.OpenDateEntity;
import com.evmeren.step_counter.entity.PraiseParamEntity;
import com.evmeren.step_counter.entity.RankingEntity;
import com.evmeren.step_counter.entity.RankingListEntity;
import com.evmeren.step_counter.view.CusomSwipeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

public class RankingAdapter extends BaseAdapter {
    /**
     * Each entry carries a type from 0 to 3 that selects its row layout, and a data object that
     * `getView` casts to the bean class expected for that type.
     */
    private List<RankingEntity> list;
    private Context mContext;
    private PraiseParamEntity praiseParamEntity;
    private String TAG = RankingAdapter.class.getSimpleName();
    /**
     * Ranking scope. "0" is set for joined users on the all-units tab, "2" for users who haven't
     * joined, and "1" for the local tab. Person rows show the per-unit rank (`getDwpm`) only for
     * "1" and the other rank (`getJtpm`) otherwise.
     */
    private String rankingType = "0";
    private TextView homeDateTv;
    /**
     * The selected date in "yyyy - MM - dd" form, with spaces around the dashes. Scroll methods
     * compare against it to re-mark the selected day, and the praise click compares it with
     * today's date in the same form.
     */
    private String homeDate;
    private String curentDay;
    private String requestDay;
    private KqWeekHoriScrollAdapter wAdapter;
    private KqNameHoriScrollAdapter nAdapter;
    private CusomSwipeView wRecyclerView;
    private RecyclerView weekName;
    /**
     * Seven `BaseDate` entries from Monday to Sunday. Both calendar adapters hold this same list,
     * and the scroll methods shift its dates in place instead of replacing it.
     */
    ArrayList<BaseDate> listDay;
    ArrayList<String> listWeek;
    /**
     * While null, the next header bind rebuilds the calendar. `initview` then sets it, so the
     * setup happens once until `setClickedDate(null)` clears it again.
     */
    private DateTime curClickedDate;
    /**
     * Earliest date the week strip may scroll back to. `leftScroll` loads it lazily from stored
     * JSON and keeps it once it is found.
     */
    private String openDate;
    /**
     * Epoch milliseconds passed to the Joda `DateTime` constructor. This value, not the clicked
     * date, anchors the week that `InitDay` builds.
     */
    private long fromCheckedDate;
    private DateTime curDate;
    /**
     * Lets the tab row apply its default scope only on the first bind after construction or after
     * `setFirst(true)`, so later rebinds keep the user's tab choice.
     */
    private boolean first = true;

    /**
     * `list` may be null for counting, but `addList` then needs a non-null, mutable list.
     */
    public RankingAdapter(Context context, List<RankingEntity> list, PraiseParamEntity praiseParamEntity, long fromCheckedDate) {
        mContext = context;
        this.list = list;
        this.praiseParamEntity = praiseParamEntity;
        this.fromCheckedDate=fromCheckedDate;
    }
    /**
     * Setting null makes the next header bind rebuild the calendar around `fromCheckedDate`. A
     * non-null value makes header binds skip the calendar setup.
     */
    public void setClickedDate(DateTime curClickedDate){
        this.curClickedDate=curClickedDate;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty ListView.
        return list == null ? 0 : list.size();
    }

    public void refreshList(List<RankingEntity> list) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up on the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setFirst(boolean first) {
        this.first = first;
        notifyDataSetChanged();
    }

    public void addList(List<RankingEntity> list) {
        // Appends into the current list, which changes the caller's list object when that list
        // came from the constructor or `refreshList`.
        this.list.addAll(list);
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
        // Must exceed every type value returned below. ListView requires each row type to be in
        // the range 0 to count minus 1, and entity types 0 through 3 fit that range.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // ListView only hands back a recycled view that was built for the same row type, so each
        // branch can cast the tag to its own holder class.
        switch (getItemViewType(pos)) {
            case 0: {
                final DateViewHolder dateViewHolder;
                if (view == null) {
                    dateViewHolder = new DateViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_counterdate, parent, false);
                    dateViewHolder.ll_date = (RelativeLayout) view.findViewById(R.id.jb_rl_date);
                    dateViewHolder.iv_rq_jt = (ImageView) view.findViewById(R.id.jb_iv_rq_jt);
                    dateViewHolder.ll_calendar = (LinearLayout) view.findViewById(R.id.jb_ll_calendar);
                    dateViewHolder.homeDateTv = (TextView) view.findViewById(R.id.home_date);
                    dateViewHolder.weekName = (RecyclerView) view.findViewById(R.id.weekName);
                    dateViewHolder.wRecyclerView = (CusomSwipeView) view.findViewById(R.id.weekCalendar);
                    dateViewHolder.stepCountTv = (TextView) view.findViewById(R.id.stepcount_tv);
                    dateViewHolder.kilometer = (TextView) view.findViewById(R.id.jb_tv_kilometer);
                    dateViewHolder.ll_parise = (LinearLayout) view.findViewById(R.id.jb_ll_parise);
                    dateViewHolder.jituanpaiming = (TextView) view.findViewById(R.id.jb_tv_jituanpaiming);
                    dateViewHolder.danweipaiming = (TextView) view.findViewById(R.id.jb_tv_danweipaiming);
                    dateViewHolder.dianzanshuliang = (TextView) view.findViewById(R.id.jb_tv_dianzanshuliang);
                    view.setTag(dateViewHolder);
                } else {
                    dateViewHolder = (DateViewHolder) view.getTag();
                }
                // A final alias lets the anonymous click listeners reach the holder of this bind.
                final DateViewHolder holder = dateViewHolder;
                // Tapping the date bar toggles the calendar panel and swaps the arrow image to
                // match its visibility.
                dateViewHolder.ll_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ll_calendar.getVisibility() == View.VISIBLE) {
                            holder.ll_calendar.setVisibility(View.GONE);
                            holder.iv_rq_jt.setImageResource(R.drawable.jb_gr_rq_x);
                        } else {
                            holder.ll_calendar.setVisibility(View.VISIBLE);
                            holder.iv_rq_jt.setImageResource(R.drawable.jb_gr_rq_s);
                        }

                    }
                });
                // Passes the header's calendar views to the adapter and builds the week strip only
                // when no date has been picked yet. Later binds leave the strip and its listeners
                // as they are.
                if(curClickedDate==null){
                    setHomeDateTv(dateViewHolder.homeDateTv);
                    setWeekName(dateViewHolder.weekName);
                    setwRecyclerView(dateViewHolder.wRecyclerView);
                    initview();
                }
                // Header rows carry a `StepInfoBean`. When it is null, only the step count is
                // reset to "0", so the other text fields keep what a recycled view last showed.
                final RankingListEntity.ResultValueBean.StepInfoBean stepInfoBean = (RankingListEntity.ResultValueBean.StepInfoBean) list.get(pos).getData();
                if (stepInfoBean != null) {
                    dateViewHolder.stepCountTv.setText(stepInfoBean.getStepCount());
                    dateViewHolder.kilometer.setText(stepInfoBean.getKilometre());
                    dateViewHolder.danweipaiming.setText(stepInfoBean.getDwpm());
                    dateViewHolder.jituanpaiming.setText(stepInfoBean.getJtpm());
                    dateViewHolder.dianzanshuliang.setText(stepInfoBean.getPraiseCount());
                    dateViewHolder.ll_parise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点赞列表
                            String praiseCount = stepInfoBean.getPraiseCount();
                            // The praise list opens only for a real count, not "0" or the
                            // placeholder "-". It receives the header's displayed date text, still
                            // in spaced form.
                            if (!"0".equals(praiseCount) && !"-".equals(praiseCount)) {
                                Intent intent = new Intent(mContext, ActivityPraise.class);
                                intent.putExtra("time", holder.homeDateTv.getText().toString());
                                mContext.startActivity(intent);
                            }
                        }
                    });

                } else {
                    dateViewHolder.stepCountTv.setText("0");
                }
                break;
            }
            case 1: {
                final AreaViewHolder areaViewHolder;
                if (view == null) {
                    areaViewHolder = new AreaViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_list, parent, false);
                    areaViewHolder.allUnitTv = (TextView) view.findViewById(R.id.all_unit_tv);
                    areaViewHolder.localUnitTv = (TextView) view.findViewById(R.id.local_unit_tv);
                    areaViewHolder.allUnitIv = (ImageView) view.findViewById(R.id.all_down_iv);
                    areaViewHolder.localUnitIv = (ImageView) view.findViewById(R.id.local_down_iv);
                    areaViewHolder.allUnitView = view.findViewById(R.id.all_unit_rlayout);
                    areaViewHolder.localUnitView = view.findViewById(R.id.local_ralyout);
                    view.setTag(areaViewHolder);
                } else {
                    areaViewHolder = (AreaViewHolder) view.getTag();
                }
                // Read from preferences on every bind, keyed by the current `WorkID`. It decides
                // both the default tab and which scope value the all-units tab sets.
                final boolean isJoin=PreferenceUtil.getSharedPreference("step_join" + BaseActivity.WorkID, false);
                final AreaViewHolder holder = areaViewHolder;
                areaViewHolder.allUnitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs when the current scope isn't "0". A joined user gets "0" and anyone
                        // else gets "2", so for a non-joined user who is already on "2" a repeat
                        // tap sends the broadcast again.
                        if (!rankingType.equals("0")) {
                            if(isJoin) rankingType = "0";
                            else if(!isJoin) rankingType = "2";
                            holder.allUnitIv.setVisibility(View.VISIBLE);
                            holder.localUnitIv.setVisibility(View.INVISIBLE);
                            holder.allUnitTv.setTextColor(Color.parseColor("#009AFC"));
                            holder.localUnitTv.setTextColor(Color.parseColor("#98a6b6"));
                            // Only announces the new scope. Whatever receives "CHANGE_RANKINGLIST"
                            // has to reload the list, and this adapter's rows change once
                            // `refreshList` is called.
                            Intent intent = new Intent("CHANGE_RANKINGLIST");
                            intent.putExtra("rankingType", rankingType);
                            mContext.sendBroadcast(intent);
                        }


                    }
                });
                areaViewHolder.localUnitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!rankingType.equals("1")) {
                            rankingType = "1";
                            holder.allUnitIv.setVisibility(View.INVISIBLE);
                            holder.localUnitIv.setVisibility(View.VISIBLE);
                            holder.allUnitTv.setTextColor(Color.parseColor("#98a6b6"));
                            holder.localUnitTv.setTextColor(Color.parseColor("#009AFC"));
                            Intent intent = new Intent("CHANGE_RANKINGLIST");
                            intent.putExtra("rankingType", rankingType);
                            mContext.sendBroadcast(intent);
                        }


                    }
                });

                // On the first bind, the tab styling and `rankingType` follow the join state:
                // local scope "1" when the user hasn't joined, all-units "0" when they have.
                // Clearing `first` stops later rebinds from overriding a tab the user picked.
                if (!isJoin&&first) {
                    first=false;
                    rankingType="1";
                    areaViewHolder.allUnitIv.setVisibility(View.INVISIBLE);
                    areaViewHolder.localUnitIv.setVisibility(View.VISIBLE);
                    areaViewHolder.allUnitTv.setTextColor(Color.parseColor("#98a6b6"));
                    areaViewHolder.localUnitTv.setTextColor(Color.parseColor("#009AFC"));
                }else if(isJoin&&first){
                    rankingType="0";
                    first=false;
                    areaViewHolder.allUnitIv.setVisibility(View.VISIBLE);
                    areaViewHolder.localUnitIv.setVisibility(View.INVISIBLE);
                    areaViewHolder.allUnitTv.setTextColor(Color.parseColor("#009AFC"));
                    areaViewHolder.localUnitTv.setTextColor(Color.parseColor("#98a6b6"));
                }
                break;
            }
            case 2:
                // The placeholder row has no per-entry data. It is only inflated and recycled.
                NoDataViewHolder noDataViewHolder;
                if (view == null) {
                    noDataViewHolder = new NoDataViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_nodata, parent, false);
                    noDataViewHolder.nodataTv = (TextView) view.findViewById(R.id.jb_tv_tishi);
                    view.setTag(noDataViewHolder);
                } else {
                    noDataViewHolder = (NoDataViewHolder) view.getTag();
                }
                if (rankingType.equals("1")) {
                }


                break;
            case 3:
                ListViewHolder holder2;
                if (view == null) {
                    holder2 = new ListViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_praise, parent, false);
                    holder2.stepCountTv = (TextView) view.findViewById(R.id.count_tv);
                    holder2.nameTV = (TextView) view.findViewById(R.id.name_tv);
                    holder2.praiseNumTv = (TextView) view.findViewById(R.id.praise_tv);
                    holder2.praiseIv = (ImageView) view.findViewById(R.id.priase_iv);
                    holder2.praiseLayout = view.findViewById(R.id.linearLayout);
                    holder2.rankingIv = (ImageView) view.findViewById(R.id.ranking_iv);
                    holder2.rankingTv = (TextView) view.findViewById(R.id.ranking_tv);
                    view.setTag(holder2);
                } else {
                    holder2 = (ListViewHolder) view.getTag();
                }
                // Person rows carry a `StepInfoListBean`.
                RankingListEntity.ResultValueBean.StepInfoListBean stepInfoListBean = (RankingListEntity.ResultValueBean.StepInfoListBean) list.get(pos).getData();

                String stepCountTxt = stepInfoListBean.getStepCount();
                // Counts strictly above 10000 get the highlight color. For example, "12000" is
                // highlighted and "10000" is not. Null skips the parse, and non-numeric text makes
                // `parseInt` throw out of `getView`.
                if (stepCountTxt != null && Integer.parseInt(stepCountTxt) > 10000) {
                    holder2.stepCountTv.setTextColor(Color.parseColor("#ff7247"));
                } else {
                    holder2.stepCountTv.setTextColor(Color.parseColor("#009AFC"));

                }
                holder2.stepCountTv.setText(stepCountTxt);
                holder2.nameTV.setText(stepInfoListBean.getUserName());
                holder2.praiseNumTv.setText(stepInfoListBean.getPraiseCount());

                // A new listener is attached on every bind, so a recycled row praises the bean it
                // currently shows and not one it showed earlier.
                holder2.praiseIv.setOnClickListener(new PraiseClickListener(holder2.praiseNumTv, holder2.praiseIv, stepInfoListBean));
                // "0" means the current user hasn't praised this person yet. Only then can the
                // heart be tapped.
                if (stepInfoListBean.getPraised().equals("0")) {
                    holder2.praiseIv.setClickable(true);
                    holder2.praiseIv.setImageResource(R.drawable.jb_whx);
                } else {
                    holder2.praiseIv.setClickable(false);
                    holder2.praiseIv.setImageResource(R.drawable.jb_zhx);
                }
                String rankingNum;
                // The rank shown follows the scope last set by the tab row or its default, so a
                // scope change shows after the rows are rebound.
                if ("1".equals(rankingType)) {
                    rankingNum = stepInfoListBean.getDwpm();
                } else {
                    rankingNum = stepInfoListBean.getJtpm();
                }
                // Ranks "1" to "3" show medal images. Other ranks show the row position minus one
                // as text, so the row at position 5 reads "4".
                if ("1".equals(rankingNum)) {
                    holder2.rankingIv.setVisibility(View.VISIBLE);
                    holder2.rankingTv.setVisibility(View.INVISIBLE);
                    holder2.rankingIv.setImageResource(R.drawable.jb_phb_jp);
                } else if ("2".equals(rankingNum)) {
                    holder2.rankingIv.setVisibility(View.VISIBLE);
                    holder2.rankingTv.setVisibility(View.INVISIBLE);
                    holder2.rankingIv.setImageResource(R.drawable.jb_phb_yp);
                } else if ("3".equals(rankingNum)) {
                    holder2.rankingIv.setVisibility(View.VISIBLE);
                    holder2.rankingTv.setVisibility(View.INVISIBLE);
                    holder2.rankingIv.setImageResource(R.drawable.jb_phb_tp);
                } else {
                    holder2.rankingIv.setVisibility(View.INVISIBLE);
                    holder2.rankingTv.setVisibility(View.VISIBLE);
                    holder2.rankingTv.setText((pos - 1) + "");
                }

                break;
            default:
                break;
        }

        return view;
    }

    /**
     * These three setters store the header's views for `initview`, which uses all of them and
     * needs them set before it runs.
     */
    public void setHomeDateTv(TextView homeDateTv) {
        this.homeDateTv = homeDateTv;
    }
    public void setWeekName(RecyclerView weekName) {
        this.weekName = weekName;
    }
    public void setwRecyclerView(CusomSwipeView wRecyclerView) {
        this.wRecyclerView = wRecyclerView;

    }

    /**
     * Builds the week strip in the stored header views. It sets the selected date, fills the seven
     * days and the weekday names, wires both grids to adapters, and installs the click and swipe
     * handlers that change `listDay` in place.
     */
    private void initview() {
        if(curClickedDate!=null){
            curDate=curClickedDate;
        }else {
            curDate = new DateTime(fromCheckedDate);
            curClickedDate=curDate;
        }
        // `homeDate` keeps the spaced form used for display and for the later string comparisons,
        // while `requestDay` and `curentDay` keep plain "yyyy-MM-dd".
        homeDate = curDate.toString("yyyy-MM-dd").replace("-", " - ");
        homeDateTv.setText(homeDate);
        requestDay = curDate.toString("yyyy-MM-dd");
        curentDay = curDate.toString("yyyy-MM-dd");
        listDay = new ArrayList<>();
        listWeek = new ArrayList<>();
        InitDay(listDay);
        InitWeek(listWeek);
        // Seven columns place one day per cell, lined up under the seven weekday names in the grid
        // below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        wRecyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManagern = new GridLayoutManager(mContext, 7);
        weekName.setLayoutManager(gridLayoutManagern);

        wAdapter = new KqWeekHoriScrollAdapter(mContext, listDay);
        // The name adapter also receives `listDay`, and it gets the list again through
        // `setListDay` after each change.
        nAdapter = new KqNameHoriScrollAdapter(mContext, listWeek, listDay);
        wRecyclerView.setAdapter(wAdapter);
        weekName.setAdapter(nAdapter);
        wAdapter.setKqWeekOnItemClickLitener(new KqWeekHoriScrollAdapter.OnKqWeekItemClickLitener() {
            @Override
            public void onKqWeekItemClick(View view, int position) {
                // `requestDay` is updated even for a future day, but selection, header text and
                // the broadcast change only for today or earlier. `isAfterNow` compares full
                // instants, not just dates.
                int lengthMonth = listDay.size();
                if (lengthMonth > 0) {
                    DateTime dateTime = listDay.get(position).getDay_date();
                    requestDay = dateTime.toString("yyyy-MM-dd");
                    // Future dates cannot be selected
                    if (!dateTime.isAfterNow()) {
                        // Clears every selected flag before marking the tapped day, so only one
                        // cell shows as selected.
                        for (BaseDate date : listDay) {
                            date.setCurDate(false);
                        }
                        listDay.get(position).setCurDate(true);
                        homeDate = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
                        homeDateTv.setText(homeDate);//设置日期显示
                        wAdapter.notifyDataSetChanged();
                        nAdapter.setListDay(listDay);
                        nAdapter.notifyDataSetChanged();
                        Intent intent=new Intent();
                        intent.setAction("DATE_CHANGE");
                        // "newdate" drops the dashes, giving "yyyyMMdd". "dateTime" carries the
                        // Joda `DateTime` itself, which goes into the intent as a Serializable
                        // extra.
                        intent.putExtra("newdate",dateTime.toString("yyyy-MM-dd").replace("-",""));
                        intent.putExtra("dateTime",dateTime);
                        mContext.sendBroadcast(intent);
                    }
                }
            }
        });
        // Swipe direction 0 moves the strip to the earlier week and 1 to the later week. Both
        // adapters are refreshed because they share the changed list.
        wRecyclerView.setRemoveListener(new CusomSwipeView.RemoveListener() {
            @Override
            public void removeItem(int direction) {
                if(direction == 0){//左
                    leftScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                }else if(direction == 1){//右
                    rightScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Names are added Monday first, matching the Monday-based order that `InitDay` uses.
     */
    public void InitWeek(List<String> listweek1) {
        listweek1.add(mContext.getString(R.string.week_monday));
        listweek1.add(mContext.getString(R.string.week_tuesday));
        listweek1.add(mContext.getString(R.string.week_wednesday));
        listweek1.add(mContext.getString(R.string.week_thurday));
        listweek1.add(mContext.getString(R.string.week_friday));
        listweek1.add(mContext.getString(R.string.week_saturday));
        listweek1.add(mContext.getString(R.string.week_sunday));
    }

    /**
     * Fills the Monday-to-Sunday week that holds `fromCheckedDate` and marks that day as selected.
     * Joda numbers Monday as 1 and Sunday as 7, so for a Wednesday (3) `num` is 2: the walk starts
     * two days earlier, on Monday, and flags index 2. The Monday branch gives the same result as
     * `num` 0.
     */
    public void InitDay(List<BaseDate> listday1) {
        DateTime cur=new DateTime(fromCheckedDate);
        int curWeekDay = cur.getDayOfWeek();
        if(curWeekDay == 1){
            for (int i = 0; i < 7; i++) {
                BaseDate bm = new BaseDate();
                if(i == 0){
                    bm.setCurDate(true);
                }else{
                    bm.setCurDate(false);
                }
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        }else{
            int num = curWeekDay - 1;
            cur = cur.minusDays(num);
            for (int i = 0; i < 7; i++) {
                BaseDate bm = new BaseDate();
                if(i == num){
                    bm.setCurDate(true);
                }else{
                    bm.setCurDate(false);
                }
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        }
    }

    /**
     * Adds seven days to every entry in place. It then re-marks a day as selected only when its
     * date matches `homeDate`, so the selected cell disappears in weeks that don't contain it.
     */
    public void rightScroll(List<BaseDate> listday){
        // The week moves forward only when its last day falls on a date before today. This
        // keeps the strip from moving to a week after the one that holds today.
        DateTime lastDay = listday.get(listday.size() - 1).getDay_date();
        DateTime cur = new DateTime();
        // `LocalDate` comparison ignores the time of day. A week ending yesterday can move
        // forward, but a week ending today can't, because `isBefore` is strict.
        if(lastDay.toLocalDate().isBefore(cur.toLocalDate())){
            int len = listday.size();
            for(int i = 0; i < len; i++){
                BaseDate bd = listday.get(i);
                DateTime dateday = bd.getDay_date().plusDays(7);
                String curTime = dateday.toString("yyyy-MM-dd").replace("-", " - ");
                bd.setDay_date(dateday);
                if(curTime.equals(homeDate)){
                    bd.setCurDate(true);
                }else{
                    bd.setCurDate(false);
                }
                bd.setDay_num(dateday.getDayOfMonth());
            }
        }
    }

    public void leftScroll(List<BaseDate> listday){
        // Loaded only while `openDate` is empty, and accepted only when the stored record's user
        // id equals `WorkID`. Otherwise `openDate` stays empty, the load is tried again on the
        // next swipe, and no lower limit applies.
        if (TextUtils.isEmpty(openDate)) {
            String openDateJson = PreferenceUtil.getSharedPreference("opendate" + BaseActivity.WorkID, "");
            Gson gson = new Gson();
            OpenDateEntity openDateEntity = gson.fromJson(openDateJson, OpenDateEntity.class);
            if (openDateEntity != null && openDateEntity.getUserId().equals(BaseActivity.WorkID)) {
                openDate = openDateEntity.getOpenDate();
            }
        }
        int len = listday.size();
        // If any shown day equals `openDate` (plain "yyyy-MM-dd"), the strip already holds the
        // earliest allowed week and stays put.
        for(int i = 0; i < len; i++){
            BaseDate bd = listday.get(i);
            String curTime = bd.getDay_date().toString("yyyy-MM-dd");
            if(curTime.equals(openDate)){
                return;
            }
        }
        // Same in-place shift as `rightScroll`, but back seven days, with the selected mark
        // reapplied from `homeDate`.
        for(int i = 0; i < len; i++){
            BaseDate bd = listday.get(i);
            DateTime dateday = bd.getDay_date().minusDays(7);
            String curTime = dateday.toString("yyyy-MM-dd").replace("-", " - ");
            bd.setDay_date(dateday);
            if(curTime.equals(homeDate)){
                bd.setCurDate(true);
            }else{
                bd.setCurDate(false);
            }
            bd.setDay_num(dateday.getDayOfMonth());
        }
    }

    /**
     * Holders cache the view lookups for each row type, and each recycled view keeps its holder in
     * its tag.
     */
    private static class DateViewHolder {
        TextView danweipaiming;
        TextView dianzanshuliang;
        TextView homeDateTv;
        ImageView iv_rq_jt;
        TextView jituanpaiming;
        TextView kilometer;
        LinearLayout ll_calendar;
        RelativeLayout ll_date;
        LinearLayout ll_parise;
        TextView stepCountTv;
        CusomSwipeView wRecyclerView;
        RecyclerView weekName;

    }

    private static class AreaViewHolder {
        ImageView allUnitIv;
        TextView allUnitTv;
        View allUnitView;
        ImageView localUnitIv;
        TextView localUnitTv;
        View localUnitView;
    }

    private static class ListViewHolder {
        TextView nameTV;
        TextView praiseNumTv;
        ImageView praiseIv;
        TextView stepCountTv;
        View praiseLayout;
        TextView rankingTv;
        TextView rankingNumTv;
        ImageView rankingIv;
    }

    private static class NoDataViewHolder {
        TextView nodataTv;
    }

    /**
     * Handles a tap on the praise heart in one person row. It keeps that row's count text, heart
     * image and bean so the tap can update all three.
     */
    class PraiseClickListener implements View.OnClickListener {
        private TextView tv;
        private ImageView iv;
        private RankingListEntity.ResultValueBean.StepInfoListBean bean;

        public PraiseClickListener(TextView tv, ImageView iv,
                                   RankingListEntity.ResultValueBean.StepInfoListBean bean) {
            this.tv = tv;
            this.iv = iv;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // Writes the praised person's id into the shared `praiseParamEntity`, then skips
            // praising oneself by comparing it with the praiser id already in that entity.
            praiseParamEntity.setBzPersonId(bean.getUserId());
            if (!praiseParamEntity.getBzPersonId().equals(praiseParamEntity.getDzPersonId())) {
                String curDateTime = new DateTime().toString("yyyy-MM-dd").replace("-", " - ");
                // Praise is sent only while the selected date equals today in the same spaced
                // form. On any other day the tap does nothing.
                if (homeDate.equals(curDateTime)) {//日期一致的时候才能点赞
                    if (TextUtils.isEmpty(homeDate)) {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String time = sdf.format(calendar.getTime());
                        praiseParamEntity.setDzTime(time);
                    } else {
                        // The server receives the date in plain "yyyy-MM-dd", so the spaces around
                        // the dashes are removed.
                        String time = homeDate.replace(" - ", "-");
                        praiseParamEntity.setDzTime(time);
                    }
                    // Count text that isn't numeric, such as "-", counts as 0, so the first praise
                    // displays "1".
                    int preCount = 0;
                    try {
                        preCount = Integer.parseInt(tv.getText().toString());
                    } catch (Exception e) {
                    }
                    // The row and bean are updated before the request is sent, so they show the
                    // praise at once. The updated bean keeps the heart disabled when the row is
                    // rebound.
                    preCount++;
                    tv.setText(preCount + "");
                    iv.setClickable(false);
                    iv.setImageResource(R.drawable.jb_zhx);
                    bean.setIsPraise("1");//已点赞
                    bean.setPraised("1");//已点赞的状态下前端不能在进行点赞操作
                    bean.setPraiseCount(preCount + "");//点赞数量加1
                    // The shared entity is serialized after its target id and date are set, so the
                    // request carries this tap's values.
                    doPraise(getJsonFormObject(praiseParamEntity), tv, iv, bean);
                }
            }
        }


    }

    private String getJsonFormObject(Object entity) {
        // Serializes whatever fields Gson finds on the object. This is used for the praise request
        // body.
        Gson gon = new Gson();
        String json = gon.toJson(entity);
        return json;
    }

    /**
     * Posts the praise JSON and only logs or toasts the outcome. It never changes `tv`, `iv` or
     * `bean`, so the updates the listener made before the call stay as they are.
     */
    private void doPraise(String params, final TextView tv, final ImageView iv,
                          final RankingListEntity.ResultValueBean.StepInfoListBean bean) {
        try {
            // The URL is built from the stored IP string, then the stored port, then the API path.
            // Defaults are used when a preference is missing, so the IP preference is expected to
            // end with a colon.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.SAVE_PRAISEMSG)
                    .postJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                            @Nullable Exception e) {
                            // Network errors are only logged under this adapter's tag.
                            super.onError(isFromCache, call, response, e);
                            Log.d(TAG, String.valueOf(e));
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request,
                                               Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            // Non-successful HTTP responses fall through without any message.
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                BaseEntity result;
                                try {
                                    // A body that can't be parsed, or that parses to null, shows a
                                    // generic data error toast.
                                    result = gson.fromJson(t, BaseEntity.class);
                                } catch (Exception e) {
                                    Toast.makeText(mContext, "服务器返回数据异常").show();
                                    return;
                                }
                                if (result == null) {
                                    Toast.makeText(mContext, "服务器返回数据异常").show();
                                    return;
                                }
                                // A parsed result marked unsuccessful shows the server's own hint
                                // text.
                                if (!result.isSuccessful()) {
                                    Toast.makeText(mContext, result.getResultHint()).show();
                                    return;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }

    }
}
