package nari.com.baselibrary.listener;

import android.view.View;

/** Click and long click on a RecyclerView row. */
public interface OnItemClickLitener_RecycleView {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
