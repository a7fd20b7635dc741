/*
 * Robolectric tests of PhotoPickerActivity over a fake images provider registered under
 * MediaStore.AUTHORITY. Before each test four small image files are written to the cache directory
 * and described as provider rows. start() opens the picker with a limit of two photos, three
 * columns, a camera cell and GIFs hidden, optionally pre-selecting paths. The helpers read the
 * first child of the fragment container, which is the grid RecyclerView or the preview ViewPager,
 * so tests can tell which view is showing.
 */
package com.alviria.spms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alviria.spms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import common.photo.picker.activity.PhotoPickerActivity;
import common.photo.picker.widget.TitleBar;

/** J16: the photo picker over the device's images (a MediaStore provider holding three photos and a GIF). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {

    /** Stands in for MediaStore's images table: path and MIME type per row. */
    public static class Images extends ContentProvider {
        /**
         * The list is static, so deviceImages() clears it before refilling it for each test.
         */
        static final ArrayList<String[]> ROWS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the requested projection; the DATA column gets the
            // file path and every other column gets the MIME type string.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? row[0] : row[1];
                }
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Paths in write order, a.jpg, b.png, c.gif, d.jpg, so index 3 is d.jpg.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Before
    public void deviceImages() throws Exception {
        Images.ROWS.clear();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[]{"a.jpg", "b.png", "c.gif", "d.jpg"}) {
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Every file holds a 4×4 PNG whatever its extension; only the provider row's MIME
                // type differs, image/gif for c.gif and image/jpeg for the other three.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
            Images.ROWS.add(new String[]{file.getPath(), name.endsWith("gif") ? "image/gif" : "image/jpeg"});
        }
        // Registering under MediaStore.AUTHORITY routes the picker's image queries to Images.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
    }

    private ActivityController<PhotoPickerActivity> start(ArrayList<String> selected) {
        // The same keys are read back by the picker; a null selection list means nothing is
        // pre-selected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("MAX_PICKER_PHOTO_COUNT", 2).putExtra("EXTRA_GRID_COLUMN_COUNT", 3)
                .putExtra("IS_CROP", false).putExtra("PREVIEW_ENABLED", true).putExtra("IS_SHOW_GIF", false)
                .putExtra("EXTRA_IS_SHOW_CAMERA", true).putStringArrayListExtra("ORIGINAL_SELECTED_PHOTO_DATAS", selected);
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
    }

    private static View cell(Activity activity, int position, int id) {
        // Positions count the camera cell at 0, so photos start at position 1.
        return ((RecyclerView) content(activity)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void backFromPreview(Activity activity) {
        activity.onBackPressed();
        // One second of looper time lets the back transition finish before the grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("back on the grid", content(activity) instanceof RecyclerView);
    }

    @Test
    public void selectWithinLimitPreviewBackAndCompleteReturnsPaths() {
        PhotoPickerActivity activity = start(null).get();
        // Four items: the camera cell plus a.jpg, b.png and d.jpg, with c.gif left out because
        // IS_SHOW_GIF is false.
        assertEquals("camera cell + photos without the GIF", 4, ((RecyclerView) content(activity)).getAdapter().getItemCount());
        cell(activity, 0, R.id.iv_photo_picker_item_photo).performClick();
        // The camera intent carries EXTRA_OUTPUT as a content URI, not a file URI.
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("the camera writes through the app's provider", "content", output.getScheme());
        TextView complete = ((TitleBar) activity.findViewById(R.id.titlebar_photo_picker)).getRightTextView();
        complete.performClick();
        assertEquals(activity.getString(R.string.no_selected_photo), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Selecting positions 1 and 2 reaches the limit of 2, so selecting position 3 is refused
        // with a toast.
        cell(activity, 1, R.id.iv_photo_picker_item_select).performClick();
        cell(activity, 2, R.id.iv_photo_picker_item_select).performClick();
        assertEquals("完成(2/2)", complete.getText().toString());
        cell(activity, 3, R.id.iv_photo_picker_item_select).performClick();
        assertEquals("最多只能选择2张照片", ShadowToast.getTextOfLatestToast());

        cell(activity, 3, R.id.iv_photo_picker_item_photo).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) content(activity);
        // The preview pages over the three photos, so grid position 3 is page 2, one less because
        // of the camera cell.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        backFromPreview(activity);
        ShadowLooper.idleMainLooper();
        // Leaving the preview keeps the selection as it was: position 2 stays selected and
        // position 3 stays unselected.
        assertTrue(cell(activity, 2, R.id.iv_photo_picker_item_select).isSelected());
        assertFalse(cell(activity, 3, R.id.iv_photo_picker_item_select).isSelected());

        complete.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Positions 1 and 2 are a.jpg and b.png, paths 0 and 1, returned in the order they were
        // selected.
        assertEquals(Arrays.asList(paths.get(0), paths.get(1)),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("EXTRA_SELECTED_PHOTOS"));
    }

    /** Slips mended: recreation keeps the shown preview; back on the grid after a preview leaves. */
    @Test
    public void recreationKeepsPreviewAndBackAfterPreviewLeaves() {
        // d.jpg, path 3, is pre-selected and appears at grid position 3.
        ActivityController<PhotoPickerActivity> controller = start(new ArrayList<>(Arrays.asList(paths.get(3))));
        PhotoPickerActivity activity = controller.get();
        assertTrue("original selection marked", cell(activity, 3, R.id.iv_photo_picker_item_select).isSelected());
        cell(activity, 1, R.id.iv_photo_picker_item_photo).performClick();
        ShadowLooper.idleMainLooper();
        // After recreate() the activity must still show the preview that was open when it was
        // recreated.
        activity = controller.recreate().get();
        assertTrue("preview still shown", content(activity) instanceof ViewPager);
        // The first back closes the preview and returns to the grid.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        cell(activity, 1, R.id.iv_photo_picker_item_photo).performClick();
        ShadowLooper.idleMainLooper();
        backFromPreview(activity);
        // After a preview has been opened and closed, a back press on the grid finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
