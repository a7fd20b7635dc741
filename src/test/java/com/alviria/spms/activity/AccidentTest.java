/*
 * Drives the accident report screens under Robolectric against the in-process stub server: the
 * paged list with its storage permission and delete menu, creating a report through form
 * validation, and editing and certifying one. setUp clears the accident table, resets the
 * list-refresh flag, grants camera and storage, and logs in, so every test starts from an empty
 * table and a known user. Tests that need existing reports seed them through report, which uses
 * the app's own API calls rather than the screens. Results are then checked directly in the
 * server's tables, files and messages.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.addPhoto;
import static com.alviria.spms.TestSupport.api;
import static com.alviria.spms.TestSupport.choose;
import static com.alviria.spms.TestSupport.chooseIn;
import static com.alviria.spms.TestSupport.click;
import static com.alviria.spms.TestSupport.clickRow;
import static com.alviria.spms.TestSupport.clickText;
import static com.alviria.spms.TestSupport.count;
import static com.alviria.spms.TestSupport.follow;
import static com.alviria.spms.TestSupport.fromHome;
import static com.alviria.spms.TestSupport.loginAs;
import static com.alviria.spms.TestSupport.messages;
import static com.alviria.spms.TestSupport.pick;
import static com.alviria.spms.TestSupport.row;
import static com.alviria.spms.TestSupport.scrollToEnd;
import static com.alviria.spms.TestSupport.text;
import static com.alviria.spms.TestSupport.waitUntil;
import static com.alviria.spms.server.StubServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.entity.request.AccidentRequest;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Accident express reports (J36–J38), driven from the home grid against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccidentTest {
    /**
     * Requested and granted together. The first test checks that the list asks for exactly these
     * two.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The server lives for the whole test class, so without this, reports from an earlier test
        // would show up in the lists.
        server.table("accident").clear();
        // The flag is static, so it is reset here for the edit test's final check to prove the
        // commit set it.
        Statics.isAccidentListRefresh = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        loginAs("admin", "Admin@2024");
    }

    @Test
    public void j36_listAfterPermissionPageAndDelete() throws Exception {
        // 21 reports plus one more make 22 on the server. Marking the first as handled leaves 21
        // for the list: 20 on page one and 1 after scrolling.
        for (int i = 0; i < 21; i++) report("J36-" + i);
        server.find("accident", "accidentName", "J36-0").addProperty("status", "HANDLED");
        report("J36-21");
        // Storage is denied first so the activity must ask for it. It is then granted and reported
        // back through onRequestPermissionsResult with request code 1, as the system would after
        // the user agrees.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        AccidentActivity list = fromHome("事故快报", AccidentActivity.class).get();
        assertEquals(STORAGE.length, shadowOf(list).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        list.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(list.isFinishing());
        waitUntil("page 1", () -> count(list.accidentRecyclerView) == 20);
        // Row 0 is the last report made, J36-21. After it is deleted, J36-20 moves up.
        assertEquals("事故名称  J36-21", text(list.accidentRecyclerView, 0, R.id.tv_off_line_name));
        assertEquals("事故类别  交通事故", text(list.accidentRecyclerView, 0, R.id.tv_off_line_accident_category));
        scrollToEnd(list.accidentRecyclerView);
        waitUntil("page 2 (the handled one left out)", () -> count(list.accidentRecyclerView) == 21);
        // A long press opens the row menu. Choosing delete also removes the record on the server,
        // which the null find confirms.
        row(list.accidentRecyclerView, 0).performLongClick();
        choose("删除");
        waitUntil("deleted", () -> "事故名称  J36-20".equals(text(list.accidentRecyclerView, 0, R.id.tv_off_line_name)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("accident", "accidentName", "J36-21"));
    }

    @Test
    public void storageDeniedClosesTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        AccidentActivity list = fromHome("事故快报", AccidentActivity.class).get();
        // With both permissions refused, the dialog's negative button shows the granted_name toast
        // and closes the list.
        list.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative));
        assertEquals(list.getString(R.string.granted_name), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void j37_newReportRefusedUntilCompleteThenReported() throws Exception {
        ActivityController<AccidentActivity> list = fromHome("事故快报", AccidentActivity.class);
        clickText(list.get().navigationBar, "新建");
        NewAccidentActivity form = follow(list.get(), NewAccidentActivity.class);
        // Submitting the empty form is refused with a toast asking for the name.
        click(form.findViewById(R.id.btn_express));
        assertEquals("请输入事故名称", ShadowToast.getTextOfLatestToast());
        form.inputAccidentName.setText("J37 叉车碰撞");
        chooseIn(form, R.id.rl_accident_grade, "较大事故");
        chooseIn(form, R.id.rl_accident_category, "交通事故");
        // Choosing the traffic category reveals the plate field, which the form later requires.
        assertEquals(View.VISIBLE, form.licenseLayout.getVisibility());
        click(form.findViewById(R.id.rl_accident_belonged_unit));
        // Each picker runs on a parcelled copy of its intent. Its result returns to the form as a
        // real activity result would.
        pick(form, AccidentUnitActivity.class, u -> {
            waitUntil("units", () -> u.recyclerView.getAdapter().getItemCount() > 0);
            clickRow(u.recyclerView, "生产一车间");
            clickText(u.navigationBar, "确定");
        });
        click(form.findViewById(R.id.rl_accident_time));
        // The wheels are set to hour item 8 and minute item 30, which the saved record must show
        // as 08:30.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.hour)).setCurrentItem(8);
        ((WheelView) popup.getContentView().findViewById(R.id.min)).setCurrentItem(30);
        click(popup.getContentView().findViewById(R.id.tv_ensure));
        click(form.findViewById(R.id.rl_accident_location));
        pick(form, AccidentAddressActivity.class, a -> {
            a.<TextView>findViewById(R.id.et_accident_address).setText("二号仓库");
            click(a.findViewById(R.id.btn_accident_address));
        });
        form.accidentDescribe.setText("叉车倒车撞上货架");
        // addPhoto answers the camera with a small JPEG and waits until the image grid counts 2
        // cells.
        addPhoto(form, row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(form.findViewById(R.id.btn_express));
        // Every other field is now filled, so the only refusal left is the missing plate number
        // that the traffic category made required.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        form.inputLicenseNumber.setText("沪A12345");
        click(form.findViewById(R.id.btn_express));
        // The form finishing is the sign that the report was saved.
        waitUntil("reported", form::isFinishing);

        JsonObject o = server.find("accident", "accidentName", "J37 叉车碰撞");
        String no = str(o, "expressNo");
        assertTrue(str(o, "occurrenceTime").endsWith(" 08:30"));
        // The stored fields are joined into one string so a single assertion shows every mismatch.
        assertEquals("LARGER/TRAFFIC_ACCIDENT/沪A12345/生产一车间/二号仓库/admin/EXPRESSED", str(o, "accidentGrade") + "/" + str(o, "accidentCategory")
                + "/" + str(o, "plateNo") + "/" + str(o, "unitName") + "/" + str(o, "place") + "/" + str(o, "accidentExpressPerson") + "/" + str(o, "status"));
        // The taken photo was uploaded under the report number with a file name starting IR-IMAGE.
        assertTrue(str(server.files(no).get(0), "fileName").startsWith("IR-IMAGE"));
        // Exactly one unfinished message about this report reached the notified user, and none
        // reached the other test user.
        assertEquals(1, messages("accident", "wangwu", no, "N"));
        assertEquals(0, messages("accident", "test_user", no, "N"));
        // Pausing and resuming the list makes it reload and show the single new report.
        list.pause().resume();
        waitUntil("listed", () -> count(list.get().accidentRecyclerView) == 1);
    }

    @Test
    public void j38_openEditCertifyAndCommit() throws Exception {
        String no = report("J38 追尾");
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        // Seeds one uploaded IR-IMAGE file, which the edit screen's image grid must load, reaching
        // a count of 2, before editing starts.
        api().uploadFiles(Collections.singletonList(MultipartBody.Part.createFormData("files", "a.jpg", photo)), "IR-IMAGE", no).execute();
        AccidentActivity list = fromHome("事故快报", AccidentActivity.class).get();
        waitUntil("listed", () -> count(list.accidentRecyclerView) == 1);
        row(list.accidentRecyclerView, 0).performClick();
        AccidentEditActivity edit = follow(list, AccidentEditActivity.class);
        waitUntil("loaded", () -> "J38 追尾".equals(edit.inputAccidentName.getText().toString())
                && edit.accidentImageRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("沪A12345/生产一车间", edit.inputLicenseNumber.getText() + "/" + edit.unit.getText());
        edit.accidentHandler.setText("已送修");
        // Saved as 1200.55, so the third decimal is not kept.
        edit.loss.setText("1200.555");
        chooseIn(edit, R.id.rl_accident_category_edit_responsibility, "是");
        chooseIn(edit, R.id.rl_accident_cognizance_edit, "主要责任");
        // This photo becomes the certification file, stored second with an IR-CERTI name.
        addPhoto(edit, row(edit.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(edit.findViewById(R.id.btn_express_commit_edit));
        waitUntil("committed", edit::isFinishing);

        JsonObject o = server.find("accident", "expressNo", no);
        assertEquals("HANDLED/已送修/1200.55/yes/MAIN", str(o, "status") + "/" + str(o, "accidentHandling") + "/" + str(o, "financialLoss")
                + "/" + str(o, "whetherDuty") + "/" + str(o, "responsibilityCognizanceNo"));
        assertEquals(2, server.files(no).size());
        assertTrue(str(server.files(no).get(1), "fileName").startsWith("IR-CERTI"));
        // The message for this report is now marked finished with Y.
        assertEquals(1, messages("accident", "wangwu", no, "Y"));
        assertTrue(Statics.isAccidentListRefresh);
    }

    // ------------------------------------------------------------ helpers

    /** A 交通事故 of unit 生产一车间 reported by the logged-in user through the app's own calls. */
    private static String report(String name) throws Exception {
        // Takes a fresh IR number from the server, then saves a complete traffic report under it.
        // The save must answer 000000, the same code loginAs accepts.
        String no = api().getTradeNumber("IR").execute().body().getMSG_BODY().getResult();
        AccidentRequest r = new AccidentRequest();
        r.setMSG_BODY(new AccidentRequest.MSGBODYBean());
        AccidentRequest.MSGBODYBean.IrAccidentExpressBean e = new AccidentRequest.MSGBODYBean.IrAccidentExpressBean();
        r.getMSG_BODY().setIrAccidentExpress(e);
        e.setExpressNo(no);
        e.setAccidentName(name);
        e.setAccidentGrade("GENERAL");
        e.setAccidentCategory("TRAFFIC_ACCIDENT");
        e.setPlateNo("沪A12345");
        e.setOccurrenceTime("2030-01-02 08:30");
        e.setPlace("一号门");
        e.setAccidentDesc("追尾");
        e.setUnitNo("2");
        assertEquals("000000", api().newAccidentSave(r).execute().body().getSYS_HEAD().getRET().getRET_CODE());
        return no;
    }
}
