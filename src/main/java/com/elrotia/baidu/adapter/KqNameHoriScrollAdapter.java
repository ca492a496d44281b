/*
 * Shows one name per row in a horizontally scrolling RecyclerView. The row count and the text come
 * from listName, and the text colour comes from the BaseDate at the same position in listDay:
 * black when its getCurDate() is true, the color_898989 grey otherwise. Both lists are held by
 * reference and can be swapped through the setters. A click listener registered before binding is
 * attached to each bound row and receives that row's position.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.BaseDate;

import java.util.List;

/**
 *  姓名
 */
public class KqNameHoriScrollAdapter extends RecyclerView.Adapter<KqNameHoriScrollAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BaseDate> listDay;
    private List<String> listName;
    Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The lists are stored as given, not copied, so changes the caller makes to them show up at
     * the next bind.
     */
    public KqNameHoriScrollAdapter(Context context, List<String> listName,List<BaseDate> listDay) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listName = listName;
        this.listDay = listDay;
    }

    public List<String> getListName() {
        return listName;
    }

    /**
     * Only replaces the reference; nothing here notifies the RecyclerView, so rows already on
     * screen keep their old content until the adapter is notified.
     */
    public void setListName(List<String> listName) {
        this.listName = listName;
    }
    public void setListDay(List<BaseDate> listDay) {
        this.listDay = listDay;
    }

    @Override
    public int getItemCount() {
        // The count comes from listName alone, so a non-empty listDay needs at least as many
        // entries, because onBindViewHolder indexes both lists with the same position.
        return listName.size();
    }

    @Override
    public KqNameHoriScrollAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_kaoqin_recycle_name, viewGroup, false);
        KqNameHoriScrollAdapter.ViewHolder viewHolder = new KqNameHoriScrollAdapter.ViewHolder(view);
        // The TextView is looked up once per holder here, so each bind reuses it.
        viewHolder.mTxtNum = (TextView) view.findViewById(R.id.daytext);
        return viewHolder;
    }

    public void onBindViewHolder(final KqNameHoriScrollAdapter.ViewHolder viewHolder,final int position) {
        int lengthName = listName.size();
        if (lengthName > 0) {
            String name = listName.get(position);
            viewHolder.mTxtNum.setText(name);
        }
        int lengthDay = listDay.size();
        // An empty listDay skips colouring, so a recycled row keeps its previous colour; for
        // example, names [A, B] with no days show both names in whatever colour the views already
        // had.
        if(lengthDay > 0){
            BaseDate date = listDay.get(position);
            boolean isCurDate = date.getCurDate();
            if(isCurDate){
                viewHolder.mTxtNum.setTextColor(Color.BLACK);
            }else{
                viewHolder.mTxtNum.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
            }
        }

        // The listener is read at bind time, so rows bound before setOnItemClickLitener get no
        // click handler until they are bound again; the position reported is the one captured at
        // that bind.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
