/*
 * Displays the server images of a rectify record in a list and opens a full-size view on tap. Each
 * bind launches an ImageAsyncTask for the item's file name with "0.1" at the image-show endpoint.
 * The photo view's tag decides whether the bitmap is still wanted when it arrives. A tap leads to
 * showPopupWindow, which puts up the activity's loading dialog, downloads the file again with
 * "1.2" and opens a full-screen PopupWindow only after success. There is one request, popup and
 * bitmap field for the whole adapter, so a new bind or popup replaces the previous reference.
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
import com.alviria.spms.activity.RectifyRecordDetailsActivity;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.interfaces.ImageListener;
import com.alviria.spms.util.ImageAsyncTask;

import java.util.List;

/**
 * Description：整改图片列表数据适配器
 */
public class RectifyExamineRecordImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean, RectifyExamineRecordImageAdapter.ViewHolder> {

    /**
     * The concrete activity is needed for showToastMessage, the loading dialog calls and the
     * window used as the popup anchor.
     */
    private RectifyRecordDetailsActivity activity;
    private ImageAsyncTask task, popupTask;
    private PopupWindow mPopupWindow;
    /**
     * The bitmap displayed in the latest popup; the tap that closes the popup recycles it.
     */
    private Bitmap bit = null;

    /**
     * 构造函数
     *
     * @param activity 当前上下文
     * @param context  当前上下文
     * @param list     数据源
     */
    public RectifyExamineRecordImageAdapter(RectifyRecordDetailsActivity activity, Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public RectifyExamineRecordImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View view = mInflater.inflate(R.layout.common_image_item, parent, false);
        return new RectifyExamineRecordImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RectifyExamineRecordImageAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // A new download starts on every bind, and the result is written into this holder's photo
        // view unless the holder has been bound again since.
        final Object bindToken = new Object();
        holder.photo.setTag(bindToken);
        task = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                task = null;
                if (holder.photo.getTag() == bindToken) {
                    holder.photo.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailed() {
                task = null;
                // A failed download leaves the photo view as it was and reports only through a
                // toast.
                activity.showToastMessage("图片加载失败");
            }
        }, data.get(position).getFileName(), "0.1");
        // execute receives only the URL; the file to fetch was fixed by the constructor arguments.
        task.execute(HttpConfig.BASE_URL + "api-user/file/image/show");
        //图片点击事件
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is indexed with the position from bind time, not with the holder's position
                // at the moment of the tap.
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
        // No parent is passed, since the PopupWindow gives the view its full-screen size.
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
                    // The bitmap is recycled only after dismiss, when the window no longer draws
                    // it.
                    bit.recycle();
                }
            }
        });
        // Each call creates a fresh window and overwrites mPopupWindow; passing true makes it
        // focusable from the start.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景透明
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        mPopupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充
        mPopupWindow.update();
        // The dialog stays up until onSuccess or onFailed of the popup task closes it.
        activity.showLoadingDialog("");
        popupTask = new ImageAsyncTask(new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                popupTask = null;
                activity.dismissLoadingDialog();
                bit = bitmap;
                imageView.setImageBitmap(bit);
                // The popup is shown only after the bitmap is in the image view, centred on the
                // activity's decor view, so a failure never leaves an empty popup.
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
        // One row per item, with no extra cells.
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so they do not follow an item when rows shift.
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
            // The three views are found once per created holder, then reused by every bind of that
            // holder.
            photoItemLayout = (RelativeLayout) view.findViewById(R.id.rl_common_layout_photo);
            photo = (ImageView) view.findViewById(R.id.iv_common_item_photo);
            photoDelete = (ImageView) view.findViewById(R.id.iv_common_delete_photo);
        }
    }
}
