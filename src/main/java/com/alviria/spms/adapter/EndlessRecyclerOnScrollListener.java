/*
 * Calls onLoadMore when scrolling becomes idle with the last item fully visible, but only if the
 * latest scroll moved the content upward. The recycler must use a LinearLayoutManager, because its
 * layout manager is cast to that type.
 */
package com.alviria.spms.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 无限滚动切换Page监听
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 标识滚动方向
     */
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 判断是否已经滚动到底部
        if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && isSlidingUpward) {
            // For example, with 20 items, item 19 fully shown after an upward drag starts loading.
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 判断滚动方向dy > 0手指上滑
        isSlidingUpward = (dy > 0);
    }

    public abstract void onLoadMore();

}
