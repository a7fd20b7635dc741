/*
 * Feeds a banner RecyclerView with one page per image path in the given list, and loads each path
 * into the page's image view through ImageLoader. The click handler is attached once, when a
 * holder is created, not on each bind. At tap time it reads the holder's current adapter position,
 * so recycled holders still report the page they now show.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.views.RecyclerViewBannerBaseView;

import java.util.List;

import common.photo.picker.utils.ImageLoader;

/**
 * Banner pages: one image per path; a tap reports the page position.
 */
public class BannerRecyclerAdapter extends RecyclerView.Adapter<BannerRecyclerAdapter.ViewHolder> {
    private final Context context;
    private final List<String> list;
    /**
     * May be null, in which case taps are ignored.
     */
    private final RecyclerViewBannerBaseView.OnBannerItemClickListener listener;

    public BannerRecyclerAdapter(Context context, List<String> list, RecyclerViewBannerBaseView.OnBannerItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION is returned when the item has been removed or the adapter has
                // changed since the last layout pass. A tap in that state is dropped instead of
                // passing -1 to the listener.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoader.load(list.get(position), holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages, so onBindViewHolder is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_banner);
        }
    }
}
