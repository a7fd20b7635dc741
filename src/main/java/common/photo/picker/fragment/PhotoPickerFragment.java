/*
 * Reads the device's images from MediaStore once in onCreate into mPhotoList, newest modified
 * first, and shows them in a grid through the adapter, which gets that list. Taps are routed by
 * onItemClick: a null item starts the camera, and a photo goes either to the system crop activity
 * or to a full-size preview added by PhotoPickerActivity. A successful camera shot is prepended to
 * mPhotoList, or cropped when cropping is on. The camera's target path is kept in the saved state
 * so the result can still be matched after the fragment is recreated.
 */
package common.photo.picker.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.alviria.spms.util.ImageUtils;

import common.photo.picker.Constants;
import common.photo.picker.activity.PhotoPickerActivity;
import common.photo.picker.adapter.PhotoPickerFragmentRvAdapter;
import common.photo.picker.entity.Photo;

/**
 * The grid of the device's images (MediaStore, newest first).
 */
public class PhotoPickerFragment extends Fragment implements PhotoPickerFragmentRvAdapter.OnItemClickListener {

    private static final String ARG_SELECTED = "selected";
    /**
     * Only this code is handled in onActivityResult here. Crops use Constants.REQUEST_CROP_CODE
     * and are started on the activity instead.
     */
    private static final int REQUEST_CAMERA_CODE = 1002;
    private static final String STATE_CAMERA_PATH = "camera_path";

    /**
     * Filled in onCreate and handed to the adapter. onActivityResult inserts camera shots at index
     * 0 and then notifies the adapter.
     */
    private final List<Photo> mPhotoList = new ArrayList<>();
    private PhotoPickerFragmentRvAdapter mAdapter;
    /**
     * The file the camera was told to write. It is set before the capture intent starts and read
     * when the result returns.
     */
    private String mCameraPath;

    public static PhotoPickerFragment newInstance(ArrayList<String> selected) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_SELECTED, selected);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture target, so a result arriving after recreation still knows its file.
        if (savedInstanceState != null) {
            mCameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
        // Column 0 is the file path and column 1 the MIME type, matching the getString indexes
        // below.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // If the query returns null, the loop never runs and the grid starts empty.
            while (cursor != null && cursor.moveToNext()) {
                // GIFs are left out unless Constants.IS_SHOW_GIF is set.
                if (Constants.IS_SHOW_GIF || !"image/gif".equals(cursor.getString(1))) {
                    mPhotoList.add(new Photo(cursor.getString(0)));
                }
            }
        }
        // The selected paths come from the bundle built by newInstance. requireArguments throws if
        // the fragment was created without arguments.
        mAdapter = new PhotoPickerFragmentRvAdapter(mPhotoList, requireArguments().getStringArrayList(ARG_SELECTED), this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), Constants.GRID_COLUMN_COUNT));
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, mCameraPath);
    }

    public PhotoPickerFragmentRvAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onItemClick(Photo photo) {
        if (photo == null) {
            // A null photo means take a new picture. A fresh file under the app's Pictures folder
            // is shared through ImageUtils.uriForFile with read and write grants, so the camera
            // app can write into it.
            File file = newPictureFile("IMG_");
            mCameraPath = file.getPath();
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.uriForFile(requireContext(), file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA_CODE);
        } else if (Constants.IS_CROP) {
            // With cropping on, the tapped image goes straight to cropping and no preview opens.
            crop(photo.getPath());
        } else {
            // The preview gets plain paths of the whole list plus the tapped index. indexOf
            // matches by path through Photo.equals.
            ArrayList<String> paths = new ArrayList<>();
            for (Photo item : mPhotoList) {
                paths.add(item.getPath());
            }
            ((PhotoPickerActivity) requireActivity())
                    .addPreviewFragment(PhotoPreviewFragment.newInstance(paths, mPhotoList.indexOf(photo)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is used. A cancelled one leaves the list unchanged.
        if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            if (Constants.IS_CROP) {
                crop(mCameraPath);
            } else {
                // Inserting at index 0 keeps the newest-first order. notifyDataSetChanged then
                // rebinds the whole grid.
                mPhotoList.add(0, new Photo(mCameraPath));
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Started from the activity, whose onActivityResult returns Constants.CUT_PHOTO. */
    private void crop(String path) {
        File out = newPictureFile("CUT_");
        // The output path is published in the static Constants.CUT_PHOTO because the crop result
        // goes to the activity, not to this fragment.
        Constants.CUT_PHOTO = out.getPath();
        Uri output = ImageUtils.uriForFile(requireContext(), out);
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(ImageUtils.uriForFile(requireContext(), new File(path)), "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // the write grant reaches the output through the clip
        intent.setClipData(ClipData.newRawUri("", output));
        // Started on the activity, so the activity's onActivityResult receives REQUEST_CROP_CODE,
        // not this fragment's.
        requireActivity().startActivityForResult(intent, Constants.REQUEST_CROP_CODE);
    }

    private File newPictureFile(String prefix) {
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Names are the prefix, the current millisecond count and .jpg, such as IMG_ followed by
        // digits, so the camera and crop files are told apart by prefix.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }
}
