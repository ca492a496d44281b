/*
 * Keeps the adapter's item count between scroll events. After each onLoadMore, loading stays true
 * until the count grows, which stops repeated asks while a page is still arriving.
 */
package nari.com.baselibrary.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page (onLoadMore) when a RecyclerView is scrolled down to its last row and
 * has grown since the last ask.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager linearLayoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // Once the count rises past the last recorded total, the requested page has arrived and
        // asking is allowed again. The first scroll that sees any items records them this way.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // This fires when the rows not yet scrolled past fit on screen: with 20 items, 5 visible
        // and the first visible at 15, 20 - 5 <= 15 asks for the next page. Page numbers start at
        // 1, and only downward scrolls (dy > 0) count.
        if (!loading && dy > 0 && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
