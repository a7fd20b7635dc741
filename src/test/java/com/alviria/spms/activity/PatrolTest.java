/*
 * Robolectric tests that walk the patrol screens from the home grid against a stub HTTP server,
 * then check the server's tables. Helpers seed plans, records and reports straight through api(),
 * so each test starts at the screen it is about. Screens are opened with next() or picker(), which
 * build the activity from the intent the previous screen started. next() keeps the controller in
 * the static last, and picker() keeps its pending request for back(), so each picker() call must
 * be followed by its matching back(). openReport() fills records and recordsScreen, which j20 uses
 * afterwards to refresh the list.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.api;
import static com.alviria.spms.TestSupport.chooseIn;
import static com.alviria.spms.TestSupport.code;
import static com.alviria.spms.TestSupport.count;
import static com.alviria.spms.TestSupport.home;
import static com.alviria.spms.TestSupport.parcel;
import static com.alviria.spms.TestSupport.row;
import static com.alviria.spms.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.CheckNumberResponse;
import com.alviria.spms.entity.request.PatrolReportRequest;
import com.alviria.spms.entity.request.PatrolRequest;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.Statics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Patrol plans, inspection reports and the daily check (J17–J23), driven from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
    /**
     * The application is used for permission grants, the cache directory that holds generated
     * JPEGs, and the shadowed LocationManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own stub server; mine(), find() and files() all read this instance.
        server = TestSupport.server();
        // These Statics flags are static, so they are cleared before each test and a value left by
        // an earlier test's screens cannot change how the lists refresh.
        Statics.isPatrolListRefresh = false;
        Statics.isPatrolHandlerListRefresh = false;
        // Storage permission is granted up front so the photo flows in j18 and j19 can read the
        // picked image file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void j17_listPageAndDeletePlans() throws Exception {
        TestSupport.loginAs("zhouba", "Zhouba@2024");
        // 21 plans give a full first page of 20 plus one row on the second page: the count is 20
        // after the first load and 21 after the scroll, and one delete brings it back to 20.
        for (int i = 1; i <= 21; i++) plan("计划" + i, "weak");
        PatrolActivity patrol = fromHome("隐患排查", PatrolActivity.class);
        patrol.findViewById(R.id.rl_patrol).performClick();
        TestSupport.waitUntil("first page", () -> patrol.patrolRefreshLayout.getVisibility() == View.VISIBLE && count(patrol.recyclerView) == 20);
        // Scrolling to adapter position 20, one past the last loaded row, is what asks the list
        // for its next page; idle() lets the scroll and load run.
        patrol.recyclerView.smoothScrollToPosition(20);
        idle();
        TestSupport.waitUntil("second page", () -> count(patrol.recyclerView) == 21);
        // The long-press opens the row menu, and entry 0 deletes the row; the check at the end
        // shows row 0 held the plan created last.
        row(patrol.recyclerView, 0).performLongClick();
        choose(0);
        TestSupport.waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(patrol.recyclerView) == 20);
        assertEquals(20, mine("inspect", "publishPerson", "zhouba").size());
        assertTrue(server.find("inspect", "inspectName", "计划21") == null);
    }

    @Test
    public void j18_newPlanWithEveryPicker() throws Exception {
        TestSupport.loginAs("admin", "Admin@2024");
        PatrolActivity patrol = fromHome("隐患排查", PatrolActivity.class);
        // The controller of the plan list is kept because next() overwrites last, and the list is
        // refreshed later by pausing and resuming it.
        ActivityController<?> patrolScreen = last;
        confirm(patrol);
        NewPatrolActivity form = next(patrol, NewPatrolActivity.class);
        // Each save with a field still empty must produce that field's refusal toast, so the calls
        // follow the order in which the form validates: name, type, template, members, units,
        // date, then picture.
        save(form, "请输入检查名称");
        form.inputCheckName.setText("消防月检");
        save(form, "请选择检查类型");
        chooseIn(form, R.id.rl_new_patrol_check_type, "专项检查");
        assertEquals("专项检查", form.patrolCheckType.getText().toString());
        save(form, "请选择检查模板");
        form.findViewById(R.id.rl_new_patrol_check_mould).performClick();
        PatrolTemplateActivity template = picker(form, PatrolTemplateActivity.class);
        TestSupport.waitUntil("templates", () -> count(template.recyclerView) == 2);
        // Row 1 of the two templates is the one that ends up saved as TPL-DANGER-02 in the final
        // assertion.
        row(template.recyclerView, 1).performClick();
        confirm(template);
        back(form, template);
        assertEquals("已选择", form.patrolCheckMould.getText().toString());
        save(form, "请选择检查组成员");
        form.findViewById(R.id.rl_new_patrol_check_members).performClick();
        PatrolMemberChoiceActivity members = picker(form, PatrolMemberChoiceActivity.class);
        TestSupport.waitUntil("members", () -> count(members.recyclerView) == 7);
        // Filtering by one character narrows seven members to one row; that pick is the first name
        // in the saved inspectPerson.
        members.clearEditText.setText("王");
        assertEquals(1, count(members.recyclerView));
        row(members.recyclerView, 0).performClick();
        members.clearEditText.setText("");
        // A touch at height × 23.5 / 27 lands in the middle of slot 23 of a bar split into 27
        // equal slots, and the dialog must then read X; the list then scrolls away from the top.
        members.sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, members.sideBar.getHeight() * 23.5f / 27, 0));
        idle();
        assertEquals("X", members.dialog.getText().toString());
        assertTrue(((LinearLayoutManager) members.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // After the filter is cleared, row 3 of the full list is the second member, listed after
        // the filtered pick in the saved inspectPerson.
        row(members.recyclerView, 3).performClick();
        members.findViewById(R.id.btn_patrol_confirm).performClick();
        back(form, members);
        save(form, "请选择受检单位");
        form.findViewById(R.id.rl_new_patrol_check_object).performClick();
        PatrolMemberUnitActivity units = picker(form, PatrolMemberUnitActivity.class);
        TestSupport.waitUntil("units", () -> count(units.recyclerView) == 4);
        // Units at rows 0 and 2 are saved as inspectUnit "1,3".
        row(units.recyclerView, 0).performClick();
        row(units.recyclerView, 2).performClick();
        confirm(units);
        back(form, units);
        save(form, "请选择检查日期");
        form.findViewById(R.id.rl_new_patrol_check_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January; the form shows the month
        // one-based and without zero padding.
        date.updateDate(2030, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030-1-15", form.patrolCheckTime.getText().toString());
        form.inputPatrolAccidentDescribe.setText("检查灭火器和安全出口");
        save(form, "请选择图片");
        // The single cell of an empty photo grid is the add cell, and tapping it opens the photo
        // chooser; after a photo is added the grid holds 2 cells, the photo and the add cell.
        row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView).performClick();
        album(form);
        TestSupport.waitUntil("photo", () -> count(form.recyclerView) == 2);
        form.findViewById(R.id.btn_new_patrol_report).performClick();
        TestSupport.waitUntil("saved", form::isFinishing);
        JsonObject plan = server.find("inspect", "inspectName", "消防月检");
        // All the saved plan fields are joined into one string so a single assertion shows every
        // picker's result.
        assertEquals("SPECIAL TPL-DANGER-02 wangwu,admin Y 1,3 2030-1-15", StubServer.str(plan, "inspectType") + " " + StubServer.str(plan, "inspectTemplate") + " "
                + StubServer.str(plan, "inspectPerson") + " " + StubServer.str(plan, "leaderStatus") + " " + StubServer.str(plan, "inspectUnit") + " " + StubServer.str(plan, "inspectDate"));
        String no = StubServer.str(plan, "inspectNo");
        // One uploaded file and two records, one for each selected member, are expected, along
        // with a single message for one of the members.
        assertEquals(1, server.files(no).size());
        assertEquals(2, mine("inspectRecord", "inspectNo", no).size());
        assertEquals(1, mine("message", "acctNo", "wangwu").size());
        // Pausing and resuming the kept plan-list screen makes it load again, so the new plan
        // shows up as its only row.
        patrolScreen.pause().resume();
        TestSupport.waitUntil("listed", () -> patrol.patrolRefreshLayout.getVisibility() == View.VISIBLE && count(patrol.recyclerView) == 1);
        assertEquals(no, text(row(patrol.recyclerView, 0), R.id.tv_item_patrol_odd_number));
    }

    @Test
    public void j19_editPlanAndItsPhotos() throws Exception {
        TestSupport.loginAs("wangwu", "Wangwu@2024");
        String no = plan("月度检查", "weak");
        File photo = jpg("old.jpg");
        // An older photo is uploaded with type DM under the plan number before the edit screen
        // opens, so the screen has a photo to load and delete; 000000 is the success code.
        assertEquals("000000", api().uploadFiles(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("files", photo.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), photo)).build().parts(), "DM", no).execute().body().getSYS_HEAD().getRET().getRET_CODE());
        PatrolActivity patrol = fromHome("隐患排查", PatrolActivity.class);
        patrol.findViewById(R.id.rl_patrol).performClick();
        TestSupport.waitUntil("plans", () -> count(patrol.recyclerView) == 1);
        row(patrol.recyclerView, 0).performClick();
        PatrolEditActivity edit = next(patrol, PatrolEditActivity.class);
        // Loading is done when the name is filled in and the first of the two cells, the loaded
        // photo plus the add cell, shows its delete icon.
        TestSupport.waitUntil("loaded", () -> "月度检查".equals(edit.inputCheckName.getText().toString()) && count(edit.recyclerView) == 2
                && row(edit.recyclerView, 0).findViewById(R.id.iv_common_delete_photo).getVisibility() == View.VISIBLE);
        assertEquals("隐患排查", edit.patrolCheckType.getText().toString());
        row(edit.recyclerView, 0).findViewById(R.id.iv_common_delete_photo).performClick();
        idle();
        assertEquals(1, count(edit.recyclerView));
        // After the delete only the add cell is left, and tapping its photo view opens the
        // chooser.
        row(edit.recyclerView, 0).findViewById(R.id.iv_common_item_photo).performClick();
        album(edit);
        TestSupport.waitUntil("new photo", () -> count(edit.recyclerView) == 2);
        edit.inputCheckName.setText("月度消防检查");
        edit.findViewById(R.id.btn_new_patrol_report_edit).performClick();
        TestSupport.waitUntil("saved", edit::isFinishing);
        assertEquals("月度消防检查", StubServer.str(server.find("inspect", "inspectNo", no), "inspectName"));
        // One file remains, and its name is not old.jpg, so the old photo was removed and the
        // newly picked one was stored in its place.
        assertEquals(1, server.files(no).size());
        assertTrue(StubServer.str(server.files(no).get(0), "originalFileName").startsWith("tiny-"));
    }

    @Test
    public void j20_reportInspectionWithLocation() throws Exception {
        PatrolReportActivity report = openReport("sunqi", "Sunqi@2024");
        // Row 1 is marked for rectification with a problem and every other row as normal, which
        // makes the record's status Improve.
        answer(report.recyclerView, R.id.ll_normal_patrol, R.id.ll_rectification_patrol, R.id.ed_input_problem_patrol, "灭火器过期");
        report.inputAddress.setText("一号车间");
        report.inputInspectionRegion.setText("东区");
        // With the GPS provider switched off, the commit is refused with a toast and nothing is
        // sent; it is switched back on before the second attempt.
        gps(false);
        report.findViewById(R.id.btn_patrol_commit).performClick();
        idle();
        assertEquals("请打开GPS", ShadowToast.getTextOfLatestToast());
        gps(true);
        report.findViewById(R.id.btn_patrol_commit).performClick();
        TestSupport.waitUntil("reported", report::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = mine("inspectRecord", "workingPerson", "sunqi").get(0);
        // inspectMap is longitude then latitude, taken from the fix that location() sets:
        // 121.47,31.23.
        assertEquals("Improve 121.47,31.23 一号车间", StubServer.str(record, "improveStatus") + " " + StubServer.str(record, "inspectMap") + " " + StubServer.str(record, "inspectAddr"));
        assertEquals("Y", StubServer.str(mine("message", "acctNo", "sunqi").get(0), "finishStatus"));
        // Resuming the list that openReport() opened reloads it, and the reported record's row now
        // shows the rectification action.
        recordsScreen.pause().resume();
        TestSupport.waitUntil("去整改", () -> row(records.waitPatrolRecyclerView, 0).findViewById(R.id.ll_to_rectification).getVisibility() == View.VISIBLE);
    }

    @Test
    public void j21_reportedResults() throws Exception {
        TestSupport.loginAs("zhaoliu", "Zhaoliu@2024");
        // The plan names the logged-in user as its member, so that user gets a record, which is
        // then reported through the API with item 2 marked for rectification.
        report(record(plan("半年检查", "zhaoliu")), "安全出口堵塞");
        PatrolActivity patrol = fromHome("隐患排查", PatrolActivity.class);
        TestSupport.waitUntil("records", () -> count(patrol.waitPatrolRecyclerView) == 1);
        row(patrol.waitPatrolRecyclerView, 0).performClick();
        RectificationStandardActivity results = next(patrol, RectificationStandardActivity.class);
        // The four result rows match the four items that reportRequest() sends.
        TestSupport.waitUntil("results", () -> count(results.recyclerView) == 4);
        assertEquals("巡检地址  一号车间", results.address.getText().toString());
        // Row 0 was sent as Normal and row 1 as Improve with its problem, so each shows the
        // matching option activated.
        assertTrue(row(results.recyclerView, 0).findViewById(R.id.ll_rectification_standard_normal).isActivated());
        View improved = row(results.recyclerView, 1);
        assertTrue(improved.findViewById(R.id.ll_rectification_standard_rectification).isActivated());
        assertEquals("安全出口堵塞", text(improved, R.id.ed_rectification_standard_input_problem));
    }

    @Test
    public void j22_dailyCheck() throws Exception {
        TestSupport.loginAs("weak", "12345678");
        // The daily check also needs location permission and a last-known GPS fix before it can be
        // submitted.
        location();
        SecurityActivity security = fromHome("日常检查", SecurityActivity.class);
        TestSupport.waitUntil("daily templates", () -> count(security.recyclerView) == 2);
        assertEquals("车间日常巡查表", text(row(security.recyclerView, 0), R.id.tv_security_type_item));
        row(security.recyclerView, 0).performClick();
        TypeInspectActivity check = next(security, TypeInspectActivity.class);
        // The adapter is checked for null first because count() reads it, and the checklist's
        // adapter is only set once the template has loaded.
        TestSupport.waitUntil("checklist", () -> check.recyclerView.getAdapter() != null && count(check.recyclerView) == 3);
        // No problem is given, so answer() marks every one of the three rows normal and never uses
        // the improve or problem ids passed as 0.
        answer(check.recyclerView, R.id.ll_normal, 0, 0, null);
        check.inputAddress.setText("二号车间");
        check.findViewById(R.id.btn_security_commit).performClick();
        TestSupport.waitUntil("reported", check::isFinishing);
        JsonObject record = mine("inspectRecord", "workingPerson", "weak").stream().filter(r -> "DAILY".equals(StubServer.str(r, "inspectType"))).findFirst().get();
        // The daily record carries status APP_INSPECT, template TPL-DAILY-01 and three items, one
        // per checklist row.
        assertEquals("APP_INSPECT TPL-DAILY-01 3", StubServer.str(record, "improveStatus") + " " + StubServer.str(record, "inspectTemplate") + " " + record.getAsJsonArray("inspectRecordItem").size());
        // Record numbers share the YHZLJC prefix that plan() requests for plan numbers.
        assertTrue(StubServer.str(record, "inspectRecordNo").startsWith("YHZLJC"));
    }

    @Test
    public void j23_checkNumberPicker() throws Exception {
        TestSupport.loginAs("admin", "Admin@2024");
        String no = record(plan("专项检查", "admin"));
        report(no, "配电箱未上锁");
        Bundle bundle = new Bundle();
        // The screen expects its earlier selections as a list under common_data inside the
        // common_bun bundle; here that list starts empty.
        bundle.putSerializable("common_data", new ArrayList<CheckNumberResponse.MSGBODYBean.ResultBean>());
        CheckNumberActivity numbers = Robolectric.buildActivity(CheckNumberActivity.class,
                new Intent(app, CheckNumberActivity.class).putExtra("common_bun", bundle)).setup().get();
        TestSupport.waitUntil("records", () -> count(numbers.recyclerView) > 0);
        // The scan stops at the first row whose number text matches the seeded record.
        int at = 0;
        while (!no.equals(text(row(numbers.recyclerView, at), R.id.tv_check_number))) at++;
        row(numbers.recyclerView, at).performClick();
        confirm(numbers);
        // The result carries the selection back in the same bundle layout it received: a list
        // under common_data inside common_bun.
        List<?> chosen = (List<?>) shadowOf(numbers).getResultIntent().getBundleExtra("common_bun").getSerializable("common_data");
        assertEquals(1, chosen.size());
        assertEquals(no, ((CheckNumberResponse.MSGBODYBean.ResultBean) chosen.get(0)).getInspectRecordNo());
    }

    @Test
    public void reportRefusals() throws Exception {
        // This user's report is first refused by the stub server with code 240014 and its message,
        // because no checklist item has an answer.
        PatrolReportActivity report = openReport("test_user", "YOUR_TEST_PASSWORD");
        report.inputAddress.setText("一号车间");
        report.findViewById(R.id.btn_patrol_commit).performClick();
        TestSupport.waitUntil("unanswered items refused", () -> "240014 还有检查项未填写结果".equals(ShadowToast.getTextOfLatestToast()));
        // The second server binds port 0, so the system picks a free port; it answers every path
        // with the 2-byte body {}, a reply that has no SYS_HEAD.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        bare.start();
        // BASE_URL is pointed at the bare server so the next commit reaches it, and the reply
        // without SYS_HEAD must end in the generic error toast.
        HttpConfig.BASE_URL = "http://127.0.0.1:" + bare.getAddress().getPort() + "/";
        report.findViewById(R.id.btn_patrol_commit).performClick();
        TestSupport.waitUntil("reply without SYS_HEAD", () -> "系统异常,请稍后重试!".equals(ShadowToast.getTextOfLatestToast()));
        // stop(0) closes the server at once, with no grace period.
        bare.stop(0);
    }

    // ---------------------------------------------------------------- helpers

    private PatrolActivity records;
    /**
     * Set by openReport() and read by j20 after the report, to refresh the same record list.
     */
    private ActivityController<?> recordsScreen;

    /** Logs in, gives the user a plan to report with a GPS fix at hand, and opens the record from the home grid. */
    private PatrolReportActivity openReport(String user, String pass) throws Exception {
        TestSupport.loginAs(user, pass);
        // Passing the user as the plan's member gives that user the single record the list waits
        // for.
        plan("季度检查", user);
        location();
        records = fromHome("隐患排查", PatrolActivity.class);
        recordsScreen = last;
        TestSupport.waitUntil("records", () -> count(records.waitPatrolRecyclerView) == 1);
        row(records.waitPatrolRecyclerView, 0).performClick();
        PatrolReportActivity report = next(records, PatrolReportActivity.class);
        // The report checklist has four rows, the items of the TPL-DANGER-01 template that plan()
        // assigns.
        TestSupport.waitUntil("checklist", () -> report.recyclerView.getAdapter() != null && count(report.recyclerView) == 4);
        return report;
    }

    /** Marks every checklist row 正常, except row 1 整改 with the problem when one is given. */
    private static void answer(RecyclerView rv, int normal, int improve, int problemField, String problem) {
        for (int i = 0; i < count(rv); i++) {
            // Only row 1 uses the improve id, and only when a problem is given; every other row,
            // and row 1 without a problem, gets the normal id.
            row(rv, i).findViewById(i == 1 && problem != null ? improve : normal).performClick();
            // Idling after each tap lets the adapter rebind before the next row is looked up.
            idle();
        }
        // The problem text is typed after all rows are tapped, so that row 1's input field is
        // already present.
        if (problem != null) ((EditText) row(rv, 1).findViewById(problemField)).setText(problem);
    }

    private void location() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gps(true);
        // These coordinates reappear in j20 as the record's inspectMap 121.47,31.23, longitude
        // first.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private void gps(boolean on) {
        // Only the GPS provider's enabled flag changes; the last known fix set in location() stays
        // in place.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** A report of the record as the app sends it: item 2 整改 with the problem, the others 正常. */
    private static PatrolReportRequest reportRequest(String recordNo, String problem) {
        StringBuilder items = new StringBuilder();
        // Builds four items, TPL-DANGER-01-1 through -4, separated by commas; for i = 2 it writes
        // inspectResult Improve and appends questionDesc with the problem, and every other item
        // gets Normal.
        for (int i = 1; i <= 4; i++)
            items.append(i > 1 ? "," : "").append("{\"templateItemNo\":\"TPL-DANGER-01-").append(i).append("\",\"inspectResult\":\"")
                    .append(i == 2 ? "Improve\",\"questionDesc\":\"" + problem : "Normal").append("\"}");
        // Parsing JSON into PatrolReportRequest fills the nested record and item types in one
        // step; the address, area and map match what the report screen sends in j20.
        return new Gson().fromJson("{\"MSG_BODY\":{\"inspectRecord\":{\"inspectRecordNo\":\"" + recordNo + "\",\"inspectAddr\":\"一号车间\",\"inspectArea\":\"东区\","
                + "\"inspectMap\":\"121.47,31.23\",\"inspectReportType\":\"APP\"},\"inspectRecordItem\":[" + items + "]}}", PatrolReportRequest.class);
    }

    private static void report(String recordNo, String problem) throws Exception {
        assertEquals("000000", code(api().patrolReport(reportRequest(recordNo, problem))));
    }

    /** The record number a plan gave its (first) member. */
    private String record(String inspectNo) {
        // Takes the first record stored for the plan; a single-member plan has exactly one.
        return StubServer.str(mine("inspectRecord", "inspectNo", inspectNo).get(0), "inspectRecordNo");
    }

    private void save(NewPatrolActivity form, String refusal) {
        // Clicks save, lets the main looper run, then requires the latest toast to be the expected
        // refusal.
        form.findViewById(R.id.btn_new_patrol_report).performClick();
        idle();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the first view on the right of the screen's navigation bar (新建 / 确定). */
    private static void confirm(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.ll_nav_right)).getChildAt(0).performClick();
        idle();
    }

    /** Picks 相册 in the photo chooser and returns a picture as the gallery would. */
    private void album(Activity form) throws Exception {
        choose(1);
        // Takes the gallery intent the screen started for a result and answers it as a gallery
        // would, with RESULT_OK and a file URI to a freshly written JPEG.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg("fire.jpg"))));
        idle();
    }

    private File jpg(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        // An RGB image is used because ImageIO's JPEG writer does not take an alpha channel; the
        // file is a 16×16 image left black.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }

    /** Saves a plan through the server as the logged-in user; its inspectNo. */
    private String plan(String name, String members) throws Exception {
        // The plan number comes from the server's number service with the YHZLJC prefix, so it is
        // unique in that server's data.
        String no = api().getTradeNumber("YHZLJC").execute().body().getMSG_BODY().getResult();
        PatrolRequest request = new PatrolRequest();
        request.setMSG_BODY(new PatrolRequest.MSGBODYBean());
        PatrolRequest.MSGBODYBean b = request.getMSG_BODY();
        b.setInspectNo(no);
        b.setInspectName(name);
        b.setInspectType("DANGER");
        b.setInspectDate("2030-1-15");
        // members becomes inspectPerson, a comma-separated list of account names; every member
        // gets a record for the plan.
        b.setInspectPerson(members);
        b.setInspectDescribe("检查消防设施");
        b.setInspectUnit("2");
        b.setInspectTemplate("TPL-DANGER-01");
        b.setLeaderStatus("N");
        // Saving must return 000000, or the test stops here before any screen is opened.
        assertEquals("000000", api().patrolSave(request).execute().body().getSYS_HEAD().getRET().getRET_CODE());
        return no;
    }

    private List<JsonObject> mine(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps every row of the table whose field, read as a string, equals value; rows come back
        // in table order.
        for (JsonObject o : server.table(table)) if (value.equals(StubServer.str(o, key))) out.add(o);
        return out;
    }

    /** Starts the app's main screen, taps the home entry and starts the screen it asks for. */
    private <T extends Activity> T fromHome(String label, Class<T> cls) {
        // A fresh MainActivity is built on every call, and idle() lets the home grid lay out
        // before the entry is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home(main, label);
        return next(main, cls);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Asserts the started activity's class before building it, so a wrong navigation fails
        // here rather than later with a ClassCastException.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The controller is kept in last so callers can pause and resume the screen; the next call
        // to next() overwrites it.
        last = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return cls.cast(last.get());
    }

    private static ActivityController<?> last;
    /**
     * The pending startActivityForResult request of the latest picker() call; back() replies with
     * its intent.
     */
    private ShadowActivity.IntentForResult request;

    /** Starts the picker the caller asked for with startActivityForResult. */
    private <T extends Activity> T picker(Activity caller, Class<T> cls) {
        // The request is kept so back() can answer the caller with the same intent it sent.
        request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, request.intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished picker's result to the caller, parceled as on a device. */
    private void back(Activity caller, Activity picker) {
        // The picker must already have finished itself, so its result code and intent are final.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), parcel(shadowOf(picker).getResultIntent()));
        idle();
    }

    /** Taps an entry of the showing menu/choice dialog. */
    private static void choose(int index) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(index).performClick();
        // Idles after the tap so the dialog can close and its click handler's posted work can run.
        idle();
    }

    private static void idle() {
        // Advances the main looper clock by 500 ms, so posted tasks and tasks delayed up to that
        // much run, while longer delays stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
