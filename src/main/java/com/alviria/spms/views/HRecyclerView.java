/*
 * Wraps any adapter that is set in a private FootAdapter, which reports one extra item after the
 * inner items while a footer view is set and maps that last position to a reserved view type.
 * Creation and binding for all other positions go to the inner adapter with unchanged positions,
 * because the footer always comes last.
 */
package com.alviria.spms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows a fixed footer view after the adapter's items.
 */
public class HRecyclerView extends RecyclerView {
    /**
     * View type reserved for the footer; an inner view type with the same value would be treated
     * as the footer.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    private View footView;
    private FootAdapter footAdapter;

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }

    /** The adapter is wrapped so the footer follows its items. */
    @Override
    public void setAdapter(Adapter adapter) {
        footAdapter = adapter == null ? null : new FootAdapter(adapter);
        super.setAdapter(footAdapter);
    }

    /**
     * The wrapper does not observe the inner adapter, so data changes have to be announced through
     * this method.
     */
    public void notifyDataSetChanged() {
        if (footAdapter != null) {
            footAdapter.notifyDataSetChanged();
        }
    }

    private class FootAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        FootAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public int getItemViewType(int position) {
            // With ten inner items, position 10 is the footer.
            return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(footView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (footView == null ? 0 : 1);
        }
    }
}
