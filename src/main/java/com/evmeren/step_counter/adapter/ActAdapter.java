/*
 * Builds the rows of an activity list from ActListEntity items. Each row gets its image through
 * Glide, a month/day range, a participant count, a status label and a sign-up state taken from
 * isApplyOrNot and activityStatus. Tapping the sign-up icon on an activity the user has not joined
 * and that has not ended posts the activity id to the apply endpoint. On success the adapter
 * fetches that activity again by id, writes the returned num and isApplyOrNot into the same list
 * item, and calls notifyDataSetChanged so the row redraws as joined. Tapping a row opens
 * ActDetailActivity, unless the activity is in progress or ended and the user has not joined. The
 * click and network callbacks read dataList by position when they run, not when the row was bound.
 */
package com.evmeren.step_counter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.activity.ActDetailActivity;
import com.evmeren.step_counter.entity.ActListEntity;

import java.util.List;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动中心的活动列表
 */
public class ActAdapter extends BaseAdapter {

    /**
     * Used for Glide, resources, toasts and starting the detail screen. getView dereferences it,
     * so the adapter must be built with the two-argument constructor before it is attached to a
     * list.
     */
    private Context context;
    /**
     * Shared by getView and every click and response callback, and swapped wholesale by
     * refreshList.
     */
    public List<ActListEntity> dataList;

    public ActAdapter(Context context, List<ActListEntity> persons) {
        this.context = context;
        this.dataList = persons;
    }

    public ActAdapter() {

    }

    /**
     * @Description 刷新列表
     */
    public void refreshList(List<ActListEntity> persons) {
        // Keeps the caller's list reference itself, so later edits to that list appear on the next
        // redraw without another call.
        this.dataList = persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be attached before any data has
        // arrived.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; the list only asks for positions below getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refreshList.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the ViewHolder stored as the recycled view's tag, so findViewById runs once per
        // inflated view rather than once per bind.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_fragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A fresh request builder is made on every bind, with the same drawable as placeholder and
        // error image.
        DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(context)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.load_imaging)
                .error(R.drawable.load_imaging);

        ImageFid fid = new ImageFid(null);
        String imageUrl;
        if (!dataList.get(position).getActivityImage().contains("http")) {
            imageUrl = dataList.get(position).getActivityImage().replace("http", "https");
        } else {
            imageUrl = dataList.get(position).getActivityImage();
        }

        // fid and url both carry the same image address, which the ImageFid model passes to
        // Glide's loader.
        fid.setFid(imageUrl);
        fid.setUrl(imageUrl);

        // Loading into the holder's ImageView replaces any earlier Glide request on that recycled
        // view, so a fast scroll does not show a stale picture.
        mGlideBuilder.load(fid).into(holder.activityImage);

        holder.activityName.setText(dataList.get(position).getActivityName());

        holder.activitytime.setText((getTime(dataList.get(position).getActivityStime(), dataList.get(position).getActivityEtime())));

        // The participant count gets a "人" suffix, e.g. num 12 shows "12人".
        holder.num.setText(dataList.get(position).getNum() + "人");

        // Only values 0 and 1 are handled. Any other value changes neither sign-up view, so a
        // recycled row keeps whatever the previous item showed there.
        if (dataList.get(position).getIsApplyOrNot() == 0) {
            //--------------------------------------|活动参加标识：
            // 1-已参与
            // 0：未参加
            if (dataList.get(position).getActivityStatus() == 2) {//已结束的活动不再显示报名
                // GONE views take no touches, so a listener left on the icon by an earlier binding
                // cannot fire for an ended activity.
                holder.isApplyOrNot.setVisibility(View.GONE);
                holder.image_isapplyornot.setVisibility(View.GONE);
            } else {
                holder.isApplyOrNot.setVisibility(View.VISIBLE);
                holder.image_isapplyornot.setVisibility(View.VISIBLE);
                holder.isApplyOrNot.setText("报名");
                holder.isApplyOrNot.setTextColor(context.getResources().getColor(R.color.color_ff7247));
                holder.image_isapplyornot.setBackground(context.getResources().getDrawable(R.drawable.jb_hd_br_bm));

                // The listener is replaced on every bind and captures the final position. It
                // therefore acts on whichever item sits at that index when tapped.
                holder.image_isapplyornot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-checked at tap time because an earlier successful apply may already
                        // have set the item to 1 before the row was redrawn.
                        if (dataList.get(position).getIsApplyOrNot() == 0) {//是否未参加活动
                            //报名参加活动
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("activityId", dataList.get(position).getActivityId());//活动id

                            // The base address is the IP preference, then the PORT preference,
                            // then the API path, joined with no separator. The IP value must
                            // therefore carry the scheme and a trailing colon, as its default
                            // does. Here "this" is the click listener, so the request tag
                            // identifies that listener object.
                            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_ACTIVITY_APPLY) //
                                    .tag(this)//
                                    .postJson(jsonObject.toString())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                            super.onError(isFromCache, call, response, e);
                                            // A failed request is only logged; the row and the
                                            // item keep their unjoined state and the user sees no
                                            // message.
                                            Log.e("doApplyActivity", String.valueOf(e));
                                        }

                                        @Override
                                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                            super.onResponse(isFromCache, t, request, response);
                                            try {
                                                // The reply must hold a boolean "successful". The
                                                // message sits in resultValue on success and in
                                                // resultHint on failure. A malformed body or a
                                                // missing flag ends in the catch below and is only
                                                // logged.
                                                JSONObject responseJson = JSONObject.parseObject(t);
                                                if (responseJson.getBoolean("successful")) {
                                                    Toast.makeText(context, responseJson.getString("resultValue"), Toast.LENGTH_SHORT).show();
                                                    // Instead of counting locally, a second request
                                                    // reads the activity by id so the row shows the
                                                    // server's own participant count and join flag.
                                                    if (dataList.get(position).getIsApplyOrNot() == 0) {//是否未参加活动
                                                        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.JB_GET_ACTIVITYID + "?activityId=" + dataList.get(position).getActivityId())//
                                                                .execute(new StringCallback() {
                                                                    @Override
                                                                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                                                        super.onError(isFromCache, call, response, e);
                                                                        Log.e("getActivitieById", String.valueOf(e));
                                                                    }

                                                                    @Override
                                                                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                                                        super.onResponse(isFromCache, t, request, response);
                                                                        try {
                                                                            JSONObject responseJson = JSONObject.parseObject(t);
                                                                            if (responseJson.getBoolean("successful")) {
                                                                                // Here resultValue is an object, and its num and
                                                                                // isApplyOrNot overwrite the entity in place. For
                                                                                // example, num 12 may come back as 13 with
                                                                                // isApplyOrNot 1. The redraw then shows "13人" and
                                                                                // "已参加", and the icon's listener is cleared.
                                                                                dataList.get(position).setNum(responseJson.getJSONObject("resultValue").getInteger("num"));
                                                                                dataList.get(position).setIsApplyOrNot(responseJson.getJSONObject("resultValue").getInteger("isApplyOrNot"));
                                                                                notifyDataSetChanged();
                                                                            } else {
                                                                                Toast.makeText(context, responseJson.getString("resultHint"), Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        } catch (Exception e) {
                                                                            Log.e("getActivitieById", e.toString());
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                } else {
                                                    Toast.makeText(context, responseJson.getString("resultHint"), Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (Exception e) {
                                                Log.e("doApplyActivity", e.toString());
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        } else if (dataList.get(position).getIsApplyOrNot() == 1) {//--------------------------------------|活动参加标识：1-已参与
            holder.isApplyOrNot.setVisibility(View.VISIBLE);
            holder.image_isapplyornot.setVisibility(View.VISIBLE);
            holder.isApplyOrNot.setText("已参加");
            holder.isApplyOrNot.setTextColor(context.getResources().getColor(R.color.color_009AFC));
            holder.image_isapplyornot.setBackground(context.getResources().getDrawable(R.drawable.jb_hd_br_ycj));
            // Clearing the listener and clickability matters because this view may have been
            // recycled from an unjoined row that still holds the apply listener.
            holder.image_isapplyornot.setOnClickListener(null);
            holder.image_isapplyornot.setClickable(false);
        }


        // Status codes are 0 (not started), 1 (in progress) and 2 (ended). Any other value leaves
        // the label text from the previously bound row.
        if (dataList.get(position).getActivityStatus() == 0) {//活动状态-未开始//0、未开始；1、进行中；2、已结束；
            holder.activityStatus.setText("即将开始");
        } else if (dataList.get(position).getActivityStatus() == 1) {//活动状态-进行中
            holder.activityStatus.setText("进行中");
        } else if (dataList.get(position).getActivityStatus() == 2) {//活动状态-已结束
            holder.activityStatus.setText("已结束");
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Not-started activities open the detail page even without sign-up. For example,
                // status 1 with isApplyOrNot 0 shows the toast, while status 0 with isApplyOrNot 0
                // opens the detail page.
                if ((dataList.get(position).getActivityStatus() == 1 || dataList.get(position).getActivityStatus() == 2) && dataList.get(position).getIsApplyOrNot() == 0) {//如果是进行中或者已结束的活动，并且属于没有报名参加
                    Toast.makeText(context, "您未参加此活动，暂无法查看活动详情！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The whole entity travels in the Intent, which requires ActListEntity to be
                    // Serializable or Parcelable.
                    intent.putExtra("content", dataList.get(position));

                    intent.setClass(context, ActDetailActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }


    /**
     * 获取活动时间
     */
    private String getTime(String stime, String etime) {
        // Characters 4–5 of each string become the month and 6–7 the day, giving "MM月dd日-MM月dd日"
        // with leading zeros kept. Both strings need at least eight characters, or substring
        // throws StringIndexOutOfBoundsException.
        String a = stime.substring(4, 6) + "月" + stime.substring(6, 8) + "日-" + etime.substring(4, 6) + "月" + etime.substring(6, 8) + "日";
        return a;
    }

    /**
     * Caches the seven child views of one inflated row; one holder is created per inflated view
     * and stored as its tag.
     */
    class ViewHolder {
        TextView activityName;
        TextView activitytime;
        TextView num;
        TextView isApplyOrNot;
        TextView activityStatus;
        ImageView image_isapplyornot;
        ImageView activityImage;

        public ViewHolder(View view) {
            activityName = (TextView) view.findViewById(R.id.tv_activityname);
            activitytime = (TextView) view.findViewById(R.id.tv_activitytime);
            num = (TextView) view.findViewById(R.id.tv_num);
            isApplyOrNot = (TextView) view.findViewById(R.id.tv_isapplyornot);
            activityStatus = (TextView) view.findViewById(R.id.tv_activitystatus);
            image_isapplyornot = (ImageView) view.findViewById(R.id.image_isapplyornot);
            activityImage = (ImageView) view.findViewById(R.id.act_activityImage);
        }
    }
}
