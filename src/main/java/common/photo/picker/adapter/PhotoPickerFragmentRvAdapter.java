/*
 * Backs the photo picker grid, whose positions map onto the photo list shifted by one when
 * Constants.IS_SHOW_CAMERA puts a camera cell at position 0. A tap on an image goes to the click
 * listener for the camera cell, in crop mode or in preview mode. Otherwise it toggles the
 * selection, just like a tap on the select mark. Toggling asks the optional status listener first,
 * which can refuse the change, then updates the selection list and redraws only that cell.
 */
package common.photo.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;

import java.util.ArrayList;
import java.util.List;

import common.photo.picker.Constants;
import common.photo.picker.entity.Photo;
import common.photo.picker.listener.OnItemSelectStatusChangeListener;
import common.photo.picker.utils.ImageLoader;

/**
 * The picker grid: an optional camera cell first, then the photos with a select mark each.
 */
public class PhotoPickerFragmentRvAdapter extends RecyclerView.Adapter<PhotoPickerFragmentRvAdapter.ViewHolder> {

    /** A tap on a photo (preview or crop), or on the camera cell (photo null). */
    public interface OnItemClickListener {
        /**
         * Receives null when the camera cell is tapped.
         */
        void onItemClick(Photo photo);
    }

    /**
     * The caller's list is kept by reference, so the grid reflects that list whenever it is
     * rebound.
     */
    private final List<Photo> mPhotoList;
    /**
     * Starts with one Photo per given path; membership is tested with List.contains and removed
     * with List.remove, both of which rely on Photo.equals.
     */
    private final List<Photo> mSelectedPhotoList = new ArrayList<>();
    private final OnItemClickListener mOnItemClickListener;
    private OnItemSelectStatusChangeListener mOnItemSelectStatusChangeListener;

    public PhotoPickerFragmentRvAdapter(List<Photo> photoList, List<String> selectedPaths, OnItemClickListener listener) {
        mPhotoList = photoList;
        mOnItemClickListener = listener;
        if (selectedPaths != null) {
            for (String path : selectedPaths) {
                mSelectedPhotoList.add(new Photo(path));
            }
        }
    }

    public void setOnItemSelectStatusChangeListener(OnItemSelectStatusChangeListener listener) {
        mOnItemSelectStatusChangeListener = listener;
    }

    public List<Photo> getSelectedPhotoList() {
        return mSelectedPhotoList;
    }

    public ArrayList<String> getSelectedPhotoPathList() {
        ArrayList<String> paths = new ArrayList<>();
        for (Photo photo : mSelectedPhotoList) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    /** The photo at an adapter position, null for the camera cell. */
    private Photo getPhoto(int position) {
        // With the camera shown, position 0 is the camera and position 3 is mPhotoList.get(2);
        // without it, positions match the list directly.
        return Constants.IS_SHOW_CAMERA ? (position == 0 ? null : mPhotoList.get(position - 1)) : mPhotoList.get(position);
    }

    private void toggle(int position) {
        Photo photo = getPhoto(position);
        // The listener sees the state and count from before the change and cancels the toggle by
        // returning false.
        boolean isSelect = mSelectedPhotoList.contains(photo);
        if (mOnItemSelectStatusChangeListener != null && !mOnItemSelectStatusChangeListener
                .onItemSelectStatusChange(position, photo, isSelect, mSelectedPhotoList.size())) {
            return;
        }
        if (isSelect) {
            mSelectedPhotoList.remove(photo);
        } else {
            mSelectedPhotoList.add(photo);
        }
        // Only the toggled cell is rebound, to refresh its mark.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_photo_picker_item, parent, false);
        // Cells are square: a 1080 px wide grid with 4 columns gives 270 px rows, so the parent
        // must already be measured.
        view.getLayoutParams().height = parent.getMeasuredWidth() / Constants.GRID_COLUMN_COUNT;
        final ViewHolder holder = new ViewHolder(view);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it still matches the item after the list
                // has shifted.
                Photo photo = getPhoto(holder.getAdapterPosition());
                // The camera cell, crop mode and preview mode all go to the listener; only plain
                // selection mode toggles on an image tap.
                if (photo == null || Constants.IS_CROP || Constants.IS_PREVIEW_ENABLE) {
                    mOnItemClickListener.onItemClick(photo);
                } else {
                    toggle(holder.getAdapterPosition());
                }
            }
        });
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Photo photo = getPhoto(position);
        // Crop mode returns the cropped photo, so there is nothing to mark.
        holder.ivSelect.setVisibility(photo == null || Constants.IS_CROP ? View.GONE : View.VISIBLE);
        if (photo == null) {
            ImageLoader.load(R.drawable.picker_camera, holder.ivPhoto);
        } else {
            ImageLoader.load(photo.getPath(), holder.ivPhoto);
            // The select mark's selected state shows whether this photo is in the selection.
            holder.ivSelect.setSelected(mSelectedPhotoList.contains(photo));
        }
    }

    @Override
    public int getItemCount() {
        // One extra item is counted for the camera cell when it is shown.
        return mPhotoList.size() + (Constants.IS_SHOW_CAMERA ? 1 : 0);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo_picker_item_photo);
            ivSelect = itemView.findViewById(R.id.iv_photo_picker_item_select);
        }
    }
}
