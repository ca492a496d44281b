/*
 * Binds contract records, one string map each, to list rows and lets the user toggle a follow
 * state per row through a server call. getView fills the row from the map, shows a marker icon
 * when yckje's leading number is above zero, and styles the follow button from isConcern. A tap on
 * the follow area sets YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao, shows the shared progress
 * dialog and calls initQuXiaoGuanZhuOrGuanZhu. That method posts the request and, on a success
 * reply, flips isConcern in the row map and redraws the list, so the adapter changes the caller's
 * maps in place.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.activity.YiGuanZhuHeTong_MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HeTong_SSuo_Adapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the list and its maps are shared.
     * isConcern values are written back into them.
     */
    ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
    /**
     * The progress dialog is shared by all rows and cannot be dismissed with back. It is closed in
     * onResponse and onError.
     */
    private ProgressDialog mProgressDialog;

    public HeTong_SSuo_Adapter(Context context, ArrayList<HashMap<String, String>> news_list) {
        super();
        this.context = context;
        this.news_list = news_list;
        // 实例化
        mProgressDialog = new ProgressDialog(context);
        // 设置提示信息
        mProgressDialog.setMessage("正在处理中...");
        // 设置ProgressDialog 是否可以按退回按键取消
        mProgressDialog.setCancelable(false);
        // 设置进度条风格，风格为圆形，旋转的
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchViewHolder mHolder;
        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            mHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xmgl_ygzht_list_item, null);
            mHolder.xmgl_item_tv_xmmc = (TextView) convertView.findViewById(R.id.xmgl_item_tv_xmmc);
            mHolder.xmgl_item_iv_cuikuan = (ImageView) convertView.findViewById(R.id.xmgl_item_iv_cuikuan);
            mHolder.xmgl_item_tv_ddh = (TextView) convertView.findViewById(R.id.xmgl_item_tv_ddh);
            mHolder.xmgl_item_tv_khmc = (TextView) convertView.findViewById(R.id.xmgl_item_tv_khmc);
            mHolder.xmgl_item_tv_ssdw = (TextView) convertView.findViewById(R.id.xmgl_item_tv_ssdw);
            mHolder.xmgl_item_tv_htje = (TextView) convertView.findViewById(R.id.xmgl_item_tv_htje);
            mHolder.xmgl_item_tv_yckje = (TextView) convertView.findViewById(R.id.xmgl_item_tv_yckje);
            mHolder.xmgl_item_tv_qdrq = (TextView) convertView.findViewById(R.id.xmgl_item_tv_qdrq);
            mHolder.xmgl_item_im_qxgz = (ImageView) convertView.findViewById(R.id.xmgl_item_im_qxgz);
            mHolder.xmgl_item_tv_qxgz = (TextView) convertView.findViewById(R.id.xmgl_item_tv_qxgz);
            mHolder.xmgl_item_ly_qxgz = (LinearLayout) convertView.findViewById(R.id.xmgl_item_ly_qxgz);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchViewHolder) convertView.getTag();
        }
        final HashMap<String, String> formItemMap = news_list.get(position);
        // Titles are numbered from one: position 0 with contractName "A" shows "1.A".
        mHolder.xmgl_item_tv_xmmc.setText((position + 1) + "." + formItemMap.get("contractName"));
        mHolder.xmgl_item_tv_ddh.setText(formItemMap.get("orderNoShow"));
        mHolder.xmgl_item_tv_khmc.setText(formItemMap.get("customerName"));
        mHolder.xmgl_item_tv_ssdw.setText(formItemMap.get("contractOrgName"));
        mHolder.xmgl_item_tv_htje.setText("￥" + formItemMap.get("contractAmt"));
        String yckje = formItemMap.get("yckje");
        mHolder.xmgl_item_tv_yckje.setText("￥" + yckje);

        // The marker icon follows the leading number of yckje. For example, "3.2万" splits to "3.2"
        // and shows the icon, while "0万" hides it. yckje must be present and start with a
        // parseable number, or split or Float.valueOf throws.
        String[] yckjeParts = yckje.split("万");
        if (Float.valueOf(yckjeParts[0]) > 0) {
            mHolder.xmgl_item_iv_cuikuan.setVisibility(View.VISIBLE);
        } else {
            mHolder.xmgl_item_iv_cuikuan.setVisibility(View.GONE);
        }

        mHolder.xmgl_item_tv_qdrq.setText(formItemMap.get("signDate"));
        // Only the exact string "true" counts as followed; any other value, including a missing
        // key, shows the add-follow style. Both branches set text, color and icon because rows are
        // recycled.
        if ("true".equals(formItemMap.get("isConcern"))) {
            mHolder.xmgl_item_tv_qxgz.setText("已关注");
            mHolder.xmgl_item_tv_qxgz.setTextColor(Color.parseColor("#8C8C8C"));
            mHolder.xmgl_item_im_qxgz.setBackgroundResource(R.drawable.htgl_ygzht_qxgz);
        } else {
            mHolder.xmgl_item_tv_qxgz.setText("加关注");
            mHolder.xmgl_item_tv_qxgz.setTextColor(Color.parseColor("#00B2FC"));
            mHolder.xmgl_item_im_qxgz.setBackgroundResource(R.drawable.htgl_ygzht_jgz);
        }

        // The listener is set again on every bind, so it sends the current row's map and position.
        mHolder.xmgl_item_ly_qxgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiGuanZhuHeTong_MainActivity.GuanzhuorQuxiao = true;
                mProgressDialog.show();
                String orderNo = formItemMap.get("orderNo");
                String division = formItemMap.get("division");
                String isConcern = formItemMap.get("isConcern");
                // The request carries the target state, not the current one: a followed row sends
                // "0" and an unfollowed row sends "1".
                if ("true".equals(isConcern)) {
                    isConcern = "0";
                } else {
                    isConcern = "1";
                }
                // initQuXiaoGuanZhuOrGuanZhu reads orderNo, division and isConcern from indexes 0,
                // 1 and 2, so this order must be kept.
                String[] isgz = {orderNo, division, isConcern};
                initQuXiaoGuanZhuOrGuanZhu(isgz, position);
            }
        });

        return convertView;
    }

    /**
     * Posts orderNo, division, the target isConcern and the activity's static userId as JSON.
     * params must hold at least three entries. position names the row whose map is flipped on
     * success.
     */
    protected void initQuXiaoGuanZhuOrGuanZhu(String[] params, final int position) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("orderNo", params[0]);
        jsonObj.put("division", params[1]);
        jsonObj.put("isConcern", params[2]);
        jsonObj.put("userId", YiGuanZhuHeTong_MainActivity.userId);
        // The base URL is the IP preference followed directly by the PORT preference and the
        // endpoint path. The stored IP is therefore expected to end with a colon, as its default
        // does. Both values fall back to defaults when unset.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") +
                HttpAPI.APP__XMGL_QXGZ)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String responseString, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, responseString, request, response);
                        mProgressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject data = JSONObject.parseObject(responseString);
                                // A reply changes the row only when HTTP succeeds, successful is
                                // true and resultValue is exactly "success". If successful is true
                                // but resultValue is anything else, nothing changes and no message
                                // is shown.
                                boolean successful = data.getBooleanValue("successful");
                                if (successful) {
                                    String resultValue = data.getString("resultValue");
                                    if ("success".equals(resultValue)) {
                                        // The map at position is flipped rather than set from the
                                        // sent value: "true" becomes "false" and anything else
                                        // becomes "true". notifyDataSetChanged then redraws the
                                        // rows so the button restyles.
                                        if ("true".equals(news_list.get(position).get("isConcern"))) {
                                            news_list.get(position).put("isConcern", "false");
                                        } else {
                                            news_list.get(position).put("isConcern", "true");
                                        }
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.e("HeTong_SSuo_Adapter", HttpAPI.APP__XMGL_QXGZ + e.toString());
                            }
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        mProgressDialog.cancel();
                        Log.e("HeTong_SSuo_Adapter", HttpAPI.APP__XMGL_QXGZ + String.valueOf(e));
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Caches an inflated row's child views so getView looks them up only once per row.
     */
    class SearchViewHolder {
        TextView xmgl_item_tv_xmmc;
        ImageView xmgl_item_iv_cuikuan;
        TextView xmgl_item_tv_ddh;
        TextView xmgl_item_tv_khmc;
        TextView xmgl_item_tv_ssdw;
        TextView xmgl_item_tv_htje;
        TextView xmgl_item_tv_yckje;
        TextView xmgl_item_tv_qdrq;
        ImageView xmgl_item_im_qxgz;
        TextView xmgl_item_tv_qxgz;
        LinearLayout xmgl_item_ly_qxgz;
    }
}
