/*
 * Wraps another adapter and appends one footer row, whose progress bar and text follow the current
 * load state. Every position below the inner item count goes straight to the inner adapter with
 * the same number. The position equal to that count is the footer. setLoadState changes the state
 * and refreshes the whole list.
 */
package com.alviria.spms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;

/**
 * Wraps a list adapter and adds a load-more footer after its items; inner positions are kept.
 */
public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WrapperAdapter {
    /**
     * Footer states: LOADING shows the bar and the loading text, and LOADING_END shows the end
     * text. Any other value, including the starting LOADING_COMPLETE, hides the bar and shows the
     * complete text.
     */
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    /**
     * Integer.MAX_VALUE marks the footer view type, so the inner adapter must not return that
     * value as one of its own types, or its rows would be built as footers.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE;

    private final RecyclerView.Adapter adapter;
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 inner items, positions 0 to 4 keep their inner view types and position 5
        // is the footer.
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is dispatched by holder class: any holder not created here as a FootViewHolder
        // is handed to the inner adapter.
        if (!(holder instanceof FootViewHolder)) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        FootViewHolder footer = (FootViewHolder) holder;
        footer.pbLoading.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
        footer.tvLoading.setText(loadState == LOADING ? R.string.footer_loading
                : loadState == LOADING_END ? R.string.footer_load_end : R.string.footer_load_complete);
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty inner list still shows one row.
        return adapter.getItemCount() + 1;
    }

    /** The screens change the inner list before calling this, so the whole list is refreshed. */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    private static class FootViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar pbLoading;
        final TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_footer_loading);
            tvLoading = itemView.findViewById(R.id.tv_footer_loading);
        }
    }
}
