/*
 * Shows important-visitor entries as swipeable rows. Each row has a round default avatar generated
 * from the visitor's name, plus the name, phone, company and car numbers. getView reuses rows
 * through a ViewHolder kept as the view tag. The swipe menu's delete button asks for confirmation
 * in a MyAlertDialog, then posts a delete request built from the IP and PORT preferences and the
 * item's id; on a successful reply it closes the swipe menu, removes the entry from the list and
 * refreshes. Tapping the row opens NewCreateZYActivity with the item as the "xinjian" extra.
 */
package console.nari.mylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;

import console.nari.mylibrary.R;
import console.nari.mylibrary.activity.NewCreateZYActivity;
import console.nari.mylibrary.bean.ZYFKListBean;
import console.nari.mylibrary.view.MyAlertDialog;
import console.nari.mylibrary.view.SwipeMenuLayout;

import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 内容：重要访客
 */


public class ZhongyaoItemAdapter extends BaseAdapter {

    /**
     * Backing list held by reference. The delete callback also changes it, removing the deleted
     * entry in place.
     */
    private List<ZYFKListBean.ResultValueBean.ItemsBean> mList;
    private Context mContext;
    /**
     * glidemodelloader图片加载
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    private ContactImage_Presenter contactImage_presenter;

    public ZhongyaoItemAdapter(Context context, List<ZYFKListBean.ResultValueBean.ItemsBean> mList) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflating with a null root means the layout's own root layout parameters are not applied
        // from a parent. The holder is stored as the tag so the row can be reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhongyao, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final ZYFKListBean.ResultValueBean.ItemsBean itemsBean = mList.get(position);
        // 根据姓名生成圆形默认头像
        Drawable dw = new BitmapDrawable(mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(mContext, itemsBean.visitName + "", vh.iv_Name, 14)));
        // The avatar is built again on each bind from visitName + "", so a null name is drawn from
        // the text "null" and does not throw.
        vh.iv_Name.setImageDrawable(dw);
        // Null fields become empty text so a recycled row never shows the previous visitor's
        // values. Note that the company value goes into tv_department.
        if (itemsBean.visitName != null) {
            vh.tv_name.setText(itemsBean.visitName);
        } else {
            vh.tv_name.setText("");
        }
        if (itemsBean.visitPhone != null) {
            vh.tv_phone.setText(itemsBean.visitPhone);
        } else {
            vh.tv_phone.setText("");
        }
        if (itemsBean.visitCompany != null) {
            vh.tv_department.setText(itemsBean.visitCompany);//获取到的是单位
        } else {
            vh.tv_department.setText("");
        }
        if (itemsBean.carNos != null) {
            vh.tv_car.setText(itemsBean.carNos);
        } else {
            vh.tv_car.setText("");
        }
        // finalVh gives the nested callbacks a final reference to this row's holder, so the swipe
        // menu can be closed after the delete succeeds.
        final ViewHolder finalVh = vh;
        vh.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the positive button is pressed, and the negative button's
                // listener is empty.
                new MyAlertDialog(mContext).builder().setTitle("提示").setMsg("确定删除此条访客信息?").setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is the IP and PORT preferences followed by a fixed path
                        // containing the item's id; for example, id 42 ends it with
                        // /fkwhiteinfo/42/delete. The id is read from mList.get(position) when the
                        // button is clicked, using the position captured when this row was bound.
                        OkHttpUtils.post(
                                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                                        PreferenceUtil.getSharedPreference("PORT", "8081") +
                                        "/jlxmsh/visitor/rest/fkwhiteinfo/" + mList.get(position).id + "/delete").execute(new StringCallback() {
                            @Override
                            public String parseNetworkResponse(Response response) throws Exception {
                                String string = null;
                                try {
                                    string = super.parseNetworkResponse(response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return string;
                            }

                            @Override
                            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                                super.onResponse(isFromCache, t, request, response);
                                try {
                                    // The reply is read as JSON with a boolean "successful" and a
                                    // text "resultValue". resultValue is shown in a toast whether
                                    // or not the delete succeeded. A null body or a missing
                                    // "successful" field throws inside the try and is only
                                    // printed.
                                    JSONObject jObject = JSONObject.parseObject(t);
                                    if (jObject.getBoolean("successful")) {
                                        // On success the row's swipe menu is closed, the entry is
                                        // removed from the shared list, and the adapter is
                                        // notified so the list redraws without it.
                                        finalVh.swipe_item_zy.quickClose();
                                        mList.remove(position);
                                        ZhongyaoItemAdapter.this.notifyDataSetChanged();
                                    }
                                    Toast.makeText(mContext, jObject.getString("resultValue"), 1500).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                            }
                        });
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
        vh.rlv_item_zy.setOnClickListener(new View.OnClickListener() {//跳转到编辑访客详情
            @Override
            public void onClick(View v) {
                Log.e("item", "响应控件点击事件");
                Intent intent = new Intent(mContext, NewCreateZYActivity.class);
                // The edit screen receives the item captured when this row was bound.
                intent.putExtra("xinjian", itemsBean);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Static holder for one row's child views, found once when the row is inflated.
     */
    static class ViewHolder {
        ImageView iv_Name;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_department;
        TextView tv_car;
        SwipeMenuLayout swipe_item_zy;
        RelativeLayout rlv_item_zy;
        Button btnDelete;

        ViewHolder(View view) {
            iv_Name = (ImageView) view.findViewById(R.id.iv_Name);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_department = (TextView) view.findViewById(R.id.tv_department);
            tv_car = (TextView) view.findViewById(R.id.tv_car);
            swipe_item_zy = (SwipeMenuLayout) view.findViewById(R.id.swipe_item_zy);
            rlv_item_zy = (RelativeLayout) view.findViewById(R.id.rlv_item_zy);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);

        }
    }

}
