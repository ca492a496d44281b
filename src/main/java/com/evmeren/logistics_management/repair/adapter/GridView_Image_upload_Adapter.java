/*
 * Feeds a grid of TImage items, loading each one with Glide from a local file or a network URL,
 * and lets the user delete items. In types 0, 3 and 4, position 0 is always drawn as a camera icon
 * with no delete button and the others get one. Any other type shows every image with delete
 * hidden. Deleting a local image removes it from the list at once. Deleting a network image posts
 * its file name to the server and removes it only when the reply reports success. One
 * ProgressDialog, created on first use, covers every delete.
 */
package com.evmeren.logistics_management.repair.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import nari.com.baselibrary.R;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * gridview图片上传适配器
 */
public class GridView_Image_upload_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list reference is kept rather than copied, so the removals made by delete also
     * change the caller's list.
     */
    private ArrayList<TImage> images;// 选中的图片的集合
    private Context context;
    private ProgressDialog proDia;
    /**
     * Values 0, 3 and 4 select editable mode, with the camera cell at position 0; any other value
     * is display only.
     */
    private int type;

    public GridView_Image_upload_Adapter(Context context, ArrayList<TImage> images, int type) {
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag, so findViewById runs only when a new cell is
        // inflated.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_image, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //图片地址
        final String imageUrl = images.get(position).getCompressPath();
        //是否来源于网络
        final boolean isFromInternet = images.get(position).isFromInternet();

        // In editable mode, item 0's own path is never displayed, because that cell always shows
        // the camera drawable.
        if ((type == 4) || (type == 0) || (type == 3)) {
            //第一项显示拍照图标
            if (position == 0) {
                holder.delete.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.gridview_photo_image).into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.delete.setVisibility(View.VISIBLE);
                if (!isFromInternet) {
                    //来源于本地sd卡

                    Glide.with(context).load(new File(imageUrl)).into(holder.image);
                } else {
                    //来源于网络

                    Glide.with(context).load(imageUrl).into(holder.image);
                }
            }
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.delete.setVisibility(View.GONE);
            if (!isFromInternet) {
                //来源于本地sd卡
                Glide.with(context).load(new File(imageUrl)).into(holder.image);
            } else {
                //来源于网络
                Glide.with(context).load(imageUrl).into(holder.image);
            }
        }


        //图片删除，并刷新列表
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before either branch; the local branch dismisses it at once, and the
                // remote branch dismisses it in the callback.
                shouwDialog("正在刪除...");
                if (!isFromInternet) {
                    //来源于本地sd卡，直接删除
                    images.remove(position);
                    GridView_Image_upload_Adapter.this.notifyDataSetChanged();
                    proDia.dismiss();
                } else {
                    //来源于网络，url转name
                    imageDelete(getFileName(imageUrl), position);
                }
            }
        });

        return convertView;
    }

    private void imageDelete(String imageId, final int position) {
        // The URL is plain concatenation of the stored IP (whose default ends in a colon so the
        // port follows it directly), PORT, the API path and the file name; tag(this) marks the
        // request with this adapter.
        PostRequest stringPostRequest = OkHttpUtils.post(
                PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                        PreferenceUtil.getSharedPreference("PORT", "8081") +
                        HttpAPI.Repair_Image_deleteImage + imageId)
                .tag(this);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                proDia.dismiss();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    // An unparsable body or a missing "successful" key throws here and falls into
                    // the catch, which logs it and leaves the list untouched.
                    JSONObject responseJson = JSONObject.parseObject(t);
                    if (responseJson.getBoolean("successful")) {
                        String resultValue = responseJson.getString("resultValue");
                        Toast.makeText(context, resultValue, Toast.LENGTH_LONG).show();
                        // The item is removed only on a success reply; on failure the hint is
                        // shown and logged and the image stays.
                        images.remove(position);
                        GridView_Image_upload_Adapter.this.notifyDataSetChanged();
                    } else {
                        String resultHint = responseJson.getString("resultHint");
                        Toast.makeText(context, resultHint, Toast.LENGTH_LONG).show();
                        Log.e("Repair_Image_deleteImage", resultHint);
                    }
                } catch (Exception e) {
                    proDia.dismiss();
                    Log.e("Repair_Image_deleteImage", e.toString());
                }
                proDia.dismiss();
            }
        });
    }

    public void shouwDialog(String content) {
        // The dialog is built once, so its message is set only on the first call, and later calls
        // show that first message again.
        if (proDia == null) {
            proDia = new ProgressDialog(context);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }


    /**
     * Returns the text after the last '/'; with no slash it returns the whole string, and with a
     * trailing slash it returns an empty string.
     */
    private String getFileName(String pathandname) {
        String filename = pathandname;
        int start = filename.lastIndexOf("/");
        if (start >= 0) {
            filename = filename.substring(start + 1, filename.length());
        }
        return filename;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }

}
