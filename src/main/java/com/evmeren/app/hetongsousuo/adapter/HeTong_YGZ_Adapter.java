/*
 * Shows a list of followed contracts, each a map of string fields, and lets the user unfollow any
 * row through a POST request. getView binds each map to a cached row, shows a reminder icon when
 * the amount in "yckje" is positive, and gives the row's unfollow area a click listener. The click
 * shows the shared spinner dialog and passes orderNo, division and "0" to initQuXiaoGuanZhu. That
 * method adds the static userId from YiGuanZhuHeTong_MainActivity and posts the JSON. Its
 * callbacks close the dialog, then either call Quxiaoguanzhu or show a failure toast. The success
 * path calls qxgz without a null check, so setQuxiaoguanzhu must be called first.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.app.ProgressDialog;
import android.content.Context;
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

/**合同列表适配器
 */
public class HeTong_YGZ_Adapter extends BaseAdapter{
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * later changes show up after notifyDataSetChanged.
     */
    ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
    /**
     * One dialog serves every row; it is shown on click and cancelled in both the response and
     * error callbacks.
     */
    private ProgressDialog mProgressDialog;
    public Quxiaoguanzhu qxgz;

    public HeTong_YGZ_Adapter(Context context, ArrayList<HashMap<String, String>> news_list) {
        this.context = context;
        this.news_list = news_list;
        // Built once with the adapter's context; setCancelable(false) keeps it up until a network
        // callback cancels it.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Registers the listener that runs only after the server confirms an unfollow.
     */
    public void setQuxiaoguanzhu(Quxiaoguanzhu qxgz) {
        this.qxgz = qxgz;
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
        // The id is just the position, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchViewHolder mHolder;
        // A new row caches its child views in a holder stored as the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) { //获取 view 对象
            mHolder = new SearchViewHolder();
            // With a null root, the inflated layout's own root layout_* attributes are not
            // applied.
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
        // Rows are numbered from 1, so position 0 shows "1." before the contract name.
        mHolder.xmgl_item_tv_xmmc.setText((position + 1)+"."+formItemMap.get("contractName"));
        mHolder.xmgl_item_tv_ddh.setText(formItemMap.get("orderNoShow"));
        mHolder.xmgl_item_tv_khmc.setText(formItemMap.get("customerName"));
        mHolder.xmgl_item_tv_ssdw.setText(formItemMap.get("contractOrgName"));
        // A missing key makes the concatenation show "￥null".
        mHolder.xmgl_item_tv_htje.setText("￥"+formItemMap.get("contractAmt"));
        String yckje=formItemMap.get("yckje");
        mHolder.xmgl_item_tv_yckje.setText("￥"+yckje);
        // Only the text before the first "万" is parsed, so "12.5万" gives 12.5 and "0万" gives 0; a
        // null value or a non-numeric prefix throws here.
        String[] split=yckje.split("万");
        float parseFloat = Float.valueOf(split[0]);
        // Both branches set visibility, because a recycled row keeps the icon state of the
        // contract it showed before.
        if (parseFloat>0) {
            mHolder.xmgl_item_iv_cuikuan.setVisibility(View.VISIBLE);
        }else{
            mHolder.xmgl_item_iv_cuikuan.setVisibility(View.GONE);
        }
        mHolder.xmgl_item_tv_qdrq.setText(formItemMap.get("signDate"));
        // The listener is replaced on every bind so that it captures this row's map and not the
        // map of the row the view last showed.
        mHolder.xmgl_item_ly_qxgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressDialog.show();
                String orderNo=formItemMap.get("orderNo");
                String division=formItemMap.get("division");
                // The order must match initQuXiaoGuanZhu: index 0 orderNo, 1 division, 2
                // isConcern, where "0" requests unfollow.
                String[] qxgz=new String[]{orderNo, division, "0"};
                initQuXiaoGuanZhu(qxgz);
            }
        });
        return convertView;
    }

    private void initQuXiaoGuanZhu(String[] params){
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("orderNo", params[0]);
        jsonObj.put("division", params[1]);
        jsonObj.put("isConcern", params[2]);
        jsonObj.put("userId", YiGuanZhuHeTong_MainActivity.userId);
        // The port is appended right after the IP preference, so a stored IP must end with a
        // colon, as the default does.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + 
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__XMGL_QXGZ)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // The dialog is cancelled before the result is checked, so every outcome
                        // closes it.
                        mProgressDialog.cancel();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject data = JSONObject.parseObject(s);
                                // The callback runs only when "successful" is true and resultValue
                                // equals "success"; a true flag with any other resultValue does
                                // nothing visible.
                                if (data.getBooleanValue("successful")) {
                                    String resultValue = data.getString("resultValue");
                                    if("success" .equals(resultValue)){
                                        qxgz.quxiaoCallback();
                                    }
                                }else{
                                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                nari.com.baselibrary.utils.Log.e("HeTong_YGZ_Adapter", HttpAPI.APP__XMGL_QXGZ + e.toString());
                            }
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        mProgressDialog.cancel();
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        // String.valueOf prints "null" when no exception was passed.
                        nari.com.baselibrary.utils.Log.e("HeTong_YGZ_Adapter", HttpAPI.APP__XMGL_QXGZ + String.valueOf(e));
                    }
                });
    }

    /**
     * Implemented by the list owner so it can react after a confirmed unfollow.
     */
    public interface Quxiaoguanzhu{
        void quxiaoCallback();
    }

        /**
         * Holds the row's child views so each bind reuses them.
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
