/*
 * Shows up to three chosen image paths plus a trailing add tile in a RecyclerView. The caller
 * shares the path list with the adapter. The add tile reports its position through
 * OnImageClickListener so the caller can pick more images. The delete badge removes a path from
 * the list in place, and tapping an image opens PreviewPhotoActivity on the whole list.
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

public class CommonImageChoiceAdapter extends RecyclerView.Adapter<CommonImageChoiceAdapter.ViewHolder> {
    private Context context;
    /**
     * Image paths in display order; the adapter removes entries from this same list object, so the
     * caller's reference sees each deletion.
     */
    private ArrayList<String> list;
    private OnImageClickListener onImageClickListener;

    public CommonImageChoiceAdapter(Context context, ArrayList<String> list, OnImageClickListener onImageClickListener) {
        this.context = context;
        this.list = list;
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_common_image_choice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so a row hidden earlier as a full add tile must be made visible
        // again before it is bound.
        holder.photoItemLayout.setVisibility(View.VISIBLE);
        // 最后一项为添加按钮，已满三张时隐藏
        if (position == getItemCount() - 1) {
            // With three paths the count is four and position 3 is the add tile, which is hidden;
            // with two paths, position 2 is the add tile and stays shown.
            if (list != null && list.size() == 3) {
                holder.photoItemLayout.setVisibility(View.GONE);
            } else {
                holder.photoDelete.setVisibility(View.GONE);
                ImageLoader.load(R.drawable.icon_add_picture, holder.photo);
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (null != onImageClickListener) {
                            // The position handed out here equals list.size(), which is the index
                            // a newly added image would take.
                            onImageClickListener.onImageClick(position);
                        }
                    }
                });
            }
        } else {
            ImageLoader.load(list.get(position), holder.photo);
            holder.photoDelete.setVisibility(View.VISIBLE);
            holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The adapter position is read at click time, because rows before this one may
                    // have been deleted after it was bound.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    list.remove(adapterPosition);
                    if (list.size() < 2) {// 当只剩一张图片时（剩一张加，这张图片这时在最后一个，还是之前的位置）
                        notifyItemRemoved(holder.getAdapterPosition());// 删除后，后面一个没有设置删除按钮，使用此方法后不能保证会刷新后面一个Item
                    } else {
                        // Rebinds every row so the captured positions and the add tile's
                        // visibility match the shortened list.
                        notifyDataSetChanged();
                    }
                }
            });
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentIndex", holder.getAdapterPosition());
                    // Sends the whole path list and the tapped index so the preview can start at
                    // the image that was touched.
                    bundle.putStringArrayList("previewList", list);
                    intent.setClass(context, PreviewPhotoActivity.class);
                    intent.putExtras(bundle);
                    // Casts the context to Activity, so this adapter must be built with an
                    // Activity context or the tap throws ClassCastException.
                    ScreenManager.getScreenManager().startPage((Activity) context, intent, true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per path plus the add tile; for example, two paths give three rows.
        return list.size() + 1;
    }

    /**
     * Implemented by the screen that owns the list and called only from the add tile.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout photoItemLayout;
        private ImageView photo;
        private ImageView photoDelete;

        public ViewHolder(View view) {
            super(view);
            photoItemLayout = view.findViewById(R.id.rl_common_selected_layout);
            photo = view.findViewById(R.id.iv_common_selected_imageView);
            photoDelete = view.findViewById(R.id.iv_common_delete_imageView);

        }
    }
}
