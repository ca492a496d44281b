/*
 * Shows a grid of TImage thumbnails and lets the user delete them. The type value decides the
 * layout: for types 0, 3 and 4, cell 0 is an add-photo icon and every other cell gets a delete
 * button; other types show every image with no delete button. A local image is deleted by dropping
 * it from the list at once. A remote image is deleted by posting its file name to the server and
 * is dropped from the list only when the reply reports success. One ProgressDialog, created lazily
 * by shouwDialog, covers both paths.
 */
package nari.app.realtimebus.adapter;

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

public class GridView_Image_upload_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ProgressDialog proDia;
    /**
     * Selects the cell layout in getView; only the values 0, 3 and 4 reserve cell 0 for the
     * add-photo icon.
     */
    private int type;
    private int size;
    /**
     * The caller's list is used directly, so removals made here also change the caller's list.
     */
    private ArrayList<TImage> images;

    /**
     * size is the cell side length. Passing 0 keeps the size from the layout.
     */
    public GridView_Image_upload_Adapter(Context context, ArrayList<TImage> images, int type, int size) {
        // The inflater is taken once from the context and reused for every new cell.
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        this.context = context;
        this.type = type;
        this.size = size;
    }

    public GridView_Image_upload_Adapter(Context context, ArrayList<TImage> images, int type) {
        this(context, images, type, 0);
    }

    public int getCount() {
        return images.size();
    }

    public Object getItem(int item) {
        return images.get(item);
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.gridview_image, parent, false);
            // The square size is applied only when a cell is first inflated; recycled cells keep
            // the size they already have.
            if (size != 0) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = size;
                lp.height = size;
                view.setLayoutParams(lp);
            }
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.itemImage);
            holder.delete = (ImageView) view.findViewById(R.id.delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The compressed path serves as a file path for local images and as a URL for remote ones.
        final String imageUrl = images.get(position).getCompressPath();
        final boolean isFromInternet = images.get(position).isFromInternet();
        // 类型 0、3、4 首格为添加图片按钮，其余图片可删除
        if(type == 0||type==3||type==4){
            if (position == 0) {
                holder.delete.setVisibility(View.GONE);
                Glide.with(context).load(R.drawable.gridview_photo_image).into(holder.image);
                holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.delete.setVisibility(View.VISIBLE);
                // Local images are loaded from a File and remote ones from the URL string.
                if (!isFromInternet) {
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

        // The delete listener is set even when the button is hidden, and it uses the position
        // captured for this bind.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is shown before either path, and both paths dismiss it when they
                // finish.
                shouwDialog("正在刪除...");
                if (!isFromInternet) {
                    // Removing shifts every later index down by one; notifyDataSetChanged rebinds
                    // the cells so their listeners pick up the new positions.
                    images.remove(position);
                    GridView_Image_upload_Adapter.this.notifyDataSetChanged();
                    proDia.dismiss();
                } else {
                    // Only the last path segment is sent as the server id, so "dir/sub/photo.jpg"
                    // becomes "photo.jpg".
                    imageDelete(getFileName(imageUrl), position);
                }
            }
        });
        return view;
    }

    /**
     * 删除远程图片
     */
    private void imageDelete(String id, final int position) {
        // The id is appended straight after the delete path, which is itself preceded by the saved
        // IP and PORT preferences.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_Image_deleteImage + id);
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
                    JSONObject responseJson = JSONObject.parseObject(t);
                    // The image is removed only when the server reports success, using the index
                    // captured when its cell was bound.
                    if (responseJson.getBoolean("successful")) {
                        String resultValue = responseJson.getString("resultValue");
                        Toast.makeText(context, resultValue, Toast.LENGTH_LONG).show();
                        images.remove(position);
                        GridView_Image_upload_Adapter.this.notifyDataSetChanged();
                    } else {
                        // On refusal the image stays in the grid and the server's hint is shown
                        // and logged.
                        String resultHint = responseJson.getString("resultHint");
                        Toast.makeText(context, resultHint, Toast.LENGTH_LONG).show();
                        Log.e("Repair_Image_deleteImage", resultHint);
                    }
                } catch (Exception e) {
                    proDia.dismiss();
                    Log.e("Repair_Image_deleteImage", e.toString());
                }
                // Runs after both branches, so the dialog closes whether the server accepted or
                // refused the deletion.
                proDia.dismiss();
            }
        });
    }

    /**
     * The dialog and its message are set only on the first call; later calls reshow the same
     * dialog with its first message.
     */
    public void shouwDialog(String message) {
        if (proDia == null) {
            proDia = new ProgressDialog(context);
            proDia.setMessage(message);
            proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        proDia.show();
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView delete;
    }

    /**
     * Returns the text after the last '/', for example "a/b/c.jpg" gives "c.jpg"; a path with no
     * '/' comes back whole.
     */
    private String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1, pathandname.length());
        } else {
            return pathandname;
        }
    }
}
