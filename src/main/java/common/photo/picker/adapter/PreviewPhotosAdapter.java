/*
 * Feeds a ViewPager one full-screen ImageView per image path. Each page is built and loaded in
 * instantiateItem and removed in destroyItem, and the view itself serves as the page's key object.
 */
package common.photo.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import common.photo.picker.utils.ImageLoader;

/**
 * One full-size image per page.
 */
public class PreviewPhotosAdapter extends PagerAdapter {
    private final ArrayList<String> paths;

    public PreviewPhotosAdapter(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing on
        // paths.size().
        return paths == null ? 0 : paths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide fills the view asynchronously. paths.get is only reached for positions below
        // getCount.
        ImageLoader.load(paths.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the page view itself rather than a separate
        // key.
        return view == object;
    }
}
