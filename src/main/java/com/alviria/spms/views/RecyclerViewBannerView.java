/*
 * An image carousel on a RecyclerView base that supplies a non-reversed LinearLayoutManager and a
 * BannerRecyclerAdapter for the base class to use. It keeps the inherited currentIndex in step
 * with the page mostly in view: during a drag, from how far the first visible item's right edge
 * reaches, and when scrolling settles, from the single visible item. refreshIndicator runs only
 * when currentIndex actually changes.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.adapter.BannerRecyclerAdapter;

import java.util.List;

/**
 * RecyclerView 方式实现的图片轮播
 */

public class RecyclerViewBannerView extends RecyclerViewBannerBaseView<LinearLayoutManager, BannerRecyclerAdapter> {
    public RecyclerViewBannerView(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBannerScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With fewer than two banners there is no other page to track.
        if (bannerSize < 2){
            return;
        }
        //获取第一个可见view的位置
        int firstItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        View itemView = mLayoutManager.findViewByPosition(firstItemPosition);
        //获取宽度
        float width = getWidth();
        //判断宽度是否为0
        if (width == 0 || itemView == null) {
            return;
        }
        //获取左右滑动的比例
        double scrolledX = itemView.getRight() / width;
        if (scrolledX > 0.8) {
            //当右边超过屏幕20%的时候,显示第一个页面
            if (currentIndex != firstItemPosition) {
                currentIndex = firstItemPosition;
                refreshIndicator();
            }
        } else if (scrolledX < 0.2) {
            //当右边小于屏幕20%的时候,显示第二个页面
            if (currentIndex != firstItemPosition + 1) {
                currentIndex = firstItemPosition+1;
                refreshIndicator();
            }
        }
    }

    @Override
    protected void onBannerScrollStateChanged(RecyclerView recyclerView, int newState) {
        int first = mLayoutManager.findFirstVisibleItemPosition();
        int last = mLayoutManager.findLastVisibleItemPosition();

        //保证只有在当前滚动状态结束时候调用一次
        if (currentIndex != first && first == last) {
            currentIndex = first;
            refreshIndicator();
        }
    }

    @Override
    protected LinearLayoutManager getLayoutManager(Context context, @RecyclerView.Orientation int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    @Override
    protected BannerRecyclerAdapter getAdapter(Context context, List<String> dataList, OnBannerItemClickListener mOnBannerItemClickListener) {
        return new BannerRecyclerAdapter(context, dataList, mOnBannerItemClickListener);
    }
}
