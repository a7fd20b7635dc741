package common.photo.picker.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a drawable resource or an image path/URL into an ImageView with Glide.
 */
public class ImageLoader {

    public static void load(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void load(String path, ImageView imageView) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
