/*
 * Shows up to three inspection photos followed by one extra add tile, so the item count is the
 * data size plus one. Local photos load from their path, and their delete button removes them from
 * the list in place. Remote photos are fetched through ImageAsyncTask, and their delete is handed
 * to DeleteImageListener. Tapping a local photo opens a preview screen, while tapping a remote one
 * fetches a larger copy into a full-screen popup. The add tile reports taps to
 * SelectImageClickListener and collapses to nothing once three photos exist.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.activity.PatrolEditActivity;
import com.alviria.spms.activity.PreviewImageActivity;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.interfaces.DeleteImageListener;
import com.alviria.spms.interfaces.ImageListener;
import com.alviria.spms.interfaces.SelectImageClickListener;
import com.alviria.spms.util.ImageAsyncTask;
import com.alviria.spms.util.ScreenManager;

import common.photo.picker.utils.ImageLoader;

import java.util.List;

public class PatrolImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, PatrolImageAdapter.ViewHolder> {

    /**
     * This popup belongs to the remote photo opened most recently. It is replaced on each
     * showPopupWindow call and dismissed by tapping its image.
     */
    private PopupWindow mPopupWindow;
    /**
     * Holds the latest thumbnail fetch. Each remote bind overwrites it, and both callbacks set it
     * back to null.
     */
    private ImageAsyncTask task;
    private ImageAsyncTask popupTask;
    /**
     * The bitmap currently shown in the popup; tapping the popup image recycles it.
     */
    private Bitmap bit = null;
    private DeleteImageListener deleteImageListener;
    private SelectImageClickListener selectImageClickListener;
    private PatrolEditActivity activity;

    public PatrolImageAdapter(PatrolEditActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> data,
                              DeleteImageListener deleteImageListener, SelectImageClickListener selectImageClickListener) {
        super(context, data);
        this.activity = activity;
        this.deleteImageListener = deleteImageListener;
        this.selectImageClickListener = selectImageClickListener;
    }

    @Override
    public PatrolImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listeners are set here; every listener is attached in onBindViewHolder, because
        // a photo and the add tile need different handlers.
        final PatrolImageAdapter.ViewHolder viewHolder = new PatrolImageAdapter.ViewHolder(mInflater.inflate(R.layout.common_image_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PatrolImageAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Visibility is reset first because a recycled holder may have been the hidden add tile.
        holder.photoItemLayout.setVisibility(View.VISIBLE);
        // The last position has no data entry and is the add tile. With two photos, for example,
        // getItemCount is 3 and position 2 is the tile.
        if (position == getItemCount() - 1) {
            //如果图片数量大于等于三张，不显示+图标
            if (data != null && data.size() >= 3) {
                // The tile is hidden and also shrunk to 0x0. The else branch restores wrap-content
                // height and full width, so a holder reused as a visible tile gets its size back.
                holder.photoItemLayout.setVisibility(View.GONE);
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
                param.height = 0;
                param.width = 0;
                holder.photoItemLayout.setLayoutParams(param);
            } else {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                holder.photoItemLayout.setLayoutParams(param);
                // The add tile never shows a delete button, even when the holder last showed a
                // photo.
                holder.photoDelete.setVisibility(View.GONE);
                ImageLoader.load(R.drawable.icon_add_picture, holder.photo);
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectImageClickListener != null) {
                            // position is the tile's index at bind time, which equals the number
                            // of photos when the bind happened.
                            selectImageClickListener.onSelectClick(position);
                        }
                    }
                });
            }

        } else {
            if (data.get(position).isLocal()) {
                // For local entries, getFileName holds the path that ImageLoader loads directly.
                ImageLoader.load(data.get(position).getFileName(), holder.photo);
                holder.photoDelete.setVisibility(View.VISIBLE);
                holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder that is already being removed has no position, so the tap is
                        // ignored.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The item is removed before any notify call, and getAdapterPosition still
                        // returns the old index until the next layout, so the same index names the
                        // removed row in the notify that follows.
                        data.remove(holder.getAdapterPosition());
                        // Going from three photos to two, notifyDataSetChanged rebinds the add
                        // tile, which now sees fewer than three and reappears. When one or zero
                        // photos remain, only the removed row is animated out.
                        if (data.size() < 2) {
                            notifyItemRemoved(holder.getAdapterPosition());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // The name is captured so the callback can check that the holder still shows this
                // file.
                final String fileName = data.get(position).getFileName();
                task = new ImageAsyncTask(new ImageListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        task = null;
                        int pos = holder.getAdapterPosition();
                        // The bitmap is dropped if the holder was removed, went past the end of
                        // the list, or was rebound to a different file while the fetch ran. This
                        // keeps a late result from painting the wrong row.
                        if (pos == RecyclerView.NO_POSITION || pos >= data.size() || !fileName.equals(data.get(pos).getFileName())) {
                            return;
                        }
                        holder.photo.setImageBitmap(bitmap);
                        holder.photoDelete.setVisibility(View.VISIBLE);
                        holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (deleteImageListener != null) {
                                    // Remote photos are not removed here; the listener decides
                                    // what happens for the holder's current position.
                                    deleteImageListener.delete(holder.getAdapterPosition());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        activity.showToastMessage("图片加载失败");
                        task = null;
                    }
                }, data.get(position).getFileName(), "0.1");

                // The fetch targets the image endpoint under HttpConfig.BASE_URL.
                task.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
            }
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whether the photo is local is checked again at click time through the
                    // current position, so the choice follows the data rather than the state at
                    // bind time.
                    if (data.get(holder.getAdapterPosition()).isLocal()) {
                        Intent intent = new Intent(activity, PreviewImageActivity.class);
                        intent.putExtra("imagePath", data.get(holder.getAdapterPosition()).getFileName());
                        ScreenManager.getScreenManager().startPage(activity, intent, true);
                    } else {
                        showPopupWindow(activity, data.get(holder.getAdapterPosition()).getFileName());
                    }
                }
            });
        }
    }

    /**
     * Inflates a full-screen, focusable popup and shows a loading dialog while the image is
     * fetched. The popup appears only after the bitmap arrives; on failure the dialog is closed, a
     * toast appears, and the popup is not shown.
     */
    public void showPopupWindow(Context context, String path) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_imageview_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pop_match);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap closes the popup and any loading dialog, then recycles the bitmap, which
                // cannot be drawn again after that.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    activity.dismissLoadingDialog();
                }
                if (bit != null) {
                    bit.recycle();
                }
            }
        });
        mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        // An empty background drawable combined with outside-touchable lets a touch outside the
        // popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        activity.showLoadingDialog("");
        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                activity.dismissLoadingDialog();
                bit = bitmap;
                imageView.setImageBitmap(bit);
                // The popup is anchored to the activity's decor view and centred, and only once
                // the image is set.
                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                popupTask = null;
            }

            @Override
            public void onFailed() {
                activity.dismissLoadingDialog();
                activity.showToastMessage("图片加载失败");
                popupTask = null;
            }
        }, path, "1.2");

        popupTask.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the add tile, so even with no photos the list has one item.
        return super.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when a photo before it is removed.
        return position;
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        /**
         * The three views of common_image_item are looked up once when the holder is created.
         */
        private RelativeLayout photoItemLayout;
        private ImageView photo;
        private ImageView photoDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            photoItemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_common_layout_photo);
            photo = (ImageView) itemView.findViewById(R.id.iv_common_item_photo);
            photoDelete = (ImageView) itemView.findViewById(R.id.iv_common_delete_photo);
        }
    }
}
