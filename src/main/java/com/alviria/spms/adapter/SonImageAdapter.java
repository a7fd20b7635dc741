/*
 * Shows a list of photo paths as thumbnail cells followed by one extra cell for adding a picture,
 * and hides that add cell once three photos are present. Binding decides for each position whether
 * the cell is a photo or the add cell. Photo cells carry delete and preview handlers, while the
 * add cell reports its position to the caller through OnSonClickListener. Deletes edit the given
 * list in place, and a preview opened from a photo receives that same list.
 */
package com.alviria.spms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.activity.PreviewPhotoActivity;
import com.alviria.spms.util.ScreenManager;

import common.photo.picker.utils.ImageLoader;

import java.util.ArrayList;

public class SonImageAdapter extends RecyclerView.Adapter<SonImageAdapter.ViewHolder> {
    private Context context;
    /**
     * Photo paths in display order. It must not be null, because getItemCount reads its size, and
     * deletes remove entries from this same list object.
     */
    private ArrayList<String> list;
    private OnSonClickListener onSonClickListener;

    public SonImageAdapter(Context context, ArrayList<String> list, OnSonClickListener onSonClickListener) {
        this.context = context;
        this.list = list;
        this.onSonClickListener = onSonClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_son_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Visibility is reset first because holders are recycled, and this one may have been
        // hidden while it served as the add cell with three photos present.
        holder.rlPhotoItem.setVisibility(View.VISIBLE);
        // The add cell is always the last position, one past the last photo, because getItemCount
        // adds one to the photo count.
        if (position == (getItemCount() - 1)) {

            // last cell is the "add picture" button, hidden once three photos are present
            if (list != null && list.size() == 3)
                holder.rlPhotoItem.setVisibility(View.GONE);
            else {
                holder.ivDelete.setVisibility(View.GONE);
                ImageLoader.load(R.drawable.icon_add_picture, holder.ivPhoto);

                holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the add cell's current one, which equals the
                        // photo count.
                        if (onSonClickListener != null)
                            onSonClickListener.onSonClick(holder.getAdapterPosition());
                    }
                });

            }


        } else {
            ImageLoader.load(list.get(position), holder.ivPhoto);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return;
                    list.remove(adapterPosition);
                    // With 0 or 1 photos left, only the removed row is animated out. With 2 left,
                    // the whole set is rebound so that the add cell, which was hidden while three
                    // photos were present, shows again. For example, deleting from [a, b, c]
                    // leaves size 2, and the last cell is rebound as the add button.
                    if (list.size() < 2) {
                        notifyItemRemoved(adapterPosition);

                    } else
                        notifyDataSetChanged();
                }
            });

            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The position is read at click time, so it is still correct after earlier
                    // deletes shift the rows. The preview gets the whole list plus this index.
                    bundle.putInt("currentIndex", holder.getAdapterPosition());
                    bundle.putStringArrayList("previewList", list);
                    intent.setClass(context, PreviewPhotoActivity.class);
                    intent.putExtras(bundle);
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context or this click throws.
                    ScreenManager.getScreenManager().startPage((Activity) context, intent, true);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add cell. With three photos that row is still counted but bound as
        // GONE.
        return list.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivDelete;
        private RelativeLayout rlPhotoItem;

        public ViewHolder(View convertView) {
            super(convertView);
            ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_picker_list_item_photo_son);
            ivDelete = (ImageView) convertView.findViewById(R.id.iv_photo_picker_list_item_delete_son);
            rlPhotoItem = (RelativeLayout) convertView.findViewById(R.id.rl_iv_photo_picker_list_item_son);
        }
    }


    public interface OnSonClickListener {
        void onSonClick(int position);
    }
}
