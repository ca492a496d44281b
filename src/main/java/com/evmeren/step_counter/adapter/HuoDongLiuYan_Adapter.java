/*
 * Fills a comment list for an activity with two kinds of rows. Type 0 is a posted message with
 * author, department, text, up to three pictures and an avatar; type 1 is a single hint-text row.
 * getItemViewType returns each bean's type, so rows are recycled only within the same kind, and
 * getView switches on it. A message row shows a delete icon only when its author id equals
 * BaseActivity.WorkID; pressing it calls delComment, which posts the pkId and, on success, removes
 * the entry from the caller's list and refreshes. Tapping a picture opens ImagePagerActivity with
 * all of that message's picture URLs and the tapped index.
 */
package com.evmeren.step_counter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.HuoDongPingLun_MessageList_Bean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动留言或者评论Adapter
 *
 */

public class HuoDongLiuYan_Adapter extends BaseAdapter {
    /**
     * Rebuilt on every loadImage call to load avatars; the picture loads in getView use their own
     * local builders instead.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    /**
     * The caller's list object itself: delComment removes from it, and getView rewrites picture
     * URLs inside its beans.
     */
    private ArrayList<HuoDongPingLun_MessageList_Bean>  messageList_Bean;
    private Context mContext;
    public HuoDongLiuYan_Adapter(Context mContext, ArrayList<HuoDongPingLun_MessageList_Bean> messageList) {

        this.mContext = mContext;
        this.messageList_Bean = messageList;
    }

    @Override
    public int getCount() {
        int size = messageList_Bean.size();
        return size;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, so getType on each bean has to return 0 or 1 for the list view to keep
        // separate recycle pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //留言提示消息的"type"为1，留言记录的"type"为0
        return messageList_Bean.get(position).getType();
    }

    @Override
    public Object getItem(int i) {
        return messageList_Bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // A type other than 0 or 1 matches no case, and the incoming view is returned as it came.
        switch (getItemViewType(pos)) {
            case 0:
                //留言记录
                ViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.jb_hd_liuyan_item, parent, false);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.time.setText(messageList_Bean.get(pos).getMessageTime());
                holder.name.setText(messageList_Bean.get(pos).getUserName());
                holder.unit.setText(messageList_Bean.get(pos).getUserDeptName());
                holder.content.setText(messageList_Bean.get(pos).getMessageContent());

                //如果是自己发的评论，可以删除
                if(messageList_Bean.get(pos).getUserId().equals(BaseActivity.WorkID)){
                    holder.delIv.setVisibility(View.VISIBLE);
                }else {
                    holder.delIv.setVisibility(View.GONE);
                }

                // Replaced on each bind, so the icon deletes the bean at the row's current
                // position.
                holder.delIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        delComment(messageList_Bean.get(pos).getPkId(),pos);
                    }
                });

                //加载评论图片，最多显示三张
                final List<String> imageUrls = messageList_Bean.get(pos).getUrlArr();
                // A null or empty URL list hides the whole picture strip.
                if(imageUrls != null && !imageUrls.isEmpty()){
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    int imageNum = imageUrls.size();
                    // All three slots are reset before the loop, so a recycled row that showed
                    // three pictures shows only as many as this message has. INVISIBLE keeps their
                    // space in the layout.
                    holder.iv1.setVisibility(View.INVISIBLE);
                    holder.iv2.setVisibility(View.INVISIBLE);
                    holder.iv3.setVisibility(View.INVISIBLE);
                    // Every URL is normalized and passed to the pager, but only indexes 0 to 2 get
                    // a thumbnail slot.
                    for (int j = 0; j < imageUrls.size(); j++) {
                            String urlPort = imageUrls.get(j);
                            // A path without "http" is prefixed with the IP and PORT preferences
                            // and written back into the bean's list. For example, "/up/a.jpg"
                            // becomes IP+PORT+"/up/a.jpg", and the next bind finds "http" and
                            // leaves it alone.
                            if(!urlPort.contains("http")){
                                urlPort = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + urlPort;
                                imageUrls.set(j,urlPort);
                            }
                            if(j == 0){
                                holder.iv1.setVisibility(View.VISIBLE);
                                // Builds the pager list at tap time from the normalized URLs,
                                // marks each one as remote, and opens it at index 0.
                                holder.iv1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //准备imageUrls图片地址
                                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                                        ArrayList<TImage> urlsList = new ArrayList<>();
                                        for (int j = 0; j < imageUrls.size(); j++) {
                                            TImage listItem = new TImage(imageUrls.get(j));
                                            listItem.setFromInternet(true);
                                            urlsList.add(listItem);
                                        }

                                        intent.putExtra("image_urls", urlsList);
                                        intent.putExtra("image_index", 0);
                                        mContext.startActivity(intent);
                                    }
                                });
                                // Each thumbnail gets its own builder that fits to center,
                                // cross-fades and caches on disk; the URL is wrapped in an
                                // ImageFid.
                                DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(mContext).
                                        from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL);
                                ImageFid imageFid = new ImageFid(urlPort);
                                imageFid.setUrl(urlPort);
                                mGlideBuilder.load(imageFid).into(holder.iv1);

                            }else
                                if(j == 1){
                                    // Same as the first slot, opening the pager at index 1.
                                    holder.iv2.setVisibility(View.VISIBLE);
                                    holder.iv2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //准备imageUrls图片地址
                                            Intent intent = new Intent(mContext, ImagePagerActivity.class);

                                            ArrayList<TImage> urlsList = new ArrayList<>();
                                            for (int j = 0; j < imageUrls.size(); j++) {
                                                TImage listItem = new TImage(imageUrls.get(j));
                                                listItem.setFromInternet(true);
                                                urlsList.add(listItem);
                                            }

                                            intent.putExtra("image_urls", urlsList);
                                            intent.putExtra("image_index", 1);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                    DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(mContext).
                                            from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL);
                                    ImageFid imageFid = new ImageFid(urlPort);
                                    imageFid.setUrl(urlPort);
                                    mGlideBuilder.load(imageFid).into(holder.iv2);
                                }else
                                   if(j == 2){
                                       // Same as the first slot, opening the pager at index 2.
                                       holder.iv3.setVisibility(View.VISIBLE);
                                       holder.iv3.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               //准备imageUrls图片地址
                                               Intent intent = new Intent(mContext, ImagePagerActivity.class);

                                               ArrayList<TImage> urlsList = new ArrayList<>();
                                               for (int j = 0; j < imageUrls.size(); j++) {
                                                   TImage listItem = new TImage(imageUrls.get(j));
                                                   listItem.setFromInternet(true);
                                                   urlsList.add(listItem);
                                               }

                                               intent.putExtra("image_urls", urlsList);
                                               intent.putExtra("image_index", 2);
                                               mContext.startActivity(intent);
                                           }
                                       });
                                       DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(mContext).
                                               from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL);
                                       ImageFid imageFid = new ImageFid(urlPort);
                                       imageFid.setUrl(urlPort);
                                       mGlideBuilder.load(imageFid).into(holder.iv3);
                                   }




                    }

                }else{
                    //没有评论图片
                    holder.imagesLayout.setVisibility(View.GONE);
                }

                // The avatar is loaded last; loadImage keys it on the logo URL plus the user name.
                loadImage(messageList_Bean.get(pos).getUserLogo(),messageList_Bean.get(pos).getUserName(),holder.head);





                break;
            case 1:
                // Hint rows use their own layout and holder. Because the view type is separated, a
                // recycled view here carries a NoDataViewHolder tag.
                NoDataViewHolder nodatabHolder;
                if (view == null) {

                    //nodata_item
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_nodata, parent, false);
                    nodatabHolder = new NoDataViewHolder(view);

                    view.setTag(nodatabHolder);
                } else {
                   nodatabHolder = (NoDataViewHolder) view.getTag();
                }


                String content = messageList_Bean.get(pos).getMessageContent();
                // A null content keeps whatever text the layout or the recycled row already had.
                if(content != null){
                    nodatabHolder.nodataTv.setText(content);
                }

                break;
        }
        return view;

    }

    //头像
    private void loadImage(String url,String name,final ImageView iv_Name){
        // If the view's tag already equals url+name, that avatar was started on this view, and the
        // load is skipped so rebinding the same row doesn't restart it. Example: url "u.png" and
        // name "n" give the key "u.pngn".
        if (    iv_Name.getTag(
                R.id.poi_loading) != null
                && iv_Name.getTag(
                R.id.poi_loading).equals(url+name)) {
            return;
        }
        iv_Name.setTag(
                R.id.poi_loading, url+name);

        // The fallback avatar is drawn by Utility from the name, then rounded. name + "" turns a
        // null name into the text "null". The same drawable serves as both placeholder and error
        // image.
        Drawable dw = new BitmapDrawable(mContext.getResources(),Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(mContext, name + "", iv_Name, 14f)));
        // Uses the same cache and fade settings as the thumbnails, plus a circular crop.
        mGlideBuilder = Glide.with(mContext).
                from(ImageFid.class).fitCenter().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(dw).error(dw).bitmapTransform(new CropCircleTransformation(mContext));
        ImageFid avatar = new ImageFid(url);
        avatar.setUrl(url);
        mGlideBuilder.load(avatar).into(
                iv_Name);


    }

    /**
     * Holds the views of a message row; it is stored in the row's tag.
     */
    private static class ViewHolder {
        TextView time;
        TextView name;
        TextView unit;
        TextView content;
        ImageView head;
        LinearLayout imagesLayout;
        ImageView iv1;
        ImageView iv2;
        ImageView iv3;
        ImageView delIv;

        /**
         * Looks up every child view once, when the row is inflated.
         */
        private ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.time_tv);
            name = (TextView) view.findViewById(R.id.name_tv);
            unit = (TextView) view.findViewById(R.id.unit_tv);
            content = (TextView) view.findViewById(R.id.content_tv);
            head = (ImageView) view.findViewById(R.id.head_iv);
            imagesLayout = (LinearLayout)view.findViewById(R.id.imags_layout);
            iv1 = (ImageView) view.findViewById(R.id.image1_iv);
            iv2 = (ImageView) view.findViewById(R.id.image2_iv);
            iv3 = (ImageView) view.findViewById(R.id.image3_iv);
            delIv = (ImageView)view.findViewById(R.id.del_iv);

        }
    }


    /**
     * nodata_item的容器类
     */
    private static class NoDataViewHolder {
        TextView nodataTv;

        private NoDataViewHolder(View view) {
            nodataTv = (TextView) view.findViewById(R.id.nodata_tv);
        }
    }

    /*删除一条评论*/
    public void delComment(String pkId, final int poi) {
        // The request body is a JSON object holding only the comment's pkId.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("pkId", pkId);
        // Endpoint address: the IP preference, then the PORT preference, then the delStepComment
        // path.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") +
               HttpAPI.delStepComment;

        OkHttpUtils.post(
                url)
                .tag("YDJB")
                .postJson(jsonObject1.toString())
                .execute(new StringCallback() {
                    // Errors are only logged; the list stays unchanged.
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("JB_POST_newActivityMessage", String.valueOf(e));
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(t);
                            // getBoolean returns a Boolean. If "successful" is missing, comparing
                            // it to true unboxes null and throws, and the catch below logs it.
                            if (jsonObject.getBoolean("successful") == true) {
                                // Removes by the position captured when the row was bound, then
                                // redraws the list.
                                messageList_Bean.remove(poi);
                                notifyDataSetChanged();
                            } else {
                                // On failure the server's resultHint is logged and shown to the
                                // user.
                                String resultHint = jsonObject.getString("resultHint");

                                Log.e("JB_POST_newActivityMessage", resultHint);

                                Toast.makeText(mContext, resultHint).show();
                            }
                        } catch (Exception e) {
                            Log.e("JB_POST_newActivityMessage", e.toString());
                        }
                    }
                });
    }


}
