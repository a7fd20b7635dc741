/*
 * Shows a list of server images on the rectify-examine details screen, and each row downloads its
 * own picture. Binding a row starts an ImageAsyncTask for the item's file name with "0.1" against
 * the image-show endpoint. The result lands in that row's photo view unless the row has been
 * rebound. Tapping a photo calls showPopupWindow, which raises the activity's loading dialog,
 * downloads the file again with "1.2" and only then opens a full-screen PopupWindow. The fields
 * task, popupTask, mPopupWindow and bit belong to the adapter, not to a row.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alviria.spms.R;
import com.alviria.spms.activity.RectifyExamineDetailsActivity;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.interfaces.ImageListener;
import com.alviria.spms.util.ImageAsyncTask;

import java.util.List;

/**
 * Description：整改验收-审核图片列表数据适配器
 */
public class RectifyExamineImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, RectifyExamineImageAdapter.ViewHolder> {

    /**
     * Kept as the concrete activity because the callbacks use its toast, loading dialog and
     * window, which a plain Context does not offer.
     */
    private RectifyExamineDetailsActivity activity;

    /**
     * These are adapter-wide, so each bind overwrites task and each popup overwrites popupTask;
     * both are reset to null in their callbacks.
     */
    private ImageAsyncTask task, popupTask;
    private PopupWindow mPopupWindow;
    /**
     * The bitmap last shown in the popup, kept so the closing tap can recycle it.
     */
    private Bitmap bit = null;

    /**
     * 构造函数
     *
     * @param activity 当前上下文
     * @param context  当前上下文
     * @param list     数据源
     */
    public RectifyExamineImageAdapter(RectifyExamineDetailsActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public RectifyExamineImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View view = mInflater.inflate(R.layout.common_image_item, parent, false);
        return new RectifyExamineImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RectifyExamineImageAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A new Object for each bind marks which bind owns the photo view. If this holder is
        // rebound for another position before the download ends, its tag is replaced and the late
        // bitmap is dropped.
        final Object bindToken = new Object();
        holder.photo.setTag(bindToken);
        task = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                task = null;
                // Comparing by reference is enough because each token is a distinct object made
                // for one bind.
                if (holder.photo.getTag() == bindToken) {
                    holder.photo.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailed() {
                task = null;
                // On failure the photo keeps whatever it showed before, and a toast appears.
                activity.showToastMessage("图片加载失败");
            }
        }, data.get(position).getFileName(), "0.1");
        // The file name and "0.1" went to the constructor; execute passes only the endpoint URL.
        task.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
        //图片点击事件
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes data at tap time, so the tap opens
                // whatever item sits at that index then.
                showPopupWindow(activity, data.get(position).getFileName());
            }
        });
    }

    /**
     * 打开图片
     *
     * @param context
     * @param fileName
     */
    public void showPopupWindow(final Context context, final String fileName) {
        // Inflated without a parent because the popup below sets its own full-screen size.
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
                    // Recycling comes after dismiss, once the window no longer draws the bitmap.
                    bit.recycle();
                }
            }
        });
        // Each call builds a new window that replaces mPopupWindow; the last argument makes it
        // focusable.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充
        mPopupWindow.update();
        // The dialog stays up until one of the two callbacks below closes it.
        activity.showLoadingDialog("");
        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                popupTask = null;
                activity.dismissLoadingDialog();
                bit = bitmap;
                imageView.setImageBitmap(bit);
                // The popup opens only once the bitmap has arrived, centred over the activity's
                // decor view, so a failed load never shows an empty window.
                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            @Override
            public void onFailed() {
                popupTask = null;
                activity.dismissLoadingDialog();
                activity.showToastMessage("图片加载失败");
            }
        }, fileName, "1.2");
        popupTask.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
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
            photoItemLayout = (RelativeLayout) view.findViewById(R.id.rl_common_layout_photo);
            // The lookups run once per created holder, so rebinding a recycled row skips
            // findViewById.
            photo = (ImageView) view.findViewById(R.id.iv_common_item_photo);
            photoDelete = (ImageView) view.findViewById(R.id.iv_common_delete_photo);
        }
    }
}
