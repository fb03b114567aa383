package com.zalsavel.biosystems.exception;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number (2 for the first call, as page 1 is the first load)
 * when the user scrolls down near the end of the list, or when a laid-out page doesn't fill it.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private boolean loading = true;
    private final int visibleThreshold = 3;
    private int current_page = 1;
    private RecyclerView.Adapter<?> adapter;

    private final LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy < 0) {
            return;
        }
        // A layout reports onScrolled(0, 0). It counts once the requests the screen makes in the
        // same frame are out, unless a fresh load has hidden the list meanwhile.
        if (dy == 0) {
            recyclerView.post(() -> {
                if (recyclerView.isShown()) {
                    loadNearTheEnd(recyclerView);
                }
            });
            return;
        }
        loadNearTheEnd(recyclerView);
    }

    private void loadNearTheEnd(RecyclerView recyclerView) {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // A new list (a new adapter, or a shorter one after a reload) starts the paging over.
        if (recyclerView.getAdapter() != adapter || totalItemCount < previousTotal) {
            adapter = recyclerView.getAdapter();
            previousTotal = 0;
            current_page = 1;
            loading = true;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
