/*
 * Shows images in a grid either for adding or for display only, as chosen by the type passed in.
 * In add mode the first cell is an add tile and every other cell shows its image with a delete
 * button; in display mode all cells show images without delete. Deleting a local image removes it
 * from the list at once, while deleting an image from the internet posts a delete request keyed by
 * the file name in its path and removes the item only when the server reports success. A single
 * progress dialog, created on first use, is shown when delete starts and dismissed when it ends.
 */
package com.evmeren.engineeringservice.adapter;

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
import com.evmeren.engineeringservice.R;

import java.io.File;
import java.util.ArrayList;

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

public class GridView_Image_upload_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so removals here change the caller's list too.
     */
    private ArrayList<TImage> images;
    private int type;//0、3、4 新增，其他为显示
    /**
     * One dialog per adapter, created lazily by shouwDialog and shared by all delete actions.
     */
    private ProgressDialog proDia;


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

    public class ViewHolder {

        public ImageView image;

        public ImageView delete;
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
        // Holds a local file path when isFromInternet is false and a URL when it is true; Glide is
        // given a File or a string to match.
        final String imageUrl = images.get(position).getCompressPath();
        final boolean isFromInternet = images.get(position).isFromInternet();
        if (type == 0|| type==3 || type==4) {//新增
            // Item 0 is drawn as the add tile whatever its TImage holds, so in add mode the
            // caller's list must reserve index 0 for it.
            if (position == 0) {//新增图片
                holder.delete.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.gxfw_cjrz_gcfwdk_dk_dkbz_xj).into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.delete.setVisibility(View.VISIBLE);
                if (!isFromInternet)
                    Glide.with(context).load(new File(imageUrl)).into(holder.image);
                else
                    Glide.with(context).load(imageUrl).into(holder.image);
            }
        } else {//显示
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.delete.setVisibility(View.GONE);
            if (!isFromInternet)
                Glide.with(context).load(new File(imageUrl)).into(holder.image);
            else
                Glide.with(context).load(imageUrl).into(holder.image);

        }
        // Set on every bind, even when the button is hidden; it captures this bind's position,
        // path and source flag.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                shouwDialog("正在刪除...");
                // Local images need no server call, so the list shrinks and the grid redraws
                // before the dialog closes.
                if (!isFromInternet) {

                    images.remove(position);
                    notifyDataSetChanged();
                    proDia.dismiss();
                } else {
                    // The server identifies the image by the last path segment of its URL.
                    imageDelete(getFileName(imageUrl), position);
                }
            }
        });
        return convertView;
    }


    //删除图片
    private void imageDelete(String imageId, final int position) {
        // The URL is the stored IP and PORT preferences, each with a default, followed by the
        // delete API path and the image id.
        PostRequest postRequest = OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.Repair_Image_deleteImage + imageId);
        // The request is tagged with this adapter instance.
        postRequest.tag(this).execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                proDia.dismiss();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    // The item is removed only when "successful" is true; otherwise the server's
                    // hint is shown and the image stays in the grid.
                    JSONObject responseJson = JSONObject.parseObject(t);
                    //成功才走下面的逻辑
                    if (responseJson.getBoolean("successful")) {
                        //注意：这里是resultValue是String类型
                        String resultValue = responseJson.getString("resultValue");
                        Toast.makeText(context,resultValue,Toast.LENGTH_LONG).show();
                        images.remove(position);
                        notifyDataSetChanged();
                    } else {
                        //注意：这里是resultHint是String类型
                        String resultHint = responseJson.getString("resultHint");
                        Toast.makeText(context,resultHint,Toast.LENGTH_LONG).show();
                        Log.e("Repair_Image_deleteImage", resultHint);
                    }

                } catch (Exception e) {
                    proDia.dismiss();
                    Log.e("Repair_Image_deleteImage", "" + e.toString());
                }
                // Reached after both the success and failure branches, so the dialog closes
                // whatever the server answered.
                proDia.dismiss();
            }
        });
    }

    /**
     * The message is set only when the dialog is first created; later calls show it again with
     * that first message.
     */
    public void shouwDialog(String content) {
        if (proDia == null) {
            proDia = new ProgressDialog(context);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    /**
     * Returns the text after the last slash, e.g. "dir/sub/a.jpg" gives "a.jpg"; a path without a
     * slash is returned whole, and one ending in a slash gives an empty string.
     */
    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }
}
