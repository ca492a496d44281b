/*
 * Lists bus lines. A row whose line flag is "1" shows the plate, start and return times, the
 * driver, a follow toggle, a comment link and a call-driver link. Any other row shows only its
 * remark and cannot be tapped. The follow state lives in IsConcernMap, keyed by list index. Each
 * index is seeded from the bean on first bind, flipped after a successful server request, and can
 * also be set by line id through setTrue and setFalse. The toggle posts JSON to the follow
 * endpoint behind a spinner. On success it updates the map, broadcasts "isrefresh_attention" and
 * redraws.
 */
package nari.app.realtimebus.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.activity.CommentActivity;
import nari.app.realtimebus.bean.AttentionListBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RouteAdapter extends BaseAdapter {
    private FragmentActivity activity;

    /**
     * Replaced by the list passed to the constructor, so the adapter works on the caller's list.
     */
    public ArrayList<AttentionListBean> dataList = new ArrayList<>();
    /**
     * Maps a list index to "0" (not followed) or "1" (followed). Keys are positions, not line ids.
     */
    private HashMap<Integer,String> IsConcernMap = new HashMap<>();
    /**
     * The spinner shown during a follow request; closeProgress dismisses it and clears the field.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Adapter-wide flag. A detail row opens the detail screen on tap only when this flag is "1".
     */
    private String lineFlag;
    public RouteAdapter(FragmentActivity activity, ArrayList<AttentionListBean> mDataList, String lineFlag){
        dataList = mDataList;
        this.activity = activity;
        this.lineFlag = lineFlag;
    }

    /**
     * Marks every index whose bean id matches as not followed. It does not redraw, so the caller
     * must refresh the list for the change to show.
     */
    public void setFalse(int id){
        for (int i = 0; i < dataList.size(); i++){
            if (dataList.get(i).getId() == id){
                IsConcernMap.put(i, "0");
            }
        }
    }

    /**
     * Same as setFalse but marks the matching indices as followed; the caller must also refresh
     * the list.
     */
    public void setTrue(int id){
        for (int i = 0; i < dataList.size(); i++){
            if (dataList.get(i).getId() == id){
                IsConcernMap.put(i, "1");
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Seeds only the indices not yet in the map, so a state set by a toggle or by
        // setTrue/setFalse wins over the bean's value on later binds. Example: a bean says "0",
        // the user follows, the map holds "1", and every later bind shows the followed icon.
        for (int i = 0; i < dataList.size(); i++){
            if (!IsConcernMap.containsKey(i)){
                IsConcernMap.put(i, dataList.get(i).getIsConcernOrNot());
            }
        }

        holder.lineName.setText(dataList.get(position).getLineName());
        holder.lineaddress.setText(dataList.get(position).getLineAddress());
        // Any flag other than "1" shows the remark layout. The row listener is cleared because a
        // recycled view may still carry the tap handler from a detail row.
        if (!dataList.get(position).getLineFlag().equals("1")){
            holder.bottom.setVisibility(View.GONE);
            holder.plateNo.setVisibility(View.GONE);
            holder.timeLay.setVisibility(View.GONE);
            holder.remarklay.setVisibility(View.VISIBLE);
            holder.remark.setText(dataList.get(position).getRemark());
            convertView.setOnClickListener(null);
        }else {
            holder.remarklay.setVisibility(View.GONE);
            holder.bottom.setVisibility(View.VISIBLE);
            holder.plateNo.setVisibility(View.VISIBLE);
            holder.timeLay.setVisibility(View.VISIBLE);
            holder.plateNo.setText(dataList.get(position).getPlateNo());
            holder.backTime.setText(dataList.get(position).getBackTime());
            holder.starttime.setText(dataList.get(position).getStartTime());
            holder.driverName.setText(dataList.get(position).getDriverName());
            // The icon and label are picked from the map entry: "0" shows the follow action, "1"
            // shows the unfollow action.
            if (IsConcernMap.get(position).equals("0")){
                holder.attenImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ssbc_lxlb_gzr_wsc));
                holder.focus.setText("关注");
            }
            else if (IsConcernMap.get(position).equals("1")){
                holder.attenImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ssbc_wdsc_ygz));
                holder.focus.setText("取消关注");
            }

            // Shows the spinner, then sends {"shuttleNo": id, "flag": "1"} to follow when the
            // entry is "0", or flag "2" to unfollow when it is "1".
            holder.attenLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mProgressDialog = new ProgressDialog(activity);
                    mProgressDialog.setMessage("正在处理中...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.show();
                    JSONObject jsonObject = new JSONObject();
                    try{
                        jsonObject.put("shuttleNo",dataList.get(position).getId());
                        if (IsConcernMap.get(position).equals("0")){
                            jsonObject.put("flag","1");
                        }
                        else if (IsConcernMap.get(position).equals("1")){
                            jsonObject.put("flag","2");
                        }
                        Log.i("关注取消关注参数", jsonObject.toString());
                        // The URL is the stored IP and PORT preferences plus the follow endpoint;
                        // the JSON goes in the request body.
                        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                + PreferenceUtil.getSharedPreference("PORT", "8081")
                                + HttpAPI.BUS_DOCOCERN).postJson(jsonObject.toString()).execute(new Https());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Both callbacks close the spinner before doing anything else with the result.
                class Https extends StringCallback {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                        closeProgress();
                    }
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        nari.com.baselibrary.utils.Log.i("我的关注", t);
                        closeProgress();
                        try{
                            com.alibaba.fastjson.JSONObject responseJson = com.alibaba.fastjson.JSONObject.parseObject(t);
                            // The map entry is flipped only when the server reports success, so a
                            // failed request leaves the icon as it was. The broadcast tells other
                            // screens to reload their follow lists, and the server's resultValue
                            // text is shown.
                            if (responseJson.getBoolean("successful")){
                                if (IsConcernMap.get(position).equals("0")){
                                    IsConcernMap.put(position,"1");
                                }else if (IsConcernMap.get(position).equals("1")){
                                    IsConcernMap.put(position,"0");
                                }
                                activity.sendBroadcast(new Intent("isrefresh_attention"));
                                notifyDataSetChanged();

                                Toast.makeText(activity, responseJson.getString("resultValue"), Toast.LENGTH_SHORT).show();

                            }else {
                                Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            // A body that fails to parse is only logged; the spinner is already
                            // closed at this point.
                            Log.e("我的关注-catch",e.toString());
                        }
                    }
                }
            });

            // Opens the comment screen with the line's system number, id, name, plate and driver.
            holder.commenLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity, CommentActivity.class);
                    intent.putExtra("systemNo", dataList.get(position).getSystemNo());
                    intent.putExtra("id", dataList.get(position).getId());
                    intent.putExtra("lineName", dataList.get(position).getLineName());
                    intent.putExtra("plateNo", dataList.get(position).getPlateNo());
                    intent.putExtra("driverName", dataList.get(position).getDriverName());
                    activity.startActivity(intent);
                }
            });

            // Dials the driver's phone number directly when one is present. Any exception from
            // starting the call is ignored, so nothing is shown if the call cannot start.
            holder.driverLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.get(position).getDriverPhone() != null){
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataList.get(position).getDriverPhone()));
                        try {
                            activity.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    else {
                        Toast.makeText(activity, "联系方式为空", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Checks the adapter-wide lineFlag, not this row's flag, before opening the detail
            // screen with the line id and name.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lineFlag.equals("1")){
                        Intent intent = new Intent(activity, BusDetailActivity.class);
                        intent.putExtra("shuttleNo", dataList.get(position).getId());
                        intent.putExtra("shuttleName", dataList.get(position).getLineName());
                        activity.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Calling this again does nothing, because the field is cleared after the first dismiss.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Caches the row's views once per inflated layout so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView lineName;
        private TextView plateNo;
        private TextView backTime;
        private TextView starttime;
        private TextView driverName;
        private TextView remark;
        private TextView lineaddress;
        private TextView focus;
        private ImageView attenImage;
        private LinearLayout attenLay;
        private LinearLayout commenLay;
        private LinearLayout driverLay;
        private RelativeLayout timeLay;
        private RelativeLayout remarklay;
        private LinearLayout bottom;
        public ViewHolder(View view)
        {
            lineName = (TextView) view.findViewById(R.id.linename);
            plateNo = (TextView) view.findViewById(R.id.plateno);
            backTime = (TextView) view.findViewById(R.id.backtime);
            driverName = (TextView) view.findViewById(R.id.driver_name);
            remark = (TextView) view.findViewById(R.id.remark);
            lineaddress = (TextView) view.findViewById(R.id.lineaddress);
            starttime = (TextView) view.findViewById(R.id.starttime);
            attenImage = (ImageView) view.findViewById(R.id.atten_image);
            attenLay = (LinearLayout) view.findViewById(R.id.atten_lay);
            commenLay = (LinearLayout) view.findViewById(R.id.comment_lay);
            driverLay = (LinearLayout) view.findViewById(R.id.driver_lay);
            bottom = (LinearLayout) view.findViewById(R.id.bottom);
            timeLay = (RelativeLayout) view.findViewById(R.id.time_lay);
            remarklay = (RelativeLayout) view.findViewById(R.id.remarklay);
            focus = (TextView) view.findViewById(R.id.focus);
        }
    }
}
