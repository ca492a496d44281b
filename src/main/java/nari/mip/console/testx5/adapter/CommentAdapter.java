/*
 * Feeds a ListView of comments from a list it shares with the caller. addNewComment puts one item
 * at the front and addNewCommentList appends a batch. Both methods notify the view, so getView
 * redraws the rows with name, department, text and a rotating avatar.
 */
package nari.mip.console.testx5.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import nari.mip.console.R;
import nari.mip.console.testx5.entity.CommentItem;

public class CommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so the add methods change the caller's list too.
     */
    private List<CommentItem> list;

    public CommentAdapter(Context context, List<CommentItem> list) {
        mContext = context;
        this.list = list;
    }


    private String TAG = CommentAdapter.class.getSimpleName();

    public void addNewComment(CommentItem item) {
        // Index 0 puts the newest comment at the top of the list.
        list.add(0, item);
        notifyDataSetChanged();
    }

    public void addNewCommentList(List<CommentItem> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the position, so it shifts whenever addNewComment inserts at the front.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint({"InflateParams", "NewApi"})
    public View getView(final int pos, View convertView, ViewGroup parent) {
        CommentItem comment = list.get(pos);
        ViewHolder holder;
        // Child views are inflated and cached only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.unit = (TextView) convertView.findViewById(R.id.unit_tv);
            holder.content = (TextView) convertView.findViewById(R.id.content_tv);
            holder.head = (ImageView) convertView.findViewById(R.id.head_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(comment.getUserName());
        holder.unit.setText(comment.getDeptName());
        holder.content.setText(comment.getMessageContent());
        // The avatar depends only on position: 0 gets vote_head3, 1 gets vote_head2, 2 gets
        // vote_head, and 3 gets vote_head3 again. After a front insert, the avatar on every
        // existing row moves along by one.
        switch (pos % 3) {
            case 0:
                holder.head.setImageResource(R.drawable.vote_head3);
                break;
            case 1:
                holder.head.setImageResource(R.drawable.vote_head2);
                break;
            case 2:
                holder.head.setImageResource(R.drawable.vote_head);
                break;
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView unit;
        TextView content;
        ImageView head;
    }
}
