/*
 * Shows the on-site photos of a rectification form. Each item in data is a photo cell, and one
 * extra trailing cell is an add button that collapses once there are three or more photos. Local
 * photos load from their file name through ImageLoader and can be deleted in place. Server photos
 * are downloaded with ImageAsyncTask, and their delete button appears only after the image arrives
 * and passes the request to deleteImageListener. Tapping a local photo opens PreviewImageActivity.
 * Tapping a server photo goes through showPopupWindow, which downloads the file again with "1.2"
 * behind the loading dialog.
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
import com.alviria.spms.activity.ModifyRectificationActivity;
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

/**
 * Description：整改-现场照片列表数据适配器
 */
public class RectifyImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, RectifyImageAdapter.ViewHolder> {


    /**
     * The concrete activity provides the toast, the loading dialog, the window and the starting
     * point for the preview screen.
     */
    private ModifyRectificationActivity activity;
    /**
     * Called when the add cell is tapped; if it is null, the tap does nothing.
     */
    private SelectImageClickListener selectImageClickListener;
    /**
     * Receives the position of a server photo to delete; the adapter itself does not remove those
     * items.
     */
    private DeleteImageListener deleteImageListener;
    private ImageAsyncTask task, popupTask;
    private PopupWindow mPopupWindow;
    /**
     * The bitmap shown in the latest popup, recycled when a tap closes the popup.
     */
    private Bitmap bit = null;

    /**
     * 构造函数
     *
     * @param activity               当前上下文
     * @param context                当前上下文
     * @param list                   数据源
     * @param deleteImageListener    删除图片接口
     * @param selectImageClickListener 添加图片点击接口
     */
    public RectifyImageAdapter(ModifyRectificationActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> list, DeleteImageListener deleteImageListener, SelectImageClickListener selectImageClickListener) {
        super(context, list);
        this.activity = activity;
        this.deleteImageListener = deleteImageListener;
        this.selectImageClickListener = selectImageClickListener;
    }

    @Override
    public RectifyImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View view = mInflater.inflate(R.layout.common_image_item, parent, false);
        return new RectifyImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RectifyImageAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        //默认显示
        holder.photoItemLayout.setVisibility(View.VISIBLE);
        //最后一个增加按钮
        if (position == getItemCount() - 1) {
            //如果已有3张，就隐藏最后一个添加图片按钮
            if (data != null && data.size() >= 3) {
                // Zero width and height are set along with GONE, so the collapsed add cell takes
                // up no room in the list.
                holder.photoItemLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams s = ((RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams());
                s.height = 0;
                s.width = 0;
                holder.photoItemLayout.setLayoutParams(s);
            } else {
                // The size is restored because this holder may have been collapsed on an earlier
                // bind.
                ViewGroup.LayoutParams s = ((RecyclerView.LayoutParams) holder.photoItemLayout.getLayoutParams());
                s.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                s.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.photoItemLayout.setLayoutParams(s);
                holder.photoDelete.setVisibility(View.GONE);
                // The add cell reuses the photo view to show the add icon, with no delete button.
                ImageLoader.load(R.drawable.icon_add_picture, holder.photo);
                holder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectImageClickListener != null) {
                            // The current adapter position is passed; for the add cell it equals
                            // data.size().
                            selectImageClickListener.onSelectClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
        } else {
            // For local items the file name is loaded directly by ImageLoader and later passed to
            // the preview as imagePath, so no download is needed.
            if (data.get(position).isLocal()) {
                ImageLoader.load(data.get(position).getFileName(), holder.photo);
                holder.photoDelete.setVisibility(View.VISIBLE);
                holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A holder being removed, or not yet laid out, has no position, so the tap
                        // is ignored.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Local photos are removed from data here, without going through
                        // deleteImageListener.
                        data.remove(holder.getAdapterPosition());
                        // Example: if 2 photos become 1, the add cell was already visible, so only
                        // the removed row is announced. If 3 become 2, the add cell was collapsed
                        // and must be rebound to show again, so the whole list refreshes.
                        if (data.size() < 2) {
                            // The holder still reports the removed row's old index here, because
                            // no layout has run since the removal.
                            notifyItemRemoved(holder.getAdapterPosition());
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                final WorkQueryResponse.MSGBODYBean.ResultBean item = data.get(position);
                // Clearing the image and hiding delete first keeps a reused holder from showing
                // the previous photo or its delete action while the download runs.
                holder.photo.setImageDrawable(null);
                holder.photoDelete.setVisibility(View.GONE);
                holder.photoDelete.setOnClickListener(null);
                task = new ImageAsyncTask(new ImageListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        task = null;
                        int current = holder.getAdapterPosition();
                        // The bitmap is applied only if the holder still shows this same item. No
                        // position, an index past the photos (such as the add cell) or a different
                        // object at that index all mean the holder was rebound or the item was
                        // removed.
                        if (current == RecyclerView.NO_POSITION || current >= data.size() || data.get(current) != item) {
                            return;
                        }
                        holder.photo.setImageBitmap(bitmap);
                        // The delete button appears only once a server image has loaded.
                        holder.photoDelete.setVisibility(View.VISIBLE);
                        holder.photoDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除图片
                                if (deleteImageListener != null) {
                                    // The position is read when tapped, so it stays correct after
                                    // earlier rows were removed.
                                    deleteImageListener.delete(holder.getAdapterPosition());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // On failure the cell stays blank, with no delete button.
                        activity.showToastMessage("图片加载失败");
                        task = null;
                    }
                }, data.get(position).getFileName(), "0.1");
                // execute gets only the endpoint; the file name and "0.1" were passed to the
                // constructor.
                task.execute(HttpConfig.BASE_URL + "api-user/file/image/show");

            }
            //图片点击事件
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the choice between preview and popup
                    // follows the item now in that row.
                    if (data.get(holder.getAdapterPosition()).isLocal()) {
                        //打开本地图片
                        Intent intent = new Intent(activity, PreviewImageActivity.class);
                        // The local file name is handed to the preview under the imagePath extra.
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
     * 打开图片
     *
     * @param context
     * @param fileName
     */
    public void showPopupWindow(final Context context, final String fileName) {
        // Inflated without a parent, since the popup below sets its full-screen size itself.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_imageview_layout, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_pop_match);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    activity.dismissLoadingDialog();
                }
                if (bit != null) {
                    // Recycled after dismiss, when the window has stopped drawing it.
                    bit.recycle();
                }
            }
        });
        // A new window per call replaces mPopupWindow; true makes it focusable.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充
        mPopupWindow.update();
        // The dialog stays up until onSuccess or onFailed below closes it.
        activity.showLoadingDialog("");
        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                activity.dismissLoadingDialog();
                bit = bitmap;
                imageView.setImageBitmap(bit);
                // The window opens only after the image is set, centred on the decor view, so a
                // failed download shows a toast instead of an empty popup.
                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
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
        // The extra item is the add cell, which is counted even when collapsed, so positions 0 to
        // data.size()-1 are photos.
        return super.getItemCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a photo is removed.
        return position;
    }

    /**
     * 每一个子项布局的组成
     */
    static class ViewHolder extends RecyclerViewBaseViewHolder {
        private RelativeLayout photoItemLayout;
        private ImageView photo;
        private ImageView photoDelete;

        public ViewHolder(View view) {
            super(view);
            // Found once per holder: the frame that the add cell collapses, the photo or add icon,
            // and the delete button.
            photoItemLayout = (RelativeLayout) view.findViewById(R.id.rl_common_layout_photo);
            photo = (ImageView) view.findViewById(R.id.iv_common_item_photo);
            photoDelete = (ImageView) view.findViewById(R.id.iv_common_delete_photo);
        }
    }

}
