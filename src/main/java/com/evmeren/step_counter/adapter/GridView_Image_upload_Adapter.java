/*
 * Backs a grid of picture thumbnails on an upload form. It binds each TImage in the caller's list
 * to a cell and lets the user remove pictures. In modes 0, 3 and 4, cell 0 is an add-picture
 * button and the other cells show removable pictures; in any other mode every cell shows a picture
 * with no delete icon. A delete click shows the shared progress dialog, then removes a local
 * picture at once, or asks the server to delete a remote one through imageDelete, whose callback
 * removes the entry and dismisses the dialog.
 */
package com.evmeren.step_counter.adapter;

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
 * 缺陷上传时使用的Adapter
 */
public class GridView_Image_upload_Adapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so counts and removals here
     * act on that same list object.
     */
    private ArrayList<TImage> images = new ArrayList<TImage>();
    /**
     * Created on first use by shouwDialog and reused after that; every delete path has to dismiss
     * it.
     */
    private ProgressDialog proDia;
    /**
     * Layout mode: 0, 3 and 4 reserve position 0 for the add button and show delete icons on the
     * other cells; any other value shows only pictures.
     */
    private int type;
    private int size;//item的宽度

    /**
     * A size of 0 keeps the width and height from the cell layout; any other value makes each cell
     * a size-by-size square.
     */
    public GridView_Image_upload_Adapter(Context context, ArrayList<TImage> images, int type, int size) {
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.context = context;
        this.type = type;
        this.size = size;
    }

    /**
     * Delegates with size 0, so cells keep their layout dimensions.
     */
    public GridView_Image_upload_Adapter(Context context, ArrayList<TImage> images, int type) {
        this(context, images, type, 0);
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_image, parent, false);

            // Runs only for newly inflated cells, because a recycled cell already carries the
            // square size. Inflating with the parent supplies the layout params that are
            // overwritten here.
            if (size != 0) {
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                convertView.setLayoutParams(layoutParams);
            }

            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Holds a local file path or a remote URL, depending on isFromInternet.
        final String imageUrl = images.get(position).getCompressPath();
        final boolean isFromInternet = images.get(position).isFromInternet();

        //判断是否服务器地址或者添加图标
        if (type == 0 || type == 3 || type == 4) {
            //第一个item，添加按钮
            if (position == 0) {
                // The add-button cell hides the delete icon and shows the photo drawable stretched
                // to fill the cell.
                holder.delete.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.gridview_photo_image).into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                //其余的item，加载并显示
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.delete.setVisibility(View.VISIBLE);
                //显示图片
                if (!isFromInternet) {
                    // Local pictures load from a File, and remote ones load from the URL string.
                    Glide.with(context).load(new File(imageUrl)).into(holder.image);
                } else {
                    Glide.with(context).load(imageUrl).into(holder.image);
                }
            }
        } else {
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.delete.setVisibility(View.GONE);
            if (!isFromInternet) {
                Glide.with(context).load(new File(imageUrl)).into(holder.image);
            } else {
                Glide.with(context).load(imageUrl).into(holder.image);
            }

        }

        // The listener is replaced on every bind, so a recycled cell deletes the picture at its
        // current position.
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shouwDialog("正在刪除...");

                //如果不是网络图片，那么直接删除；网络图片还需要再服务器端删除；
                if (!isFromInternet) {
                    // A local picture needs no server call, so the entry is removed and the dialog
                    // closed at once.
                    images.remove(position);
                    notifyDataSetChanged();
                    proDia.dismiss();
                } else {
                    //删除服务器图片
                    String fileName = getFileName(imageUrl);
                    imageDelete(fileName, position);
                }

            }
        });

        return convertView;
    }

    //删除服务器图片
    private void imageDelete(String name, final int position) {
        /*从SharedPreference中获取服务器的地址，用于删除服务器上的图片*/
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.Repair_Image_deleteImage + name;

        // The address is the stored IP preference, then the PORT preference, then the delete
        // endpoint, then the file name.
        PostRequest postRequest = OkHttpUtils.post(url).tag(this);
        postRequest.execute(new StringCallback() {
            // On a network error the dialog closes and the list is left unchanged.
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                proDia.dismiss();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(t);
                    // On success the server's resultValue is shown and the entry removed.
                    // Otherwise resultHint is shown and logged, and the picture stays.
                    if (jsonObject.getBoolean("successful") == true) {
                        String resultValue = jsonObject.getString("resultValue");
                        Toast.makeText(context, resultValue, Toast.LENGTH_LONG).show();

                        images.remove(position);
                        notifyDataSetChanged();
                    } else {
                        String resultHint = jsonObject.getString("resultHint");
                        Toast.makeText(context, resultHint, Toast.LENGTH_LONG).show();
                        Log.e("Repair_Image_deleteImage", resultHint);
                    }
                } catch (Exception e) {
                    proDia.dismiss();
                    Log.e("Repair_Image_deleteImage", e.toString());
                }

                // Closes the dialog after either branch.
                proDia.dismiss();

            }
        });
    }

    /**
     * Stored on each cell with setTag, so recycled cells skip findViewById.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }

    /***
     * 使用ProgressDialog时，调用dismiss()
     */
    public void shouwDialog(String content) {
        // The message is set only when the dialog is first created, so later calls reuse the first
        // text.
        if (proDia == null) {
            proDia = new ProgressDialog(context);
            proDia.setMessage(content);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    //根据图片路径，截取图片名字
    private String getFileName(String pathandname) {

        // Example: "/upload/img/a.jpg" has its last slash at index 11, giving "a.jpg". A path with
        // no slash gives -1 and is returned whole.
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        String name;

        if (start >= 0) {
            name = pathandname.substring((start + 1), end);
        } else {
            name = pathandname;
        }
        return name;
    }
}
