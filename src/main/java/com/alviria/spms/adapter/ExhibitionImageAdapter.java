/*
 * Lists a work record's images with a trailing add tile that is hidden once three images are
 * present. A local item loads from its file name and can be deleted in place from the shared data
 * list. A remote item is downloaded through ImageAsyncTask from the image endpoint; its delete
 * badge appears only after the download succeeds and passes the position to DeleteImageListener.
 * Tapping a local image opens PreviewImageActivity with its path, while tapping a remote one
 * downloads it into a full-screen PopupWindow covered by the activity's loading dialog. A per-bind
 * token stored as the delete view's tag lets a late download result tell whether its holder has
 * been reused.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.activity.EditWorkActivity;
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

public class ExhibitionImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, ExhibitionImageAdapter.ViewHolder> {
    /**
     * Called with a remote image's position so the activity can remove it; the adapter itself
     * removes only local entries.
     */
    private DeleteImageListener deleteImageListener;
    private SelectImageClickListener selectImageClickListener;
    /**
     * Holds only the most recent thumbnail download started by a bind; earlier tasks are not kept
     * here.
     */
    private ImageAsyncTask task;
    /**
     * Download for the popup's image, cleared to null when it finishes either way.
     */
    private ImageAsyncTask popupTask;
    private PopupWindow mPopupWindow;
    private EditWorkActivity activity;
    /**
     * Bitmap shown in the popup, recycled when the popup image is tapped to close it.
     */
    private Bitmap bit = null;

    public ExhibitionImageAdapter(EditWorkActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> data, DeleteImageListener deleteImageListener, SelectImageClickListener selectImageClickListener) {
        super(context, data);
        this.activity = activity;
        this.deleteImageListener = deleteImageListener;
        this.selectImageClickListener = selectImageClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.common_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Resets the recycled row: it is made visible again, and the tag is set to null so any
        // download still pending for an earlier bind no longer matches.
        holder.photoItemLayout.setVisibility(View.VISIBLE);
        holder.photoDelete.setTag(null);
        if (position == getItemCount() - 1) { // 添加后最后一张为点击按钮
            // At three or more images the add tile is both hidden and sized 0 by 0, so it takes up
            // no cell space.
            if (data != null && data.size() >= 3) {
                holder.photoItemLayout.setVisibility(View.GONE);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
                params.height = 0;
                params.width = 0;
                holder.photoItemLayout.setLayoutParams(params);
            } else {
                // Restores the size that may have been zeroed when this holder last served as a
                // full add tile.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                holder.photoItemLayout.setLayoutParams(params);
                holder.photoDelete.setVisibility(View.GONE);
                ImageLoader.load(R.drawable.icon_add_picture, holder.photo);
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != selectImageClickListener) {
                            // Passes the add tile's position, which equals data.size() in this
                            // branch.
                            selectImageClickListener.onSelectClick(position);
                        }
                    }
                });
            }
        } else {
            if (data.get(position).isLocal()) {// 本地图片
                ImageLoader.load(data.get(position).getFileName(), holder.photo);
                holder.photoDelete.setVisibility(View.VISIBLE);
                holder.photoDelete.setOnClickListener(new View.OnClickListener() {// 点击删除按钮响应事件
                    @Override
                    public void onClick(View v) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Local images are removed from the shared list right here, with no
                        // callback to the activity.
                        data.remove(holder.getAdapterPosition());
                        if (data.size() < 2) {
                            notifyItemRemoved(holder.getAdapterPosition());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {// 调接口下载图片
                holder.photoDelete.setVisibility(View.GONE);
                // Drops any local delete handler this holder kept, so the hidden badge cannot
                // remove a remote entry before its image loads.
                holder.photoDelete.setOnClickListener(null);
                // A fresh object for each bind, so the callback below can tell whether the holder
                // still shows the same item.
                final Object bindToken = new Object();
                holder.photoDelete.setTag(bindToken);
                task = new ImageAsyncTask(new ImageListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        task = null;
                        // The tag changes when the holder is rebound, so a result that arrives
                        // late for an old item is discarded instead of drawn into the wrong row.
                        if (holder.photoDelete.getTag() != bindToken) {
                            return;
                        }
                        holder.photo.setImageBitmap(bitmap);
                        holder.photoDelete.setVisibility(View.VISIBLE);
                        // The delete badge appears only after the download succeeds; on failure it
                        // stays hidden and only a toast is shown.
                        holder.photoDelete.setOnClickListener(new View.OnClickListener() {// 点击删除按钮响应事件
                            @Override
                            public void onClick(View v) {
                                if (null != deleteImageListener) {
                                    deleteImageListener.delete(holder.getAdapterPosition());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        task = null;
                        activity.showToastMessage("图片加载失败");
                    }
                }, data.get(position).getFileName(), "0.1");
                // Runs the download against the shared base URL joined with the image endpoint
                // path.
                task.execute(HttpConfig.BASE_URL + "api-user/file/image/show"); // 添加下载URL
            }

            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the item up by its adapter position at tap time, so deletions made
                    // after binding are respected.
                    if (data.get(holder.getAdapterPosition()).isLocal()) {// 本地图片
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
     * Builds a full-screen popup, shows the loading dialog and downloads the image. The popup
     * appears only when the download succeeds; on failure the dialog is dismissed and a toast is
     * shown.
     */
    public void showPopupWindow(Context context, String fileName) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_imageview_layout, null);
        final ImageView imageView = contentView.findViewById(R.id.iv_pop_match);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the popup and dismisses the loading dialog, then frees
                // the bitmap.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    activity.dismissLoadingDialog();
                }
                if (bit != null) {
                    bit.recycle();
                }
            }
        });
        // The final true makes the popup focusable, so it takes input focus while it is shown.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 支持外部点击
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);// 可点击外部取消弹窗
        mPopupWindow.update();
        // Shown before the download starts and dismissed in both onSuccess and onFailed.
        activity.showLoadingDialog("");

        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                popupTask = null;
                activity.dismissLoadingDialog();
                // Kept in a field so that the close handler can recycle it later.
                bit = bitmap;
                imageView.setImageBitmap(bit);
                // The activity's decor view only supplies the window to attach to; the popup is
                // centred in that window.
                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            @Override
            public void onFailed() {
                popupTask = null;
                activity.dismissLoadingDialog();
                activity.showToastMessage("图片加载失败");
            }
        }, fileName, "1.2");
        // Uses the same endpoint as the thumbnails; only the second argument given to
        // ImageAsyncTask differs.
        popupTask.execute(HttpConfig.BASE_URL + "api-user/file/image/show");

    }

    @Override
    public int getItemCount() {
        // One row beyond the base count for the add tile; with a base count of two, rows 0 and 1
        // are images and row 2 is the add tile.
        return super.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when an earlier item is removed.
        return position;
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        private RelativeLayout photoItemLayout;
        private ImageView photo;
        private ImageView photoDelete;

        public ViewHolder(View view) {
            super(view);
            photoItemLayout = view.findViewById(R.id.rl_common_layout_photo);
            photo = view.findViewById(R.id.iv_common_item_photo);
            photoDelete = view.findViewById(R.id.iv_common_delete_photo);
        }
    }
}
