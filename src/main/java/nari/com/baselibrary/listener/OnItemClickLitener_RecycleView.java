package nari.com.baselibrary.listener;

import android.view.View;

/** Click on a RecyclerView row. */
public interface OnItemClickLitener_RecycleView {
    void onItemClick(View view, int position);
}
