/*
 * Shows a grid of picked or downloaded images and lets the user remove them, either locally or
 * through a server call. getView binds each TImage from the shared images list, loading a local
 * file or a URL through Glide, and in editable modes turns cell 0 into the add button. Tapping a
 * delete badge opens a spinner dialog. Local images are dropped from the list at once, while
 * server images are deleted by file name through imageDelete, which removes the entry only when
 * the server reports success. A single dialog is shared by all cells.
 */
package com.evmeren.shoppingmall.adapter;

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
import com.evmeren.shoppingmall.R;

import java.io.File;
import java.util.ArrayList;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class GridView_Image_upload_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * 图片集
     */
    private ArrayList<TImage> images;
    private ProgressDialog proDia;
    private Context context;
    /**
     * Display mode set by the caller. The values 0, 3 and 4 make the grid editable, and any other
     * value makes it view-only.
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
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_image, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The flag picks the loader: false means a file path wrapped in a File, and true means a
        // URL string passed straight to Glide.
        final String imageUrl = images.get(position).getCompressPath();
        final boolean isFromInternet = images.get(position).isFromInternet();
        // types 0, 3 and 4 are editable: first cell is the "add" button, the rest can be deleted
        if (type == 0 || type == 3 || type == 4) {
            // In editable modes, element 0 of images is the add slot. Its path is read but never
            // shown, and its delete badge is hidden.
            if (position == 0) {
                holder.delete.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.add_pic)
                        .into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.delete.setVisibility(View.VISIBLE);
                if (!isFromInternet) {
                    Glide.with(context)
                            .load(new File(imageUrl))
                            .into(holder.image);
                } else {
                    Glide.with(context)
                            .load(imageUrl)
                            .into(holder.image);
                }

            }
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.delete.setVisibility(View.GONE);
            //非网络
            if (!isFromInternet) {
                Glide.with(context)
                        .load(new File(imageUrl))
                        .into(holder.image);
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .into(holder.image);
            }
        }

        // The listener is replaced on every bind, so a recycled cell deletes the image it now
        // shows, using the position and path captured at bind time.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shouwDialog("正在刪除...");
                if (!isFromInternet) {
                    images.remove(position);
                    notifyDataSetChanged();
                    // A local image needs no network round trip, so the dialog closes right after
                    // the list shrinks.
                    proDia.dismiss();
                } else {
                    // Only the last path segment is sent as the image id, so a URL ending in
                    // /img/a.jpg sends a.jpg.
                    imageDelete(getFileName(imageUrl), position);
                }


            }
        });
        return convertView;
    }

    private void imageDelete(String imageId, final int position) {
        // Base address and port come from shared preferences, with built-in defaults when unset,
        // followed by the delete endpoint with the id appended as-is.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_Image_deleteImage + imageId;
        OkHttpUtils.post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        proDia.dismiss();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject responseJson = JSONObject.parseObject(t);
                            // A reply with successful true removes the cell and toasts
                            // resultValue. Otherwise the grid is left as it is, and resultHint is
                            // toasted and logged. A missing successful key or an unparsable body
                            // ends in the catch.
                            if (responseJson.getBoolean("successful")) {
                                String resultValue = responseJson.getString("resultValue");
                                Toast.makeText(context, resultValue, Toast.LENGTH_LONG).show();
                                images.remove(position);
                                notifyDataSetChanged();
                            } else {
                                String resultHint = responseJson.getString("resultHint");
                                Toast.makeText(context, resultHint, Toast.LENGTH_LONG).show();
                                Log.e("Repair_Image_deleteImage", resultHint);
                            }
                        } catch (Exception e) {
                            proDia.dismiss();
                            Log.e("Repair_Image_deleteImage", e.toString());
                        }
                        // Reached after either branch and after the catch, so the dialog closes
                        // however the reply was handled.
                        proDia.dismiss();
                    }
                });

    }

    /**
     * 展示dialog
     */
    public void shouwDialog(String content) {
        // The dialog is built once and reused, so the message passed on later calls is not
        // applied; only the first content is shown.
        if (proDia == null) {
            proDia = new ProgressDialog(context);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    public class ViewHolder {
        public ImageView delete;
        public ImageView image;
    }

    private String getFileName(String pathandname) {

        // Returns the text after the last slash. For example, a/b/c.jpg gives c.jpg, a string
        // without a slash comes back whole, and a trailing slash gives an empty string.
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        if (start >= 0) {
            return pathandname.substring(start + 1, end);
        } else {
            return pathandname;
        }

    }
}
