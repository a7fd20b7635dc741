/*
 * Holds what the list adapters share: the context, an inflater created from it once in the
 * constructor, the data list and up to three optional callbacks. Subclasses build the holders,
 * bind the rows and call the callbacks. The base binding does nothing.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the list adapters: keeps the context, inflater, data and the click listeners that
 * subclasses wire in onCreateViewHolder / onBindViewHolder.
 */
public abstract class RecyclerViewBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected LayoutInflater mInflater;
    protected List<T> data;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnViewClickListener onViewClickListener;

    public RecyclerViewBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The view-click listener can only be supplied through this constructor, since it has no
     * setter.
     */
    public RecyclerViewBaseAdapter(Context context, List<T> data, OnViewClickListener onViewClickListener) {
        this(context, data);
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Empty default, so a subclass that binds elsewhere need not override it.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnViewClickListener {
        void onViewClick(int position, int type);
    }
}
