/*
 * Exercises shared UI pieces under Robolectric: the image banner, photo picking on a real patrol
 * form, the load-more footer, the two list dialogs and pinyin sorting of members. Most tests build
 * a bare Activity. Only the photo test logs in, through TestSupport, and opens NewPatrolActivity.
 * Dialogs are reached with ShadowDialog.getLatestDialog, and a choice is made by clicking a child
 * of dialog_list by index.
 */
package com.alviria.spms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.util.ImageUtils;
import com.alviria.spms.util.MenuDialog;
import com.alviria.spms.util.PinyinComparator;
import com.alviria.spms.util.PinyinUtils;
import com.alviria.spms.util.SingleChoiceDialog;
import com.alviria.spms.views.RecyclerViewBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The shared parts every form and list rests on: banner, load-more footer, dialogs, pinyin order. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    /**
     * With three paths the banner holds three pages and three indicator dots, and the first dot
     * starts selected. Scrolling to page 1 moves the selection, and tapping that page hands
     * position 1 to the listener.
     */
    @Test
    public void bannerShowsPathsIndicatorFollowsAndTapIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewBannerView banner = new RecyclerViewBannerView(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(480, 240));
        final List<Integer> taps = new ArrayList<>();
        banner.initBannerImageView(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg"), taps::add);
        // Lets the posted layout and indicator work run before the views are inspected.
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        LinearLayout dots = (LinearLayout) banner.getChildAt(1);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());

        pages.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        assertTrue("indicator follows the current page", dots.getChildAt(1).isSelected());
        assertTrue(!dots.getChildAt(0).isSelected());

        ((LinearLayoutManager) pages.getLayoutManager()).findViewByPosition(1).performClick();
        assertEquals(Collections.singletonList(1), taps);
    }

    /** J15 on a real form: album and camera photos are compressed and shown, previewed at the tapped one, deleted. */
    @Test
    public void formPhotosFromAlbumAndCameraPreviewAndDelete() throws Exception {
        TestSupport.loginAs("admin", "Admin@2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        NewPatrolActivity form = Robolectric.buildActivity(NewPatrolActivity.class).setup().get();
        RecyclerView photos = form.recyclerView;
        // A 64x48 PNG written in the app's files directory is returned as the album pick.
        File picked = new File(form.getFilesDir(), "picked.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picked);

        // Choice 1 opens the album (asserted as ACTION_PICK). One photo plus the trailing add slot
        // gives a count of 2.
        addPhoto(form, photos, 1);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.waitUntil("album photo", () -> photos.getAdapter().getItemCount() == 2);

        addPhoto(form, photos, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // the camera is given a content:// Uri for the photo's file
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(new File(ImageUtils.photoPath).getName(), output.getLastPathSegment());
        // The camera result carries no data, so a JPEG is written at ImageUtils.photoPath before
        // the result is delivered; the form reads the photo from that path.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(ImageUtils.photoPath));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.waitUntil("camera photo", () -> photos.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();

        photos.getChildAt(1).findViewById(R.id.iv_common_selected_imageView).performClick();
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        List<String> paths = new ArrayList<>(preview.getStringArrayListExtra("previewList"));
        assertEquals(2, paths.size());
        // The album photo is previewed from a new .jpg file, not from the picked PNG, so it was
        // copied during compression.
        assertTrue(paths.get(0).endsWith(".jpg") && new File(paths.get(0)).isFile() && !paths.get(0).equals(picked.getPath()));
        PreviewPhotoActivity shown = Robolectric.buildActivity(PreviewPhotoActivity.class, preview).setup().get();
        // Tapping the second photo opens the preview at index 1 of the two paths.
        assertEquals(1, shown.mViewPager.getCurrentItem());

        photos.getChildAt(0).findViewById(R.id.iv_common_delete_imageView).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting the first photo leaves one photo and the add slot, and the preview then lists
        // only the remaining path.
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.getChildAt(0).findViewById(R.id.iv_common_selected_imageView).performClick();
        assertEquals(paths.subList(1, 2), shadowOf(form).getNextStartedActivity().getStringArrayListExtra("previewList"));
    }

    private static void addPhoto(NewPatrolActivity form, RecyclerView photos, int choice) {
        // The last item is always the add slot; tapping it opens the source dialog, where index 0
        // is the camera and index 1 the album.
        int last = photos.getAdapter().getItemCount() - 1;
        photos.getChildAt(last).findViewById(R.id.iv_common_selected_imageView).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(choice).performClick();
    }

    @Test
    public void loadMoreFooterShowsEachState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The wrapped adapter has no items, so a count of 1 means the footer alone.
        LoadMoreWrapperAdapter adapter = new LoadMoreWrapperAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 0; }
        });
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        int[] states = {LoadMoreWrapperAdapter.LOADING, LoadMoreWrapperAdapter.LOADING_COMPLETE, LoadMoreWrapperAdapter.LOADING_END};
        int[] texts = {R.string.footer_loading, R.string.footer_load_complete, R.string.footer_load_end};
        for (int i = 0; i < states.length; i++) {
            // Each load state is set in turn, and the footer's text must switch to its matching
            // string resource.
            adapter.setLoadState(states[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(1, adapter.getItemCount());
            TextView footerText = list.getChildAt(0).findViewById(R.id.tv_footer_loading);
            assertEquals(activity.getString(texts[i]), footerText.getText().toString());
        }
    }

    @Test
    public void dialogChoicesReachTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> picked = new ArrayList<>();
        new MenuDialog.Builder(activity).setTitle("t").addList("删除").addList("编辑")
                .setOnItemClickListener((item, index) -> picked.add(item + index)).show();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.dialog_list)).getChildAt(1).performClick();
        // Choosing an entry also dismisses the menu dialog.
        assertTrue(!menu.isShowing());

        new SingleChoiceDialog.Builder(activity).setTitle("类型").addList(Arrays.asList("日常", "专项"))
                .setOnItemClickListener((item, position) -> picked.add(item + position)).show();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(0).performClick();
        // Index 1 in the menu gives "编辑1" and index 0 in the single-choice dialog gives "日常0", in
        // the order clicked.
        assertEquals(Arrays.asList("编辑1", "日常0"), picked);
    }

    @Test
    public void pinyinLettersSortMembersWithHashLast() {
        List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> members = new ArrayList<>();
        for (String name : new String[]{"张三", "8号岗", "李四", "王五"}) {
            PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
            bean.setUserName(name);
            String first = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
            // A name whose pinyin starts with a letter gets that letter; otherwise it gets "#".
            // "8号岗" starts with a digit and so gets "#".
            bean.setLetters(first.matches("[A-Z]") ? first : "#");
            members.add(bean);
        }
        Collections.sort(members, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean : members) {
            order.add(bean.getUserName());
        }
        // The letters L, W and Z sort alphabetically, and the "#" entry comes last.
        assertEquals(Arrays.asList("李四", "王五", "张三", "8号岗"), order);
        // getFirstSpell yields the initial of each character, which gives ZS once upper-cased.
        assertEquals("ZS", PinyinUtils.getFirstSpell("张三").toUpperCase());
    }
}
