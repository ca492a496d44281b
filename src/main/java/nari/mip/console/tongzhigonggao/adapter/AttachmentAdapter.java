/*
 * Shows a list of attachment beans as rows with the file name and an icon picked from the name's
 * ending. Rows that have a file URL get a "查看" action. Clicking it opens the copy cached under
 * mip/apps/extras on external storage, or downloads the file there if no copy exists yet. The
 * download URL joins the IP and PORT preferences, "/jlxmsh" and the bean's URL path.
 * isInsideFolder checks the file name both before opening and before downloading. convertFileSize
 * is a separate static formatter that getView does not call.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.tongzhigonggao.bean.ExtraBean;
import nari.mip.core.util.FileUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @des 附件adapter
 */
public class AttachmentAdapter extends BaseAdapter {
    private Context context;
    private List<ExtraBean> attachments;

    /**
     * Keeps a reference to the caller's list, so getCount and getView read it directly and the
     * caller must call notifyDataSetChanged after changing it.
     */
    public AttachmentAdapter(List<ExtraBean> attachmentArrayList,Context content){
        this.attachments = attachmentArrayList;
        this.context = content;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int i) {
        return attachments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh = null;
        // Standard view-holder recycling: a new row is inflated only when no recycled view is
        // passed in, and the looked-up children travel with the row as its tag.
        if(convertView==null){
            convertView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_mail_details_attachment,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        vh.item_mail_details_attachment_name.setText(attachments.get(i).getFileName());
        // Only names ending in doc, xlsx or rar get an icon call, matched case-insensitively. Any
        // other name leaves the row with the background its inflated or recycled view already had.
        if(attachments.get(i).getFileName().toLowerCase().endsWith("doc")){
            vh.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);
        }else if(attachments.get(i).getFileName().toLowerCase().endsWith("xlsx")){
            vh.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);
        }else if(attachments.get(i).getFileName().toLowerCase().endsWith("rar")){
            vh.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
        }

        // Only rows with a non-empty file URL get the "查看" label and a click handler. Other rows
        // get no click handler and keep whatever text the layout or a recycled view shows.
        if(attachments.get(i).getFileUrl()!=null && !attachments.get(i).getFileUrl().equals("")){
            vh.item_mail_details_attachment_download.setText("查看");
            vh.item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view ) {
                    String folder = Environment.getExternalStorageDirectory()+ File.separator
                            +"mip/apps/extras/";
                    // Checking the bean's name before joining it into a path keeps a name such as
                    // "../x" from opening a file outside the extras folder.
                    if(!isInsideFolder(folder, attachments.get(i).getFileName())){
                        return;
                    }
                    String path = Environment.getExternalStorageDirectory()+ File.separator
                            +"mip/apps/extras/"
                            +attachments.get(i).getFileName();
                    // A file that already exists at the target path is opened instead of being
                    // fetched again, so the second click on a downloaded attachment works offline.
                    if(FileUtil.exists(path)){
                        try {
                            nari.com.baselibrary.utils.FileUtil.openFile(context,new File(path));
                        } catch (Exception e) {
                        }
                    }else{
                        String dowanUrl = PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                                PreferenceUtil.getSharedPreference("PORT","8081")+"/jlxmsh"+attachments.get(i).getFileUrl();
                        downloadFile(dowanUrl,attachments.get(i).getFileName());
                    }
                }
            });
        }else{
            vh.item_mail_details_attachment_download.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Canonical paths resolve "." and ".." segments and symlinks. The name passes only when its
     * resolved path lies strictly below the folder. For example, "a.doc" resolves to base/a.doc
     * and passes, while "../a.doc" resolves to the parent folder and returns false. A null name or
     * any IOException while resolving also returns false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks the name again because this method builds its own save path. It then POSTs to the URL
     * and lets FileCallback write the response body to extras/name.
     */
    private void downloadFile(String downLoadUrl,final String name){
        if(!isInsideFolder(Environment.getExternalStorageDirectory()+ File.separator
                +"mip/apps/extras/", name)){
            return;
        }
        try {
            OkHttpUtils.post(downLoadUrl)
                    .execute(new FileCallback(Environment.getExternalStorageDirectory()+ File.separator
                            +"mip/apps/extras/",name) {
                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            // A failed download deletes any file left at the target path.
                            // Otherwise the next click would find it with FileUtil.exists and open
                            // an incomplete file.
                            super.onError(isFromCache, call, response, e);
                            String path = Environment.getExternalStorageDirectory() + File.separator
                                    + "mip/apps/extras/"
                                    + name;
                            if(FileUtil.exists(path)){
                                File file = new File(path);
                                file.delete();
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                            // The toast appears only if the saved file can be found. Nothing in
                            // this method refreshes the row.
                            if(FileUtil.exists(file.getPath())){
                                Toast.makeText(context,"附件下载成功",Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder{
        TextView item_mail_details_attachment_download;
        TextView item_mail_details_attachment_file_size;
        TextView item_mail_details_attachment_name;
        ImageView item_mail_details_attachment_icon;
        ViewHolder(View view){
            item_mail_details_attachment_download = (TextView) view.findViewById(R.id.item_mail_details_attachment_download);
            item_mail_details_attachment_file_size = (TextView) view.findViewById(R.id.item_mail_details_attachment_file_size);
            item_mail_details_attachment_name = (TextView) view.findViewById(R.id.item_mail_details_attachment_name);
            item_mail_details_attachment_icon = (ImageView) view.findViewById(R.id.item_mail_details_attachment_icon);
        }
    }

    /**
     * Uses binary units, where 1 KB is 1024 bytes. For example, 1536 bytes gives "1.5 KB" and
     * 157286400 bytes, which is 150.0 MB, gives "150 MB" because values over 100 drop the decimal.
     * Anything under 1024 prints as whole bytes. String.format uses the default locale, so the
     * decimal separator can vary.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        // 如果文件大小  大于 1GB
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        }
        // 如果文件大小 大于 1MB 但是 小于1GB
        else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        }
        // 如果文件大小 大于 1KB 但是 小于1MB
        else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        }
        else
            return String.format("%d B", size);
    }
}
