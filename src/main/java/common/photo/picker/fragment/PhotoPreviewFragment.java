/*
 * Shows the picker's image paths as swipeable full-size pages, opened at the given index, and can
 * animate itself away before a caller's action runs. The paths and the start index travel in the
 * arguments bundle built by newInstance, so onCreateView reads them again each time the view is
 * created.
 */
package common.photo.picker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alviria.spms.R;

import java.util.ArrayList;

import common.photo.picker.adapter.PreviewPhotosAdapter;

/**
 * Full-size pages of the picker's photos, opened at the tapped one.
 */
public class PhotoPreviewFragment extends Fragment {

    private static final String ARG_PATHS = "paths";
    private static final String ARG_POSITION = "position";

    public static PhotoPreviewFragment newInstance(ArrayList<String> paths, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        args.putInt(ARG_POSITION, position);
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_preview, container, false);
        ViewPager viewPager = view.findViewById(R.id.vp_photo_preview);
        // The pager gets a fresh adapter over the argument list every time the view is created.
        viewPager.setAdapter(new PreviewPhotosAdapter(requireArguments().getStringArrayList(ARG_PATHS)));
        // This must come after setAdapter, because the pager can only move to a page its adapter
        // provides.
        viewPager.setCurrentItem(requireArguments().getInt(ARG_POSITION));
        return view;
    }

    /** Fades and shrinks the preview, then runs endAction. */
    public void runExitAnimation(Runnable endAction) {
        // Alpha goes to 0 and scale to 0.8 over 200 ms. endAction runs only once the animation
        // ends, so the caller can remove the fragment afterwards without cutting it short.
        requireView().animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(200).withEndAction(endAction);
    }
}
