/*
 * Shows one image in a swipeable pager under a titled navigation bar. onCreate reads a single path
 * from the launching intent and puts it in a list. It hands that list to the adapter backing the
 * pager, and onDestroy later empties it and drops the references.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import common.photo.picker.adapter.PreviewPhotosAdapter;

import java.util.ArrayList;

public class PreviewImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_edit_preview_photo)
    ViewPager viewPager;
    private ArrayList<String> mPhotosPathList = new ArrayList<>();//预览图片list
    private PreviewPhotosAdapter mPreviewPhotosAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be assigned by
        // then.
        navigationBar.setTitle(getResources().getString(R.string.preview));
        String imagePath = getIntent().getStringExtra("imagePath");
        // A missing or empty "imagePath" extra leaves the list empty, so the adapter starts with
        // no paths at all.
        if (!TextUtils.isEmpty(imagePath)) {
            mPhotosPathList.add(imagePath);
        }
        mPreviewPhotosAdapter = new PreviewPhotosAdapter(mPhotosPathList);
        viewPager.setAdapter(mPreviewPhotosAdapter);
        viewPager.addOnPageChangeListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This empties the same list object the adapter was given, then releases the activity's
        // references to both.
        mPhotosPathList.clear();
        mPhotosPathList = null;
        mPreviewPhotosAdapter = null;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * No presenter is supplied for this screen.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
