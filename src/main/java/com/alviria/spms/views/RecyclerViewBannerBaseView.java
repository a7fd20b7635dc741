/*
 * Builds an image banner in code: a horizontal RecyclerView whose layout manager and adapter come
 * from subclasses, with a row of indicator dots over its bottom centre. Scroll callbacks go to
 * abstract hooks, and refreshIndicator maps currentIndex onto the dots. initBannerImageView loads
 * the images, replaces the adapter and rebuilds the dots.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;

import java.util.List;

/**
 * Image banner: a horizontal paging RecyclerView with a dot indicator. Subclasses supply the
 * layout manager and adapter and move currentIndex while scrolling.
 */
public abstract class RecyclerViewBannerBaseView<L extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter> extends FrameLayout {
    protected RecyclerView mRecyclerView;
    protected LinearLayout mLinearLayout;
    protected L mLayoutManager;
    protected int bannerSize;
    protected int currentIndex;

    public RecyclerViewBannerBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        // getLayoutManager runs inside this constructor, before the subclass's own fields are
        // initialised, so it cannot rely on them.
        mLayoutManager = getLayoutManager(context, RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper settles each fling or drag on a single page.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onBannerScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                onBannerScrollStateChanged(recyclerView, newState);
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLinearLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mLinearLayout, lp);
    }

    /** Shows the given image paths from the first one; a tap reports the page position. */
    public void initBannerImageView(List<String> paths, OnBannerItemClickListener listener) {
        // A null list is treated as empty.
        bannerSize = paths == null ? 0 : paths.size();
        currentIndex = 0;
        mRecyclerView.setAdapter(getAdapter(getContext(), paths, listener));
        mLinearLayout.removeAllViews();
        // Dots are built only for more than one image, so a single image shows no indicator.
        // refreshIndicator then has no children to loop over and never evaluates currentIndex %
        // bannerSize with a size of 0.
        for (int i = 0; bannerSize > 1 && i < bannerSize; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.banner_indicator);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.setMargins(dp(3), 0, dp(3), 0);
            mLinearLayout.addView(dot, dotLp);
        }
        refreshIndicator();
    }

    /** Highlights the dot of currentIndex. */
    protected void refreshIndicator() {
        for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
            // The modulo lets currentIndex grow past the image count: with 3 images, index 7
            // selects dot 1.
            mLinearLayout.getChildAt(i).setSelected(i == currentIndex % bannerSize);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 6 dp at density 2.75 is 16.5,
        // which gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected abstract void onBannerScrolled(RecyclerView recyclerView, int dx, int dy);

    protected abstract void onBannerScrollStateChanged(RecyclerView recyclerView, int newState);

    protected abstract L getLayoutManager(Context context, @RecyclerView.Orientation int orientation);

    protected abstract A getAdapter(Context context, List<String> dataList, OnBannerItemClickListener mOnBannerItemClickListener);

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
