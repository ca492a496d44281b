/*
 * Binds the user's followed shuttle buses into list rows and gives each row four tap actions:
 * unfollow, comment, call the driver, and open the bus detail screen. getView reuses inflated rows
 * through a ViewHolder kept in the view's tag, then rebinds all text and listeners from dataList
 * at the given position on every call. Unfollow shows a spinner held in mProgressDialog and posts
 * JSON to the server. Its Https callback closes the spinner through closeProgress and, on success,
 * sends the "cancel_attention" and "isrefresh_route" broadcasts so other screens can react. The
 * activity from the two-argument constructor supplies colors, dialogs and intents.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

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

/**
 * 我的关注适配器
 */
public class AttentionAdapter extends BaseAdapter {
    /**
     * The two-argument constructor replaces this with the caller's list reference, so later edits
     * to that list show once notifyDataSetChanged is called.
     */
    public ArrayList<AttentionListBean> dataList = new ArrayList<AttentionListBean>();
    private FragmentActivity activity;
    /**
     * Set by each unfollow tap and cleared by closeProgress once the request finishes or fails.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Leaves activity null, and getView reads colors and starts screens through activity, so rows
     * can only be bound after the two-argument constructor has been used.
     */
    public AttentionAdapter() {

    }

    public AttentionAdapter(FragmentActivity avt, ArrayList<AttentionListBean> mDataList) {
        super();
        dataList = mDataList;
        activity = avt;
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
        // The id is just the row index, so it does not stay with a record when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root layout params of the item layout are not
            // applied here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attention_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.lineName.setText(dataList.get(position).getLineName());
        holder.plateNo.setText(dataList.get(position).getPlateNo());
        holder.backTime.setText(dataList.get(position).getBackTime());
        holder.starttime.setText(dataList.get(position).getStartTime());
        holder.driverName.setText(dataList.get(position).getDriverName());
        holder.lineaddress.setText(dataList.get(position).getLineAddress());
        // An empty current position shows a "no data" text instead of leaving the label blank.
        if (dataList.get(position).getNowPosition().equals("")) {
            holder.location.setText("暂无数据");
        } else {
            holder.location.setText(dataList.get(position).getNowPosition());
        }
        // Even rows (0, 2, 4…) get one title color and odd rows the other; it is set on every bind
        // because a recycled row may still carry the other color.
        if (position % 2 == 0) {
            holder.titleLay.setBackgroundColor(activity.getResources().getColor(R.color.color_00ca85));
        } else {
            holder.titleLay.setBackgroundColor(activity.getResources().getColor(R.color.color_009AFC));
        }

        // Listeners are rebound on every getView so a recycled row acts on its new position rather
        // than the one it was first built for.
        holder.attenLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and stored in the shared field, which is the
                // one closeProgress later dismisses.
                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setMessage("正在处理中...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();
                JSONObject jsonObject = new JSONObject();
                try {
                    // The request sends the record's id as shuttleNo together with the fixed flag
                    // "2".
                    jsonObject.put("shuttleNo", dataList.get(position).getId());
                    jsonObject.put("flag", "2");
                    Log.i("取消关注参数", jsonObject.toString());
                    // The server base comes from the saved IP and PORT preferences (with built-in
                    // defaults), followed by the BUS_DOCOCERN path.
                    OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081")
                            + HttpAPI.BUS_DOCOCERN).postJson(jsonObject.toString()).execute(new Https());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Callback for the unfollow request; both outcomes end by dismissing the spinner.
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
                    // The dialog is closed before parsing, so a malformed reply cannot leave the
                    // spinner on screen.
                    closeProgress();
                    try {
                        com.alibaba.fastjson.JSONObject responseJson = com.alibaba.fastjson.JSONObject.parseObject(t);
                        // A missing or unparsable "successful" field throws inside this try and is
                        // only logged, with no toast shown.
                        if (responseJson.getBoolean("successful")) {
                            activity.sendBroadcast(new Intent("cancel_attention"));
                            Toast.makeText(activity, responseJson.getString("resultValue"), Toast.LENGTH_SHORT).show();
                            // The route broadcast carries flag false and the shuttle id so a
                            // receiver can tell which bus is no longer followed.
                            Intent intent = new Intent("isrefresh_route");
                            intent.putExtra("flag", false);
                            // position was captured when the row was bound and is read again when
                            // the reply arrives, so it assumes dataList has not shifted meanwhile.
                            intent.putExtra("id", dataList.get(position).getId());
                            activity.sendBroadcast(intent);
                        } else {
                            Toast.makeText(activity, "取消关注失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e("我的关注-catch", e.toString());
                    }
                }
            }

        });

        holder.commenLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, CommentActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                intent.putExtra("systemNo", dataList.get(position).getSystemNo());
                intent.putExtra("lineName", dataList.get(position).getLineName());
                intent.putExtra("plateNo", dataList.get(position).getPlateNo());
                intent.putExtra("driverName", dataList.get(position).getDriverName());
                activity.startActivity(intent);
            }
        });
        holder.driverLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null phone number is rejected; an empty string still goes on to a dial
                // attempt.
                if (dataList.get(position).getDriverPhone() != null) {
                    // ACTION_CALL places the call directly, and any exception from starting it,
                    // such as a missing call permission, is swallowed with no message.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataList.get(position).getDriverPhone()));
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(activity, "联系方式为空", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Tapping anywhere else on the row opens the bus detail screen, using the record id as the
        // shuttle number.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BusDetailActivity.class);
                intent.putExtra("shuttleNo", dataList.get(position).getId()); // 班车号
                intent.putExtra("shuttleName", dataList.get(position).getLineName());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Caches the row's views once per inflated layout so rebinding skips repeated findViewById
     * lookups.
     */
    class ViewHolder {
        private TextView lineName, plateNo, backTime, starttime, driverName, lineaddress,location;
        private LinearLayout attenLay, commenLay;
        private LinearLayout driverLay;
        private RelativeLayout titleLay;

        public ViewHolder(View view) {
            super();
            lineName = (TextView) view.findViewById(R.id.linename);
            plateNo = (TextView) view.findViewById(R.id.plateno);
            backTime = (TextView) view.findViewById(R.id.backtime);
            driverName = (TextView) view.findViewById(R.id.driver_name);
            starttime = (TextView) view.findViewById(R.id.starttime);
            lineaddress = (TextView) view.findViewById(R.id.lineaddress);
            location = (TextView) view.findViewById(R.id.location);
            titleLay = (RelativeLayout) view.findViewById(R.id.atten_title_lay);
            attenLay = (LinearLayout) view.findViewById(R.id.atten_lay);
            commenLay = (LinearLayout) view.findViewById(R.id.comment_lay);
            driverLay = (LinearLayout) view.findViewById(R.id.driver_lay);
        }

    }

    /**
     * The null check and reset make repeated calls harmless, for example when both an error and a
     * later response arrive.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
