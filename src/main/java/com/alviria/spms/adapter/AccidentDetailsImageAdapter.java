/*
 * Shows accident photos plus one trailing add slot, used by AccidentEditActivity. A photo is
 * either a local file, which loads directly and can be deleted in place, or a server image fetched
 * through ImageAsyncTask from the image-show endpoint, whose deletion is handed to
 * DeleteImageListener. The last position is the add slot, which calls SelectImageClickListener and
 * collapses to zero size once three or more photos exist. Tapping a local photo opens
 * PreviewImageActivity; tapping a server photo fetches another copy and shows it in a full-screen
 * PopupWindow.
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
import com.alviria.spms.activity.AccidentEditActivity;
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

public class AccidentDetailsImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, AccidentDetailsImageAdapter.ViewHolder> {

    /**
     * Holds the most recent thumbnail fetch; each bind of a server photo replaces it, and both
     * callbacks set it back to null.
     */
    private ImageAsyncTask task;
    /**
     * Holds the fetch for the popup image, set to null when it finishes, whether it succeeds or
     * fails.
     */
    private ImageAsyncTask popupTask;
    private SelectImageClickListener selectImageClickListener;
    private DeleteImageListener deleteImageListener;
    private PopupWindow mPopupWindow;
    /**
     * The bitmap last shown in the popup, recycled when the user taps the popup image.
     */
    private Bitmap bit = null;
    private AccidentEditActivity activity;

    public AccidentDetailsImageAdapter(AccidentEditActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> data, DeleteImageListener deleteImageListener, SelectImageClickListener selectImageClickListener) {
        super(context, data);
        this.activity = activity;
        this.deleteImageListener = deleteImageListener;
        this.selectImageClickListener = selectImageClickListener;
    }

    @Override
    public AccidentDetailsImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.common_image_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AccidentDetailsImageAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Holders are reused, so visibility and boundItem are reset on every bind; only server
        // photos set boundItem again.
        holder.photoItemLayout.setVisibility(View.VISIBLE);
        holder.boundItem = null;
        // Restore full size, because this recycled holder may have been collapsed as the add slot.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
        itemParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        holder.photoItemLayout.setLayoutParams(itemParams);
        // The add slot is the extra position that getItemCount adds. With 2 photos the count is 3,
        // and position 2 shows the add icon. With 3 photos the count is 4, and position 3 is
        // hidden at zero width and height, so no more can be added.
        if (position == getItemCount() - 1) {
            if (data != null && data.size() >= 3) {
                holder.photoItemLayout.setVisibility(View.GONE);
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
                linearParams.height = 0;
                linearParams.width = 0;
                holder.photoItemLayout.setLayoutParams(linearParams);
            } else {
                // The add slot shows the add icon and no delete button.
                holder.photoDelete.setVisibility(View.GONE);
                ImageLoader.load(R.drawable.icon_add_picture, holder.photo);
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position passed is the slot's index at bind time.
                        if (selectImageClickListener != null) {
                            selectImageClickListener.onSelectClick(position);
                        }
                    }
                });
            }
        } else {
            if (data.get(position).isLocal()) {
                ImageLoader.load(data.get(position).getFileName(), holder.photo);
                holder.photoDelete.setVisibility(View.VISIBLE);
                holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on a row that is being removed, or is no longer in the adapter, are
                        // ignored.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // A local photo is taken out of data directly, without going through
                        // DeleteImageListener.
                        data.remove(holder.getAdapterPosition());
                        // With fewer than two photos left, only the removed row is animated out.
                        // Otherwise the whole list is redrawn, which also recomputes whether the
                        // add slot shows.
                        if (data.size() < 2) {
                            notifyItemRemoved(holder.getAdapterPosition());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                final WorkQueryResponse.MSGBODYBean.ResultBean item = data.get(position);
                // Records which item this holder is fetching for, so a late result for a reused
                // holder can be told apart.
                holder.boundItem = item;
                task = new ImageAsyncTask(new ImageListener() {
                    @Override
                    public void onSuccess(Bitmap bit) {
                        task = null;
                        // If the holder was rebound to another item, or reset to null, during the
                        // download, the bitmap is dropped.
                        if (holder.boundItem != item) {
                            return;
                        }
                        holder.photo.setImageBitmap(bit);
                        holder.photoDelete.setVisibility(View.VISIBLE);
                        holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting a server photo is handed to the listener; the adapter
                                // does not change data here.
                                if (deleteImageListener != null) {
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
                // The task gets the file name and the string "0.1" and runs against this endpoint;
                // the popup fetch sends "1.2" to the same endpoint.
                task.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
            }
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because rows may have shifted after
                    // removals.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (data.get(current).isLocal()) {
                        Intent newIntent = new Intent(activity, PreviewImageActivity.class);
                        newIntent.putExtra("imagePath", data.get(current).getFileName());
                        ScreenManager.getScreenManager().startPage(activity, newIntent, true);
                    } else {
                        showPopupWindow(activity, data.get(current).getFileName());
                    }
                }
            });
        }
    }

    /**
     * Builds a full-screen, focusable popup and shows the loading dialog, then displays the popup
     * only once the image arrives. On failure the popup is never shown and a toast appears
     * instead.
     */
    public void showPopupWindow(Context context, String fileName) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_imageview_layout, null);
        final ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_pop_match);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    activity.dismissLoadingDialog();
                }
                // Tapping the enlarged image dismisses the popup and recycles the bitmap that was
                // shown in it.
                if (bit != null) {
                    bit.recycle();
                }
            }
        });
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // content dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.update();
        activity.showLoadingDialog("");
        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bit) {
                activity.dismissLoadingDialog();
                AccidentDetailsImageAdapter.this.bit = bit;
                imageView.setImageBitmap(AccidentDetailsImageAdapter.this.bit);
                // The popup is anchored at the top-left of the decor view; at MATCH_PARENT size it
                // covers the whole window.
                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                popupTask = null;
            }

            @Override
            public void onFailed() {
                activity.dismissLoadingDialog();
                activity.showToastMessage("图片加载失败");
                popupTask = null;
            }
        }, fileName, "1.2");
        popupTask.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
    }


    @Override
    public int getItemCount() {
        // Returns one more than the base count, for the add slot, so the slot shows even when
        // there are no photos.
        return super.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id moves to another photo when rows shift.
        return position;
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        private RelativeLayout photoItemLayout;
        private ImageView photo;
        private ImageView photoDelete;
        /**
         * The item whose image this holder last started loading; the download callback compares
         * against it.
         */
        private WorkQueryResponse.MSGBODYBean.ResultBean boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
            photoItemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_common_layout_photo);
            photo = (ImageView) itemView.findViewById(R.id.iv_common_item_photo);
            photoDelete = (ImageView) itemView.findViewById(R.id.iv_common_delete_photo);
        }
    }
}
