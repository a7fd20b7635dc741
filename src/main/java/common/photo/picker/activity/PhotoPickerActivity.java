/*
 * Lets the user pick photos from a grid and returns their paths to the caller as the
 * "EXTRA_SELECTED_PHOTOS" string list. onCreate reads launch extras into the static Constants
 * fields, then adds the picker fragment, then wires the adapter and the title bar, and that order
 * matters because each step uses what the one before set. The selection listener enforces the
 * maximum count and updates the title text, and the title's right text finishes with the result.
 * In crop mode the result is always Constants.CUT_PHOTO, sent either from the title click or when
 * the crop request returns.
 */
package common.photo.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alviria.spms.R;
import com.alviria.spms.activity.BaseActivity;
import com.alviria.spms.interfaces.BasePresenter;

import common.photo.picker.Constants;
import common.photo.picker.adapter.PhotoPickerFragmentRvAdapter;
import common.photo.picker.entity.Photo;
import common.photo.picker.fragment.PhotoPickerFragment;
import common.photo.picker.fragment.PhotoPreviewFragment;
import common.photo.picker.listener.OnItemSelectStatusChangeListener;
import common.photo.picker.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseActivity {

    private TitleBar mTitleBar;
    private PhotoPickerFragment mPhotoPickerFragment;
    private PhotoPreviewFragment mPhotoPreviewFragment;

    private static final String TAG_PHOTO_PICKER = "PHOTO_PICKER";
    private static final String TAG_PHOTO_PREVIEW = "TAG_PHOTO_PREVIEW";

    private ArrayList<String> mOriginalSelectedDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is looked up right after super.onCreate, which suggests the base class
        // sets the content view from getLayoutId().
        super.onCreate(savedInstanceState);
        mTitleBar = (TitleBar) findViewById(R.id.titlebar_photo_picker);
        // Extras must be read first, because initFragment passes mOriginalSelectedDatas and
        // setListener reads the Constants values.
        initExtras();
        initFragment();
        setListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化传递参数
     */
    private void initExtras() {
        Intent intent = getIntent();
        // Each missing extra falls back to the current static value, so a setting from an earlier
        // launch in the same process carries over.
        Constants.MAX_PICKER_PHOTO_COUNT = intent.getIntExtra("MAX_PICKER_PHOTO_COUNT", Constants.MAX_PICKER_PHOTO_COUNT);
        Constants.GRID_COLUMN_COUNT = intent.getIntExtra("EXTRA_GRID_COLUMN_COUNT", Constants.GRID_COLUMN_COUNT);
        Constants.IS_CROP = intent.getBooleanExtra("IS_CROP", Constants.IS_CROP);
        Constants.IS_PREVIEW_ENABLE = intent.getBooleanExtra("PREVIEW_ENABLED", Constants.IS_PREVIEW_ENABLE);
        Constants.IS_SHOW_GIF = intent.getBooleanExtra("IS_SHOW_GIF", Constants.IS_SHOW_GIF);
        Constants.IS_SHOW_CAMERA = intent.getBooleanExtra("EXTRA_IS_SHOW_CAMERA", Constants.IS_SHOW_CAMERA);
        // Crop mode overrides the extras: it turns preview off and forces single selection.
        if (Constants.IS_CROP) {
            Constants.IS_PREVIEW_ENABLE = false;
            Constants.MAX_PICKER_PHOTO_COUNT = 1;
        }
        // This is null when the caller sent no such extra.
        mOriginalSelectedDatas = intent.getStringArrayListExtra("ORIGINAL_SELECTED_PHOTO_DATAS");
    }

    /**
     * 初始化展示的Fragment
     */
    private void initFragment() {
        // After the activity is recreated, the fragment manager may already hold the tagged
        // fragment, so it is reused instead of being added twice.
        mPhotoPickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag(TAG_PHOTO_PICKER);
        if (mPhotoPickerFragment == null) {
            mPhotoPickerFragment = PhotoPickerFragment.newInstance(mOriginalSelectedDatas);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_container, mPhotoPickerFragment, TAG_PHOTO_PICKER)
                    .commit();
            // Runs the commit at once so the fragment is added before setListener asks it for its
            // adapter.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        final PhotoPickerFragmentRvAdapter photoPickerFragmentRvAdapter =
                mPhotoPickerFragment.getAdapter();
        photoPickerFragmentRvAdapter
                .setOnItemSelectStatusChangeListener(new OnItemSelectStatusChangeListener() {
                    @Override
                    public boolean onItemSelectStatusChange(int position, Photo item,
                                                            boolean isSelect, int selectCount) {
                        // The count moves one away from the current state: if isSelect is true it
                        // drops by one, otherwise it rises by one. For example, with a maximum of
                        // 9, selectCount 9 and isSelect false, finalCount is 10, so a toast is
                        // shown and false is returned.
                        int calculateCount = isSelect ? -1 : 1;
                        int finalCount = selectCount + calculateCount;
                        // In single-select mode, tapping an item that is not already selected
                        // clears the old selection and returns true without reaching the limit
                        // check or the title update.
                        if (Constants.MAX_PICKER_PHOTO_COUNT <= 1) {
                            List<Photo> selectedPhotoList =
                                    photoPickerFragmentRvAdapter.getSelectedPhotoList();
                            if (!selectedPhotoList.contains(item)) {
                                selectedPhotoList.clear();
                                photoPickerFragmentRvAdapter.notifyDataSetChanged();
                                return true;
                            }
                        }
                        // 如果已经选择了指定数量的 photo ,则进行 Toast 提示
                        if (finalCount > Constants.MAX_PICKER_PHOTO_COUNT) {
                            showToastMessage(getString(R.string.hint_over_the_max_limit, Constants.MAX_PICKER_PHOTO_COUNT));
                            return false;
                        }
                        mTitleBar.getRightTextView().setText(getString(R.string.title_right_complete_with_count, finalCount, Constants.MAX_PICKER_PHOTO_COUNT));
                        return true;
                    }
                });

        mTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectedPhotos;
                // In crop mode the returned path is the crop output file, not the adapter's
                // selection.
                if (Constants.IS_CROP) {
                    selectedPhotos = new ArrayList<>();
                    selectedPhotos.add(Constants.CUT_PHOTO);
                } else {
                    selectedPhotos = photoPickerFragmentRvAdapter.getSelectedPhotoPathList();
                }
                // A null or empty list shows a toast and keeps the activity open.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showToastMessage(getString(R.string.no_selected_photo));
                }
            }
        });
    }

    /**
     * 添加图片预览的Fragment
     *
     * @param previewFragment 显示图片预览的Fragment
     */
    public void addPreviewFragment(PhotoPreviewFragment previewFragment) {
        mPhotoPreviewFragment = previewFragment;
        // The preview has no tag and goes on the back stack, so popping it brings the picker back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mPhotoPreviewFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // While the preview is visible, Back plays its exit animation first and pops the stack
        // only after the animation ends.
        if (mPhotoPreviewFragment != null && mPhotoPreviewFragment.isVisible()) {
            mPhotoPreviewFragment.runExitAnimation(new Runnable() {
                @Override
                public void run() {
                    // Guards against an empty back stack, for example when the entry was already
                    // popped.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop in crop mode ends the picker here; any other result leaves the
        // activity open.
        if (requestCode == Constants.REQUEST_CROP_CODE) {
            if (resultCode == Activity.RESULT_OK && Constants.IS_CROP) {
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(Constants.CUT_PHOTO);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photoList);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
