/*
 * Pages through a list of photo paths, starting at a chosen one, and keeps the title in step with
 * the page. onCreate copies the "previewList" extra into the list backing the adapter, jumps to
 * the "currentIndex" extra, and only then registers itself as page listener. onPageSelected then
 * rewrites the title as the user swipes, and onDestroy empties the list.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import common.photo.picker.adapter.PreviewPhotosAdapter;

import java.util.ArrayList;

public class PreviewPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.vp_preview_photo)
    ViewPager mViewPager;
    private int currentIndex;//当前显示哪一张照片的索引
    private ArrayList<String> mPhotosPathList = new ArrayList<>();//预览图片list
    private PreviewPhotosAdapter mPreviewPhotosAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so the first photo is shown.
        currentIndex = intent.getIntExtra("currentIndex", 0);
        ArrayList<String> previewList = intent.getStringArrayListExtra("previewList");
        if (previewList != null && previewList.size() > 0) {
            // The index is shown one-based: with currentIndex 2 and five paths, the format
            // arguments are 3 and 5. A null or empty list leaves the title untouched.
            navigationBar.setTitle(getString(R.string.title_photo_preview_count, currentIndex + 1, previewList.size()));
        }
        mPhotosPathList.clear();
        // A null extra still yields an empty list rather than a null one, so the adapter always
        // gets a list.
        if (previewList != null) {
            mPhotosPathList.addAll(previewList);
        }
        mPreviewPhotosAdapter = new PreviewPhotosAdapter(mPhotosPathList);
        mViewPager.setAdapter(mPreviewPhotosAdapter);
        mViewPager.setCurrentItem(currentIndex);
        // The listener is added after setCurrentItem, so the initial jump does not reach
        // onPageSelected; the title for it comes from onCreate instead.
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same one-based count as onCreate, with the total taken from the copied list.
        navigationBar.setTitle(getString(R.string.title_photo_preview_count, position + 1, mPhotosPathList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Empties the adapter's list before handing off to super.onDestroy.
        mPhotosPathList.clear();
        mPhotosPathList = null;
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
