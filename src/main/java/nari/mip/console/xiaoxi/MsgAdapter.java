/*
 * Lists chat groups, each row showing a group logo and name taken from string maps under the keys
 * groupLogoUrl and groupName. getView shows a default drawable when the logo URL is missing, empty
 * or the text "null". Otherwise it rewrites the URL's address from preferences and hands it to
 * Universal Image Loader. The adapter also registers itself as the ListView's scroll listener and
 * tracks the visible range. On first display, and whenever scrolling stops, it asks
 * ImageDownLoader for each visible row's logo. Any scroll state other than idle cancels pending
 * downloads through cancelTask.
 */
package nari.mip.console.xiaoxi;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.xiaoxi.asynimage.ImageDownLoader;

class MsgAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    /**
     * Updated on every onScroll so that showImage can cover the rows visible when scrolling stops.
     */
    private int mFirstVisibleItem;

    private int mVisibleItemCount;

    private Context context;
    private ImageDownLoader mImageDownLoader;
    private ListView listv;

    public MsgAdapter(Context context, ListView listv,ArrayList<ArrayMap<String, String>> qunzu_list) {
        this.context = context;
        this.qunzu_list = qunzu_list;
        this.listv= listv;
        mImageDownLoader = new ImageDownLoader(context);
        // Registering here replaces any scroll listener the ListView already had.
        listv.setOnScrollListener(this);
    }

    /**
     * The initializer runs before the constructor body, so the constructor's list replaces this
     * empty one. The adapter keeps the caller's list object.
     */
    ArrayList<ArrayMap<String, String>> qunzu_list = new ArrayList<ArrayMap<String, String>>();


    @Override
    public int getCount() {
        return qunzu_list.size();
    }

    @Override
    public Object getItem(int position) {
        return qunzu_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(contentView == null){
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.xiaoxi_wodequnzu_list_item, null);
            viewHolder.xiaoxi_image =(ImageView)contentView.findViewById(R.id.xiaoxi_image);
            viewHolder.xiaoxi_tv_qunzu =(TextView)contentView.findViewById(R.id.xiaoxi_tv_qunzu);
            contentView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)contentView.getTag();
        }
        ArrayMap<String, String> news_title=qunzu_list.get(position);
        String picurl = news_title.get("groupLogoUrl");
        // The raw URL, before replaceAddress, is stored as the tag. showImage finds the row's
        // ImageView with findViewWithTag on the unmodified groupLogoUrl value.
        viewHolder.xiaoxi_image.setTag(picurl);
        if(picurl==null|| "".equals(picurl)|| "null".equals(picurl)){
            viewHolder.xiaoxi_image.setImageDrawable(context.getResources().getDrawable(R.drawable.xx_xjqz));
        }else{
            picurl = replaceAddress(picurl);
            viewHolder.xiaoxi_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picurl, viewHolder.xiaoxi_image, DisplayImageOption.xx_xjqz_options);

        }
        viewHolder.xiaoxi_tv_qunzu.setText(news_title.get("groupName"));
        return contentView;
    }

    class ViewHolder{
        ImageView xiaoxi_image;
        TextView xiaoxi_tv_qunzu;
    }
    /**
     * 替换图片地址的ip和端口
     * @param url 原地址
     */
    public String replaceAddress(String url){

        // URLs without the /jlxmsh segment are returned unchanged.
        if(url.contains("/jlxmsh")){
            if(url.contains("http")){
                String[] parts = url.split("/jlxmsh");
                url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")
                        + "/jlxmsh" + parts[1];
            }else{
                // A URL containing /jlxmsh but no http is treated as a path and prefixed with the
                // stored IP and PORT.
                url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")
                        + url;
            }
            // When is_vpn is false, String.replace turns every http in the URL into https. URLs
            // already containing https are left alone.
            if(!PreferenceUtil.getSharedPreference("is_vpn",false)){
                if(!url.contains("https")){
                    url = url.replace("http","https");
                }
            }
        }
        return url;
    }

    /**
     * Cleared after the first onScroll that reports visible rows.
     */
    private boolean isFirstEnter = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
        // 下载的任务应该由onScrollStateChanged里调用，但首次进入程序时onScrollStateChanged并不会调用，
        // 因此在这里为首次进入程序开启下载任务。
        if (isFirstEnter && visibleItemCount > 0) {
            showImage(mFirstVisibleItem, mVisibleItemCount);
            isFirstEnter = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 仅当ListView静止时才去下载图片，ListView滑动时取消所有正在下载的任务
        if (scrollState == SCROLL_STATE_IDLE) {
            showImage(mFirstVisibleItem, mVisibleItemCount);
        } else {
            cancelTask();
        }
    }

    /**
     * 根据mFirstVisibleItem和mVisibleItemCount以及图片的URL显示缓存或者是网络图片
     *
     * @param mFirstVisibleItem
     * @param mVisibleItemCount
     */
    private void showImage(int mFirstVisibleItem, int mVisibleItemCount) {
        // An empty list skips the loop. Otherwise positions first through first + count - 1 are
        // fetched, so first 3 with count 4 covers rows 3 to 6.
        if (qunzu_list.size() > 0) {
            for (int i = mFirstVisibleItem; i < mFirstVisibleItem + mVisibleItemCount; i++) {
                String mImageUrl = qunzu_list.get(i).get("groupLogoUrl");

                // The view is looked up before the download starts and captured for the callback.
                // If no view carries that tag, mImageView is null and the bitmap is not shown.
                final ImageView mImageView = (ImageView) listv.findViewWithTag(mImageUrl);
                mImageDownLoader.downloadImage(mImageUrl,
                        new ImageDownLoader.onImageLoaderListener() {

                            @Override
                            public void onImageLoader(Bitmap bitmap, String url) {
                                // Null bitmaps are ignored, leaving whatever image getView already
                                // set.
                                if (mImageView != null && bitmap != null) {
                                    mImageView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }

        }

    }

    /**
     * ListView滑动的时候调用ImageDownLoader的cancelTask来取消正在下载的Task
     */
    public void cancelTask() {
        mImageDownLoader.cancelTask();
    }

}
