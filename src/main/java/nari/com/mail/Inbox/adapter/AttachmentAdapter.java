/*
 * Supplies one row per mail attachment to a list widget, showing its name, a type icon, a readable
 * size and an action button. getView reuses recycled rows through a ViewHolder kept in the view
 * tag. If the attachment has a local path, the button opens the file through FileUtil and shows a
 * toast if that throws. Otherwise the button gets back the layout's own text and loses its
 * listener. convertFileSize turns a byte count into B, KB, MB or GB text.
 */
package nari.com.mail.Inbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import nari.com.baselibrary.utils.FileUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;

public class AttachmentAdapter extends BaseAdapter {
    private ArrayList<Attachment> attachments;

    private Context context;

    private String uid;

    public AttachmentAdapter(ArrayList<Attachment> attachmentArrayList, String uid, Context content) {

        this.attachments = attachmentArrayList;
        this.context = content;
        this.uid = uid;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {

            // With a null parent, the inflated row's root layout parameters are not applied.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mail_details_attachment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.item_mail_details_attachment_name.setText(attachments.get(i).getAttachmentName());
        // The suffix match ignores case, so "A.DOC" and "a.doc" both get the doc icon; names
        // matching none of the three suffixes leave the icon background unchanged.
        if (attachments.get(i).getAttachmentName().toLowerCase().endsWith("doc")){
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);
        }else if (attachments.get(i).getAttachmentName().toLowerCase().endsWith("xlsx")){
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);
        }else if (attachments.get(i).getAttachmentName().toLowerCase().endsWith("rar")){
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
        }
        // The size is parsed as a decimal byte count; when it is null or empty, the size text is
        // not set.
        if (attachments.get(i).getSize() != null && !attachments.get(i).getSize().equals("")) {
            holder.item_mail_details_attachment_file_size.setText(convertFileSize(Long.valueOf(attachments.get(i).getSize())));

        }
        // Both branches set the text and the listener, so a recycled row never keeps the previous
        // attachment's click action.
        if (attachments.get(i).getAttachmentPath() != null && !attachments.get(i).getAttachmentPath().equals("")) {
            holder.item_mail_details_attachment_download.setText("查看");
            holder.item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The listener reads the list by position at click time, which is why i is
                        // final.
                        FileUtil.openFile(context, new File(attachments.get(i).getAttachmentPath()));
                    } catch (Exception e) {
                        Toast.makeText(context, "你好，暂无可打开附件的应用。建议您可通过下载”iZip或WinZip等“软件进行密码解压与附件查看。", Toast.LENGTH_LONG)
                                .show();

                    }
                }
            });
        } else {
            holder.item_mail_details_attachment_download.setText(holder.defaultDownloadText);
            holder.item_mail_details_attachment_download.setOnClickListener(null);
        }

        return view;
    }
    /**
     * Each threshold is 1024 times the last, and values above 100 drop the decimal. For example,
     * 1,572,864 bytes gives "1.5 MB", 157,286,400 gives "150 MB", and 500 gives "500 B".
     * String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);

        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float ff = (float) size / mb;
            return String.format(ff > 100 ? "%.0f MB" : "%.1f MB", ff);
        } else if (size >= kb) {
            float f2 = (float) size / kb;
            return String.format(f2 > 100 ? "%.0f KB" : "%.1f KB", f2);
        } else
            return String.format("%d B", size);
    }

    /**
     * Looks up the row's child views once, when a row is inflated, so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        TextView item_mail_details_attachment_download;
        TextView item_mail_details_attachment_file_size;
        TextView item_mail_details_attachment_name;
        ImageView item_mail_details_attachment_icon;
        CharSequence defaultDownloadText;

        ViewHolder(View view) {
            this.item_mail_details_attachment_download = (TextView) view.findViewById(R.id.item_mail_details_attachment_download);
            this.item_mail_details_attachment_file_size = (TextView) view.findViewById(R.id.item_mail_details_attachment_file_size);
            this.item_mail_details_attachment_name = (TextView) view.findViewById(R.id.item_mail_details_attachment_name);
            item_mail_details_attachment_icon=(ImageView) view.findViewById(R.id.item_mail_details_attachment_icon);
            // Records the button's text as it comes from the layout, before getView changes it, so
            // rows without a local path can restore it.
            this.defaultDownloadText = this.item_mail_details_attachment_download.getText();
        }
    }
}
