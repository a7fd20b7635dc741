/*
 * Robolectric tests that drive the work-arrangement screens the way a user would, against the
 * StubServer that TestSupport provides. Each test seeds records through the app's own API with
 * arrange and handIn, and logs in as one of the fixed accounts. It then opens WorkActivity from
 * the home grid and clicks through the lists, the new and edit forms, the pickers, the handling
 * screen and the examine screen. Results are checked in three places: toasts, view state, and the
 * server's work, workFinish, message and workSummary tables read through the server field. Order
 * of calls matters because handIn and the screens act for whoever logged in last.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.addPhoto;
import static com.alviria.spms.TestSupport.api;
import static com.alviria.spms.TestSupport.choose;
import static com.alviria.spms.TestSupport.chooseIn;
import static com.alviria.spms.TestSupport.click;
import static com.alviria.spms.TestSupport.clickRow;
import static com.alviria.spms.TestSupport.clickText;
import static com.alviria.spms.TestSupport.code;
import static com.alviria.spms.TestSupport.count;
import static com.alviria.spms.TestSupport.date;
import static com.alviria.spms.TestSupport.follow;
import static com.alviria.spms.TestSupport.fromHome;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.WorkHandlerResponse;
import com.alviria.spms.entity.request.NewWorkRequest;
import com.alviria.spms.entity.request.WorkHandlerRequest;
import com.alviria.spms.entity.request.WorkSaveRequest;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.Statics;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Work arrangement (J31–J35): lists, new, edit, handle, examine, driven from the home grid against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * Login pairs for the seeded accounts. The tests rely on how these accounts sit in units:
     * ADMIN arranges at the top unit, SUN leads ZHOU's unit, and WANG's arrangements fall below
     * the top unit, as the j35 and rulesTheJobsRestOn checks show.
     */
    private static final String ADMIN = "admin", ADMIN_PW = "Admin@2024", WANG = "wangwu", WANG_PW = "Wangwu@2024";
    private static final String ZHOU = "zhouba", ZHOU_PW = "Zhouba@2024", SUN = "sunqi", SUN_PW = "Sunqi@2024";
    /**
     * Set anew before each test; assertions read its tables directly instead of trusting what the
     * screens show.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The refresh flags are static, so they are cleared here. Without this, a true left over
        // from an earlier test (j33 sets isLatelyListRefresh) could make a later check pass for
        // the wrong reason.
        Statics.isLatelyListRefresh = false;
        Statics.isWaitHandlerListRefresh = false;
        Statics.isWorkExamineListRefresh = false;
        // Granted up front so the photo flows used through addPhoto do not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void j31_threeTabsPageAndDelete() throws Exception {
        TestSupport.loginAs(ADMIN, ADMIN_PW);
        // 21 arrangements plus J31-fed make 22 for ADMIN, all assigned to ADMIN itself. They
        // therefore fill more than one 20-row page in both the to-handle list and the arrangement
        // list.
        for (int i = 0; i < 21; i++) arrange("J31-" + i, ADMIN, "2030-1-1");
        String fed = arrange("J31-fed", ADMIN, "2030-1-1");
        // Handed in while ADMIN is logged in, so J31-fed becomes FEEDBACKED. It leaves the
        // arrangement list and shows under 待审核 instead.
        handIn(fed);
        WorkActivity work = openWork(ADMIN, ADMIN_PW);

        // 待处理 is selected and loaded on create, 20 a page; the next page follows at the end of the list
        assertEquals(View.VISIBLE, work.waitHandlerWorkRefreshLayout.getVisibility());
        waitUntil("to-handle page 1", () -> count(work.waitHandlerRecyclerView) == 20);
        // Counted from the server rather than fixed, because the work table may hold other work
        // with an unfinished ADMIN entry. The expected second page depends on that total.
        long pending = server.table("work").stream().filter(w -> hasEntry(w, ADMIN, "N")).count();
        scrollToEnd(work.waitHandlerRecyclerView);
        // Page two is appended to page one, and at most two pages load. For example, 21 pending
        // gives 21 rows, while 45 pending stops at 40.
        waitUntil("to-handle page 2", () -> count(work.waitHandlerRecyclerView) == Math.min(pending, 40));

        // 工作安排: my ARRANGED ones, newest first; long press → 删除
        click(work.findViewById(R.id.rl_tv_work_wait_handle));
        // Clicking rl_tv_work_wait_handle shows latelyWorkRecyclerView and hides the to-handle
        // layout, as the next assertion checks.
        waitUntil("my arrangements", () -> count(work.latelyWorkRecyclerView) == 20);
        assertEquals(View.GONE, work.waitHandlerWorkRefreshLayout.getVisibility());
        // Newest first: J31-20 is the last arrangement still ARRANGED, since J31-fed, made after
        // it, was already handed in. Row names carry the 工作名称 prefix and two spaces.
        assertEquals("工作名称  J31-20", text(work.latelyWorkRecyclerView, 0, R.id.tv_item_work_name));
        row(work.latelyWorkRecyclerView, 0).performLongClick();
        // On this tab 删除 takes effect with no confirmation dialog, unlike the 待审核 tab below.
        choose("删除");
        // The list reloads after deletion, so the next-newest arrangement moves to the top.
        waitUntil("deleted", () -> "工作名称  J31-19".equals(text(work.latelyWorkRecyclerView, 0, R.id.tv_item_work_name)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("work").stream().filter(w -> str(w, "waName").equals("J31-20")).count());

        // 待审核: handed-in ones; a FEEDBACKED one is deleted after a confirmation
        click(work.findViewById(R.id.rl_tv_work_examine));
        waitUntil("to examine", () -> count(work.workExamineRecyclerView) > 0
                && text(work.workExamineRecyclerView, 0, R.id.tv_item_create_time_examine).equals("工作名称  J31-fed"));
        // 已反馈 is how the row shows the FEEDBACKED status.
        assertEquals("已反馈", text(work.workExamineRecyclerView, 0, R.id.tv_work_item_examine_status));
        row(work.workExamineRecyclerView, 0).performLongClick();
        choose("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on the server table, not the UI, because the confirmation's effect is the record's
        // removal.
        waitUntil("examined one deleted", () -> server.find("work", "workArrangementNo", fed) == null);
    }

    @Test
    public void j32_newWorkRefusedUntilCompleteThenSubmitted() throws Exception {
        WorkActivity work = openWork(ADMIN, ADMIN_PW);
        // 新建 in the navigation bar opens NewWorkActivity; follow returns the activity that was
        // started.
        clickText(work.navigationBar, "新建");
        NewWorkActivity form = follow(work, NewWorkActivity.class);
        form.inputWorkName.setText("J32 设备检修");
        chooseIn(form, R.id.rl_work_degree, "紧急");
        chooseIn(form, R.id.rl_work_type, "设备");
        // Name, urgency and type alone are refused with the 经办人 toast, before any unit, date or
        // photo is checked.
        click(form.findViewById(R.id.btn_new_work_commit));
        assertEquals("请选择经办人", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.rl_person_liable));
        pick(form, ResponsibilityPersonActivity.class, p -> {
            // Rows are chosen only after every user of the server's user table is listed, so
            // clickRow does not miss a row that has not loaded yet.
            waitUntil("users", () -> p.recyclerView.getAdapter().getItemCount() == server.table("user").size());
            clickRow(p.recyclerView, "王五*");
            clickRow(p.recyclerView, "周八");
            click(p.findViewById(R.id.btn_work_confirm));
        });
        // The form shows 已选择 rather than the chosen names.
        assertEquals("已选择", form.personLiable.getText().toString());
        click(form.findViewById(R.id.rl_responsibilityUnit));
        // The unit screen opens with the units of the picked persons already checked; checkedUnits
        // joins them in list order.
        assertEquals("生产一车间 设备维修部", checkedUnits(follow(form, ResponsibilityUnitActivity.class).recyclerView));

        click(form.findViewById(R.id.rl_complete_date));
        pick(form, WorkPlanDateActivity.class, p -> {
            // month0 is zero-based, so 2 becomes month 3 in the saved planFinishDate. Row 0 is the
            // single row the screen starts with.
            setDate(p.hRecyclerView, 0, 2030, 2, 1);
            // Adds a second plan-date row before it is set.
            p.findViewById(R.id.ll_add_plan_date).performClick();
            setDate(p.hRecyclerView, 1, 2030, 2, 15);
            clickText(p.navigationBar, "确定");
        });
        assertEquals("已选择", form.completeDateOne.getText().toString());

        // One photo on the form's first image cell; this is the single file the server later holds
        // under the work number.
        addPhoto(form, row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(form.findViewById(R.id.btn_new_work_commit));
        waitUntil("saved and closed", form::isFinishing);

        JsonObject saved = server.find("work", "waName", "J32 设备检修");
        String no = str(saved, "workArrangementNo");
        // Persons and plan dates are stored comma-joined, in the order picked, and a new work
        // starts as ARRANGED.
        assertEquals("EMERGENCY_YES/EQUIPMENT/wangwu,zhouba/2030-3-1,2030-3-15/ARRANGED", str(saved, "waUrgency") + "/" + str(saved, "waType")
                + "/" + str(saved, "waPersonLiable") + "/" + str(saved, "planFinishDate") + "/" + str(saved, "status"));
        // One finish entry per person per plan date: 2 persons × 2 dates = 4.
        assertEquals(4, entries(no).size());
        assertEquals(1, server.files(no).size());
        // One message per person, linked through recordNo.
        assertEquals(2, server.table("message").stream().filter(m -> str(m, "recordNo").equals(no)).count());
    }

    @Test
    public void j33_editWork() throws Exception {
        TestSupport.loginAs(ADMIN, ADMIN_PW);
        // Seeded for WANG with one plan date, so the work has one finish entry before the edit.
        String no = arrange("J33 原名", WANG, "2030-4-1");
        WorkActivity work = openWork(ADMIN, ADMIN_PW);
        click(work.findViewById(R.id.rl_tv_work_wait_handle));
        waitUntil("my arrangements", () -> count(work.latelyWorkRecyclerView) > 0);
        // Tapping an arrangement, rather than long-pressing it, opens the edit form with its saved
        // values.
        row(work.latelyWorkRecyclerView, 0).performClick();
        EditWorkActivity edit = follow(work, EditWorkActivity.class);
        assertEquals("J33 原名", edit.modifyName.getText().toString());
        edit.modifyName.setText("J33 新名");
        chooseIn(edit, R.id.rl_work_degrees_edit, "不紧急");
        click(edit.findViewById(R.id.rl_complete_date_edit));
        pick(edit, WorkPlanDateActivity.class, p -> {
            // Only the added second row is set; row 0 keeps the existing date. Month index 3
            // becomes month 4.
            p.findViewById(R.id.ll_add_plan_date).performClick();
            setDate(p.hRecyclerView, 1, 2030, 3, 9);
            clickText(p.navigationBar, "确定");
        });
        click(edit.findViewById(R.id.rl_responsibility_unit_edit));
        // Only WANG's unit is checked, because WANG is the sole person liable.
        assertEquals("生产一车间", checkedUnits(follow(edit, WorkEditUnitActivity.class).recyclerView));
        click(edit.findViewById(R.id.btn_new_work_modify_commits));
        waitUntil("updated", edit::isFinishing);
        JsonObject w = server.find("work", "workArrangementNo", no);
        // The new date is appended after the kept one, and 不紧急 is stored as EMERGENCY_NO.
        assertEquals("J33 新名/EMERGENCY_NO/2030-4-1,2030-4-9", str(w, "waName") + "/" + str(w, "waUrgency") + "/" + str(w, "planFinishDate"));
        // Adding a date adds an entry: 1 person × 2 dates = 2.
        assertEquals(2, entries(no).size());
        // The edit raises this flag so the arrangement list reloads when the user returns to it.
        assertTrue(Statics.isLatelyListRefresh);
    }

    @Test
    public void j34_handleOnePlanDate() throws Exception {
        TestSupport.loginAs(ADMIN, ADMIN_PW);
        // Two plan dates for WANG give two finish entries to handle.
        String no = arrange("J34 巡线", WANG, "2030-5-1", "2030-5-8");
        WorkActivity work = openWork(WANG, WANG_PW);
        // Opened as WANG, the assignee; the work must be the top row of 待处理.
        waitUntil("to handle", () -> count(work.waitHandlerRecyclerView) > 0
                && text(work.waitHandlerRecyclerView, 0, R.id.tv_item_work_name).equals("工作名称  J34 巡线"));
        row(work.waitHandlerRecyclerView, 0).performClick();
        WorkHandlerActivity handler = follow(work, WorkHandlerActivity.class);
        // One row per plan date.
        waitUntil("plan dates", () -> handler.recyclerView.getAdapter().getItemCount() == 2);
        click(handler.findViewById(R.id.btn_work_handler_commit));
        // With no date given a photo, commit is refused and the screen stays open.
        assertEquals("请选择一个计划完成日期进行处理!", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = row(handler.recyclerView, 0).findViewById(R.id.son_imageView_recyclerView);
        // The photo goes into the first date row's own image list. That is what lets the next
        // commit through for that date only.
        addPhoto(handler, row(photos, 0).findViewById(R.id.iv_photo_picker_list_item_photo_son));
        click(handler.findViewById(R.id.btn_work_handler_commit));
        waitUntil("handed in", handler::isFinishing);

        List<JsonObject> e = entries(no);
        // Entry order in the table is not fixed, so the finished entry is found by its
        // finishStatus.
        JsonObject done = str(e.get(0), "finishStatus").equals("Y") ? e.get(0) : e.get(1);
        assertEquals("2030-5-1", str(done, "planFinishDate"));
        assertEquals(1, e.stream().filter(f -> str(f, "finishStatus").equals("N")).count());
        // The handed-in entry gets its own uploadFileNo, holding the one photo.
        assertEquals(1, server.files(str(done, "uploadFileNo")).size());
        // The work turns FEEDBACKED even though one of its two dates is still unfinished.
        assertEquals("FEEDBACKED", str(server.find("work", "workArrangementNo", no), "status"));
    }

    @Test
    public void j35_examineTwoLevelsSummaryAndDownload() throws Exception {
        TestSupport.loginAs(ADMIN, ADMIN_PW);
        String no = arrange("J35 消防检查", ZHOU, "2030-6-1");
        // handIn acts for the logged-in account, so the assignee logs in first.
        TestSupport.loginAs(ZHOU, ZHOU_PW);
        handIn(no);
        // work the top unit arranged waits for the pass of the leader of 周八's unit
        WorkExamineActivity top = examine(ADMIN, ADMIN_PW, "J35 消防检查");
        assertEquals("2030-6-1", top.proposeDate.getText().toString());
        // Work arranged by the top unit needs the leader of the assignee's unit to pass it first.
        // Until then, ADMIN sees no pass button and no summary box.
        assertEquals(View.GONE, passButton(top).getVisibility());
        assertEquals(View.GONE, top.workSummaryLayout.getVisibility());

        WorkExamineActivity leader = examine(SUN, SUN_PW, "J35 消防检查");
        assertEquals(View.VISIBLE, passButton(leader).getVisibility());
        // Activated marks a pass that is still open to this user; after a pass it turns off.
        assertTrue(passButton(leader).isActivated());
        passButton(leader).performClick();
        waitUntil("first level passed", () -> !passButton(leader).isActivated());
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // A first-level pass alone does not open the summary.
        assertEquals(View.GONE, leader.workSummaryLayout.getVisibility());

        WorkExamineActivity exam = examine(ADMIN, ADMIN_PW, "J35 消防检查");
        assertEquals(View.VISIBLE, passButton(exam).getVisibility());
        assertTrue(passButton(exam).isActivated());
        passButton(exam).performClick();
        // The second-level pass opens the summary box and deactivates the button.
        waitUntil("passed", () -> exam.workSummaryLayout.getVisibility() == View.VISIBLE);
        assertFalse(passButton(exam).isActivated());
        // The work has one entry (one person, one date), so get(0) is it. Both audit levels read Y
        // after the two passes.
        assertEquals("Y/Y", str(entries(no).get(0), "auditStatus") + "/" + str(entries(no).get(0), "secondAuditStatus"));

        // Tapping the entry row opens the read-only view of the finished entry.
        row(exam.recyclerView, 0).performClick();
        WorkFinishListSeeActivity see = follow(exam, WorkFinishListSeeActivity.class);
        assertEquals("2030-6-1", see.workDate.getText().toString());
        // Tapping the attachment row saves it under its upload name in the external cache
        // directory.
        row(see.recyclerView, 0).performClick();
        File down = new File(see.getExternalCacheDir(), "report.jpg");
        waitUntil("downloaded", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功"));
        // Three bytes, the same as the byte array that handIn uploaded.
        assertEquals(3, Files.readAllBytes(down.toPath()).length);

        exam.inputWorkSummary.setText("按期完成");
        click(exam.findViewById(R.id.btn_work_summary));
        // Submitting the summary closes the examine screen.
        waitUntil("summarised", exam::isFinishing);
        assertEquals("SUMMARIED", str(server.find("work", "workArrangementNo", no), "status"));
        assertEquals("按期完成", str(server.find("workSummary", "workArrangementNo", no), "workSummaryContent"));
        // Summarising marks every message about this work as finished.
        assertTrue(server.table("message").stream().filter(m -> str(m, "recordNo").equals(no)).allMatch(m -> str(m, "finishStatus").equals("Y")));
        // A fresh activity built from the same intent shows the summary as loaded from the server,
        // not as typed.
        WorkExamineActivity again = Robolectric.buildActivity(WorkExamineActivity.class, exam.getIntent()).setup().get();
        waitUntil("summary shown", () -> "按期完成".equals(again.summaryContent.getText().toString()));
        assertEquals(View.VISIBLE, again.workSummaryFinishLayout.getVisibility());
    }

    @Test
    public void rulesTheJobsRestOn() throws Exception {
        // a plan date left unpicked keeps the date screen open
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPlanDateActivity.class);
        // Starts the date screen directly with an empty common_bun bundle, so its one row has no
        // date picked.
        intent.putExtra("common_bun", new Bundle());
        WorkPlanDateActivity dates = Robolectric.buildActivity(WorkPlanDateActivity.class, intent).setup().get();
        clickText(dates.navigationBar, "确定");
        assertEquals("您有未选择的日期", ShadowToast.getTextOfLatestToast());
        assertFalse(dates.isFinishing());

        // overdue unfinished work is tinted in the assignee's list
        TestSupport.loginAs(ADMIN, ADMIN_PW);
        // A plan date in the past makes the work overdue while it is unfinished.
        arrange("过期工作", WANG, "2020-1-1");
        WorkActivity work = openWork(WANG, WANG_PW);
        waitUntil("to handle", () -> count(work.waitHandlerRecyclerView) > 0);
        assertEquals("工作名称  过期工作", text(work.waitHandlerRecyclerView, 0, R.id.tv_item_work_name));
        // The row's background is a plain ColorDrawable; the color is compared as an ARGB int.
        assertEquals(0xffffc5b8, ((ColorDrawable) row(work.waitHandlerRecyclerView, 0).getBackground()).getColor());

        // work arranged below the top unit is passed once, by its creator, before the summary
        String once = arrange("一级审核", ZHOU, "2030-7-1");
        TestSupport.loginAs(ZHOU, ZHOU_PW);
        // handIn reads the current account, so ZHOU, the assignee, logs in first.
        handIn(once);
        // examine logs in again as WANG; here the creator passes at the first level.
        WorkExamineActivity exam = examine(WANG, WANG_PW, "一级审核");
        passButton(exam).performClick();
        waitUntil("passed", () -> exam.workSummaryLayout.getVisibility() == View.VISIBLE);
        // A single pass is enough here, and the second level stays N.
        assertEquals("Y/N", str(entries(once).get(0), "auditStatus") + "/" + str(entries(once).get(0), "secondAuditStatus"));
    }

    // ---------------------------------------------------------------- as a user drives it

    /** Logs in and opens 工作布置 from the home grid. */
    private static WorkActivity openWork(String user, String pass) throws Exception {
        TestSupport.loginAs(user, pass);
        // fromHome taps the home grid item labelled 工作布置 and returns a controller for the
        // WorkActivity it starts.
        return fromHome("工作布置", WorkActivity.class).get();
    }

    /** Opens the newest work of 待审核, named name, with its one handed-in entry. */
    private static WorkExamineActivity examine(String user, String pass, String name) throws Exception {
        WorkActivity work = openWork(user, pass);
        click(work.findViewById(R.id.rl_tv_work_examine));
        // Matches by name on the top row, so the named work must be the newest in 待审核.
        waitUntil("to examine", () -> count(work.workExamineRecyclerView) > 0
                && text(work.workExamineRecyclerView, 0, R.id.tv_item_create_time_examine).equals("工作名称  " + name));
        row(work.workExamineRecyclerView, 0).performClick();
        WorkExamineActivity exam = follow(work, WorkExamineActivity.class);
        // The adapter may still be null while loading. Callers seed one person and one date, so
        // exactly one finished entry is expected.
        waitUntil("finished entries", () -> exam.recyclerView.getAdapter() != null && exam.recyclerView.getAdapter().getItemCount() == 1);
        return exam;
    }

    private static View passButton(WorkExamineActivity exam) {
        // The pass control sits on the first entry row; tests read its visibility and its
        // activated state.
        return row(exam.recyclerView, 0).findViewById(R.id.ll_work_finish_list_button);
    }

    private static void setDate(RecyclerView rv, int pos, int year, int month0, int day) {
        row(rv, pos).findViewById(R.id.rl_selected_time).performClick();
        // date takes the month one-based, hence month0 + 1.
        date(year, month0 + 1, day);
    }

    /** Waits for the unit list, then names the units shown checked. */
    private String checkedUnits(RecyclerView rv) {
        // Waits until every department is listed, so the scan below never reads a list that is
        // still loading.
        waitUntil("units", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == server.table("department").size());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A unit counts as checked when its status icon is selected. Names are joined with a
            // leading space in list order.
            if (row(rv, i).findViewById(R.id.iv_responsibility_unit_status).isSelected()) names.append(' ').append(text(rv, i, R.id.tv_responsibility_unit));
        }
        // Trim drops the leading space; no checked unit gives an empty string.
        return names.toString().trim();
    }

    // ---------------------------------------------------------------- records made through the app's own API

    private static String arrange(String name, String person, String... dates) throws Exception {
        // A fresh number from getTradeNumber("PW") becomes the workArrangementNo. It is returned
        // as the key that tests look records up by.
        String no = api().getTradeNumber("PW").execute().body().getMSG_BODY().getResult();
        NewWorkRequest.MSGBODYBean.WorkArrangementBean w = new NewWorkRequest.MSGBODYBean.WorkArrangementBean();
        w.setWorkArrangementNo(no);
        w.setWaName(name);
        // Urgency and type are fixed for every seeded work; only name, person and dates vary.
        w.setWaUrgency("EMERGENCY_YES");
        w.setWaType("PRODUCTION");
        w.setWaPersonLiable(person);
        // Dates are comma-joined, the same way the new-work form stores them.
        w.setPlanFinishDate(String.join(",", dates));
        NewWorkRequest r = new NewWorkRequest();
        r.setMSG_BODY(new NewWorkRequest.MSGBODYBean());
        r.getMSG_BODY().setWorkArrangement(w);
        // One finish entry per date, all for the one person, as the form makes them (persons ×
        // dates).
        for (String d : dates) r.getMSG_BODY().getFinishList().add(new NewWorkRequest.MSGBODYBean.FinishListBean(no, d, person));
        // The tests treat RET_CODE 000000 as success, so a refused save fails the calling test
        // here.
        assertEquals("000000", api().saveWork(r).execute().body().getSYS_HEAD().getRET().getRET_CODE());
        return no;
    }

    /** The logged-in assignee hands in every entry of no with one attachment, report.jpg. */
    private static void handIn(String no) throws Exception {
        // A separate trade number names the upload batch; finish entries point to it through
        // uploadFileNo.
        String upload = api().getTradeNumber("PW").execute().body().getMSG_BODY().getResult();
        // Three bytes under the name report.jpg, which j35 later downloads and measures.
        api().uploadFiles(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", "report.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3})).build().parts(), "PW", upload).execute();
        WorkHandlerRequest q = new WorkHandlerRequest();
        q.setMSG_BODY(new WorkHandlerRequest.MSGBODYBean());
        q.getMSG_BODY().setWorkArrangementNo(no);
        // Lists only the entries of the logged-in account, so the caller must log in as the
        // assignee first.
        q.getMSG_BODY().setWorkingPerson(UserConfig.getInstance().getAcctNo());
        for (WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean e : api().getWorkFinishList(q).execute().body().getMSG_BODY().getResult().getList()) {
            // Each entry is saved on its own, all sharing the one upload batch.
            assertEquals("000000", saveFinish(no, e.getSeqNo(), upload));
        }
    }

    private static String saveFinish(String no, int seqNo, String upload) throws Exception {
        WorkSaveRequest.MSGBODYBean.FinishListBean b = new WorkSaveRequest.MSGBODYBean.FinishListBean();
        b.setSeqNo(seqNo);
        b.setWorkArrangementNo(no);
        b.setUploadFileNo(upload);
        WorkSaveRequest save = new WorkSaveRequest();
        save.setMSG_BODY(new WorkSaveRequest.MSGBODYBean());
        save.getMSG_BODY().getFinishList().add(b);
        // code returns the RET_CODE of the executed call, which handIn compares with 000000.
        return code(api().workHandlerSave(save));
    }

    private List<JsonObject> entries(String no) {
        List<JsonObject> out = new ArrayList<>();
        // A linear scan of the workFinish table; entries come back in table order.
        for (JsonObject f : server.table("workFinish")) if (str(f, "workArrangementNo").equals(no)) out.add(f);
        return out;
    }

    private boolean hasEntry(JsonObject work, String acct, String finishStatus) {
        // True when the work has an entry for acct with the given finishStatus, used to count
        // unfinished work for ADMIN.
        return entries(str(work, "workArrangementNo")).stream().anyMatch(f -> str(f, "workingPerson").equals(acct) && str(f, "finishStatus").equals(finishStatus));
    }
}
