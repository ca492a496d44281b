/*
 * Binds a list of attachments to the rows of a list view. Each row shows the file name, a type
 * icon and a fixed action label. getView reuses recycled rows through a ViewHolder stored as the
 * row's tag, then wires two click targets: the label opens the file at the attachment's path, and
 * the row's linear layout removes that attachment from the list. The list given to the constructor
 * is held by reference, so removals here change the caller's list as well as the count reported to
 * the view.
 */
package nari.com.mail.drafts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import nari.com.baselibrary.utils.FileUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;

public class SendAttachmentAdapter extends BaseAdapter {
    /**
     * Shared with whoever created the adapter; getCount, getItem and the removal click all read or
     * change this same list.
     */
    private ArrayList<Attachment> attachments;
    /**
     * Used to open files and show toasts from the click handlers. Rows are inflated with the
     * parent's context instead.
     */
    private Context context;

    public SendAttachmentAdapter(ArrayList<Attachment> attachments, Context context){
        this.attachments = attachments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier attachment is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // On first use of a row the layout is inflated and its child views are cached in a
        // ViewHolder tag. Later calls with a recycled row read the holder back and skip the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_mail_details_attachment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView
                    .getTag();
        }
        holder.item_mail_details_attachment_name.setText(attachments.get(position).getAttachmentName());
        // The icon is picked by the ending of the lowercased name. "Report.DOC" matches the first
        // branch, while "report.docx" matches none and sets no icon here.
        if (attachments.get(position).getAttachmentName().toLowerCase().endsWith("doc")) {
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_doc);
        } else if (attachments.get(position).getAttachmentName().toLowerCase().endsWith("xlsx")) {
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_xls);
        } else if (attachments.get(position).getAttachmentName().toLowerCase().endsWith("rar")) {
            holder.item_mail_details_attachment_icon.setBackgroundResource(R.drawable.wwyx_ysj_xq_word);
        }
        holder.item_mail_details_attachment_download.setText("查看");

        //点击
        if (attachments.get(position).getAttachmentPath() != null && !attachments.get(position).getAttachmentPath().equals("")) {
            holder.item_mail_details_attachment_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        //打开附件
                        FileUtil.openFile(context,new File(attachments.get(position).getAttachmentPath()));
                    } catch (Exception e) {
                        // Any exception from opening the file ends in the same toast, not just a
                        // missing file.
                        Toast.makeText(context, "此文件无法打开", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            holder.item_mail_details_attachment_download.setOnClickListener(null);
        }

        holder.item_mail_details_attachment_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this row was bound. notifyDataSetChanged
                // then makes the list redraw and re-bind rows to their shifted positions.
                attachments.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        TextView item_mail_details_attachment_download;
        TextView item_mail_details_attachment_file_size;
        TextView item_mail_details_attachment_name;
        ImageView item_mail_details_attachment_icon;


        LinearLayout item_mail_details_attachment_lin;

        ViewHolder(View view) {
            item_mail_details_attachment_download = (TextView) view.findViewById(R.id.item_mail_details_attachment_download);
            item_mail_details_attachment_file_size = (TextView) view.findViewById(R.id.item_mail_details_attachment_file_size);
            item_mail_details_attachment_name = (TextView) view.findViewById(R.id.item_mail_details_attachment_name);
            item_mail_details_attachment_icon = (ImageView) view.findViewById(R.id.item_mail_details_attachment_icon);

            item_mail_details_attachment_lin = (LinearLayout) view.findViewById(R.id.item_mail_details_attachment_lin);
        }
    }

}
