/*
 * Drives the hazard-rectification screens under Robolectric from the home grid against the shared
 * StubServer, then checks what they wrote to the server's improve, improveRecord and message
 * tables. Before each test, setUp clears the Statics list-refresh flags, grants CAMERA and logs in
 * as ADMIN. After each test, tearDown empties the rectification tables. Helpers build prior state
 * directly through api(): reportedRecord inserts an inspection plan and record, order saves an
 * order, submitted adds a record with a photo, and audit builds an audit request. Several helpers
 * switch the logged-in user, so each test depends on the login the previous helper left behind.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.addPhoto;
import static com.alviria.spms.TestSupport.api;
import static com.alviria.spms.TestSupport.choose;
import static com.alviria.spms.TestSupport.click;
import static com.alviria.spms.TestSupport.clickRow;
import static com.alviria.spms.TestSupport.clickText;
import static com.alviria.spms.TestSupport.code;
import static com.alviria.spms.TestSupport.count;
import static com.alviria.spms.TestSupport.date;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.entity.request.RectifyCommitRequest;
import com.alviria.spms.entity.request.RectifyExamineRequest;
import com.alviria.spms.entity.request.RectifySaveRequest;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.Statics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Hidden-danger rectification (J24–J30), driven from the home grid against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RectifyTest {
    /**
     * Credentials of the three server users the tests switch between. Each list screen filters by
     * the logged-in user, so the same order shows up differently per login.
     */
    private static final String ADMIN = "admin", ADMIN_PW = "Admin@2024", WANG = "wangwu", WANG_PW = "Wangwu@2024";
    private static final String ZHAO = "zhaoliu", ZHAO_PW = "Zhaoliu@2024";
    /**
     * The shared server from TestSupport.server(); the static helper save reaches the same
     * instance through that call to look up users.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // These flags are static, so they are cleared here; otherwise j27's check that editing
        // sets isRectifyListRefresh could pass on a value left by an earlier test.
        Statics.isRectifyListRefresh = Statics.isWaitListRefresh = Statics.isExamineListRefresh = Statics.isPatrolHandlerListRefresh = false;
        // Granted up front for the photo steps that several forms go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // ADMIN is the default login; submitted logs back in as ADMIN before returning, so later
        // steps can rely on it.
        loginAs(ADMIN, ADMIN_PW);
    }

    /** Leaves the shared server without this test's orders, records and messages. */
    @After
    public void tearDown() {
        // Only improve and improveRecord rows are dropped; messages are removed just where their
        // modal field equals "improve", so messages of other modules stay.
        server.table("improve").clear();
        server.table("improveRecord").clear();
        server.table("message").removeIf(m -> str(m, "modal").equals("improve"));
    }

    /**
     * Hands a reported inspection record over to rectification from the patrol list. The unit
     * stored is "2", taken from the inspectUnit that reportedRecord puts on the record. The date
     * picked as 2030/3/1 is stored unpadded as "2030-3-1", and the status starts at NOT_IMPROVE.
     */
    @Test
    public void j24_handInspectionOver() throws Exception {
        // The new record is the only one with an item to rectify, so it must be row 0 of the
        // patrol list.
        String no = reportedRecord();
        ActivityController<PatrolActivity> patrol = fromHome("隐患排查", PatrolActivity.class);
        RecyclerView records = patrol.get().waitPatrolRecyclerView;
        waitUntil("records", () -> count(records) > 0);
        assertEquals(no, text(records, 0, R.id.tv_item_patrol_odd_number));
        click(row(records, 0).findViewById(R.id.ll_to_rectification));
        PatrolToRectifyActivity form = follow(patrol.get(), PatrolToRectifyActivity.class);
        assertEquals(no, form.oddNumber.getText().toString());
        assertEquals("生产一车间", form.company.getText().toString());
        form.inputUnqualified.setText("灭火器过期");
        click(form.findViewById(R.id.rl_initiator_patrol));
        pick(form, RectifyPersonActivity.class, p -> choosePerson(p, "王五*"));
        form.patrolPosition.setText("二号库房");
        click(form.findViewById(R.id.rl_term_patrol));
        date(2030, 3, 1);
        form.rectificationDescribe.setText("更换灭火器");
        addPhoto(form, row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(form.findViewById(R.id.rectify_commit_patrol));
        waitUntil("handed over", form::isFinishing);

        JsonObject o = server.find("improve", "inspectRecordNo", no);
        assertEquals("wangwu/2/2030-3-1/NOT_IMPROVE", str(o, "improveSponsor") + "/" + str(o, "responsibleUnit") + "/" + str(o, "improveDate") + "/" + str(o, "auditStatus"));
        // The form's photo is filed under the new order's improveNo, not under the inspection
        // number.
        assertEquals(1, server.files(str(o, "improveNo")).size());
        assertEquals(1, messages("improve", WANG, no, "N"));
        // Pausing and resuming makes the list reload; the handed-over record no longer qualifies
        // and the list empties.
        patrol.pause().resume();
        waitUntil("record left the patrol list", () -> count(records) == 0);
    }

    /**
     * Issues 21 orders from ADMIN to ADMIN, so each one appears both in the sponsor's 待整改 list and
     * in the issued-orders list. The waiting list shows 20 rows per page, newest first.
     */
    @Test
    public void j25_threeTabsPageAndDelete() throws Exception {
        // Factors run J25-0 to J25-20; the last one issued, J25-20, is expected at the top.
        for (int i = 0; i < 21; i++) order(ADMIN, "J25-" + i, null);
        RectificationActivity list = fromHome("隐患整改", RectificationActivity.class).get();
        // 待整改 (I am the sponsor) loads first, 20 a page; the rest follows at the end of the list
        waitUntil("wait page 1", () -> count(list.rectificationRecyclerView) == 20);
        assertEquals("隐患因素  J25-20", text(list.rectificationRecyclerView, 0, R.id.tv_item_rectify_rectification_describe));
        // Reaching the end fetches the second page, which holds only the 21st order.
        scrollToEnd(list.rectificationRecyclerView);
        waitUntil("wait page 2", () -> count(list.rectificationRecyclerView) == 21);

        // Switching tabs hides the 待整改 refresh layout, so only the issued list is visible.
        click(list.findViewById(R.id.rl_rectify_examine));
        assertEquals(View.GONE, list.findViewById(R.id.wait_rectify_RefreshLayout).getVisibility());
        waitUntil("issued orders", () -> count(list.recyclerView) == 20);
        // A long press opens the row menu; picking 删除 removes the newest order, so J25-19 moves to
        // the top and the server table drops from 21 to 20.
        row(list.recyclerView, 0).performLongClick();
        choose("删除");
        waitUntil("deleted", () -> "隐患因素  J25-19".equals(text(list.recyclerView, 0, R.id.tv_item_rectify_rectification_describe)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, server.table("improve").size());

        click(list.findViewById(R.id.rl_rectify_examine_layout));
        // No record has been submitted for any order, so the audit tab lists them with the
        // not-yet-rectified status.
        waitUntil("audit list", () -> count(list.rectifyExamineRecyclerView) == 20);
        assertEquals("未整改", text(list.rectifyExamineRecyclerView, 0, R.id.tv_rectify_examine_status));
    }

    /**
     * Checks the new-order form's validation order. With only the factor filled, the handler check
     * fires first. With every field filled but no photo, the photo check fires. With a photo
     * added, the commit goes through.
     */
    @Test
    public void j26_newOrderRefusedUntilCompleteThenCommitted() throws Exception {
        ActivityController<RectificationActivity> list = fromHome("隐患整改", RectificationActivity.class);
        clickText(list.get().navigationBar, "新建");
        NewRectifyActivity form = follow(list.get(), NewRectifyActivity.class);
        form.inputUnqualified.setText("J26 配电箱未接地");
        click(form.findViewById(R.id.rectify_commit));
        assertEquals("请选择经办人", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rl_initiator));
        pick(form, RectifyPersonActivity.class, p -> choosePerson(p, "王五*"));
        click(form.findViewById(R.id.rl_company));
        pick(form, RectifyUnitActivity.class, u -> chooseUnit(u, "生产二车间"));
        form.rectifyPosition.setText("配电室");
        click(form.findViewById(R.id.rl_term));
        date(2030, 1, 15);
        form.rectificationDescribe.setText("加装接地线");
        click(form.findViewById(R.id.rectify_commit));
        assertEquals("请选择需要上传的图片", ShadowToast.getTextOfLatestToast());
        addPhoto(form, row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(form.findViewById(R.id.rectify_commit));
        waitUntil("committed", form::isFinishing);

        JsonObject o = server.find("improve", "disqualifyFactor", "J26 配电箱未接地");
        String no = str(o, "inspectRecordNo");
        // An order with no inspection record gets a DM number that serves both as its
        // inspectRecordNo and as its improveNo.
        assertTrue(no.startsWith("DM") && no.equals(str(o, "improveNo")));
        assertEquals("王五/生产二车间/2030-1-15/配电室", str(o, "improveSponsorName") + "/" + str(o, "responsibleUnitName") + "/" + str(o, "improveDate") + "/" + str(o, "location"));
        // The photo is filed under that shared number.
        assertEquals(1, server.files(no).size());
        assertEquals(1, messages("improve", WANG, no, "N"));
        list.pause().resume();
        waitUntil("shown under 整改单", () -> count(list.get().recyclerView) == 1);
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.v_rectify_examine_line).getVisibility());
    }

    /**
     * Edits an order linked to an inspection record. The responsible unit is locked because the
     * record already supplies one. The factor, handler and deadline can still change, and the
     * change moves the notification to the new handler.
     */
    @Test
    public void j27_editOrderRaisedFromInspection() throws Exception {
        String no = reportedRecord();
        order(WANG, "J27 原因素", no);
        RectificationActivity list = fromHome("隐患整改", RectificationActivity.class).get();
        click(list.findViewById(R.id.rl_rectify_examine));
        waitUntil("issued orders", () -> count(list.recyclerView) == 1);
        row(list.recyclerView, 0).performClick();
        ModifyRectificationActivity edit = follow(list, ModifyRectificationActivity.class);
        waitUntil("loaded", () -> "J27 原因素".equals(edit.inputUnqualified.getText().toString()));
        assertEquals(no + "/王五/生产一车间", edit.oddNumbers.getText() + "/" + edit.initiator.getText() + "/" + edit.company.getText());
        click(edit.findViewById(R.id.rl_modify_company));
        // The toast appears and no unit picker opens, so the unit stays at the record's "2".
        assertEquals("检查单号已经带有责任单位了,不能再进行选择!", ShadowToast.getTextOfLatestToast());
        edit.inputUnqualified.setText("J27 新因素");
        click(edit.findViewById(R.id.rl_modify_initiator));
        pick(edit, RectifyPersonActivity.class, p -> choosePerson(p, "赵六*"));
        click(edit.findViewById(R.id.rl_modify_term));
        date(2030, 5, 20);
        click(edit.findViewById(R.id.btn_modify_rectify_commit));
        waitUntil("updated", edit::isFinishing);

        JsonObject o = server.find("improve", "inspectRecordNo", no);
        assertEquals("J27 新因素/zhaoliu/2030-5-20/2", str(o, "disqualifyFactor") + "/" + str(o, "improveSponsor") + "/" + str(o, "improveDate") + "/" + str(o, "responsibleUnit"));
        // After reassignment, WANG's message for this order counts under "Y" while ZHAO has one
        // under "N".
        assertEquals(1, messages("improve", WANG, no, "Y"));
        assertEquals(1, messages("improve", "zhaoliu", no, "N"));
        // setUp cleared this flag, so true here can only come from this edit.
        assertTrue(Statics.isRectifyListRefresh);
    }

    /**
     * Logs in as the order's handler, fills the rectification record and submits it. The first
     * submit lacks a unit and is refused with a toast; the second has a unit and a photo and goes
     * through, moving the order to NOT_AUDIT.
     */
    @Test
    public void j28_submitRectificationRecord() throws Exception {
        String no = order(WANG, "J28 护栏缺失", null);
        loginAs(WANG, WANG_PW);
        ActivityController<RectificationActivity> list = fromHome("隐患整改", RectificationActivity.class);
        RecyclerView waiting = list.get().rectificationRecyclerView;
        waitUntil("to rectify", () -> count(waiting) == 1);
        row(waiting, 0).performClick();
        RectificationDetailsActivity form = follow(list.get(), RectificationDetailsActivity.class);
        form.inputSituation.setText("已加装护栏");
        form.inputCapital.setText("800");
        click(form.findViewById(R.id.rl_rectification_complete_date));
        date(2030, 1, 10);
        form.inputRectificationPerson.setText("王五");
        click(form.findViewById(R.id.btn_rectification_commit));
        assertEquals("请选择整改单位", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.rl_rectification_unit));
        pick(form, RectifyUnitActivity.class, u -> chooseUnit(u, "生产一车间"));
        addPhoto(form, row(form.recyclerView, 0).findViewById(R.id.iv_common_selected_imageView));
        click(form.findViewById(R.id.btn_rectification_commit));
        waitUntil("submitted", form::isFinishing);

        assertEquals("NOT_AUDIT", str(server.find("improve", "inspectRecordNo", no), "auditStatus"));
        JsonObject r = server.find("improveRecord", "inspectRecordNo", no);
        // The record's improveDate 2030-1-1 is the deadline that save() fixed on the order, not
        // the finish date entered on the form.
        assertEquals("已加装护栏/800/2030-1-10/王五/生产一车间/2030-1-1", str(r, "improveSituation") + "/" + str(r, "governanceFunds") + "/"
                + str(r, "improveFinishDate") + "/" + str(r, "improvePersonName") + "/" + str(r, "improveUnitName") + "/" + str(r, "improveDate"));
        // The record's photo is filed under the record's own improveRecordNo.
        assertEquals(1, server.files(str(r, "improveRecordNo")).size());
        assertEquals(1, messages("improve", WANG, no, "Y"));
        list.pause().resume();
        // A submitted order no longer waits for rectification, so the reload empties 待整改.
        waitUntil("left 待整改", () -> count(waiting) == 0);
    }

    /**
     * Two-level audit. Orders submitted by ZHAO's unit are first audited by ZHAO, and only after a
     * first-level pass does ADMIN, the publisher, get to audit them. The list is newest first, so
     * the sent-back order is row 0 and the passed one is row 1.
     */
    @Test
    public void j29_auditFirstByTheUnitLeaderThenByThePublisher() throws Exception {
        String passed = submitted("J29 通过"), sentBack = submitted("J29 退回");
        // the top unit waits for the responsible unit's leader
        RectificationActivity top = audits(ADMIN, ADMIN_PW, 2);
        assertEquals(passed + "/未审核", text(top.rectifyExamineRecyclerView, 1, R.id.tv_item_rectify_examine_odd_number)
                + "/" + text(top.rectifyExamineRecyclerView, 1, R.id.tv_rectify_examine_status));
        // Before the first level, ADMIN sees the row but has no audit button.
        assertEquals(View.GONE, auditButton(top, 1).getVisibility());

        RectificationActivity leader = audits(ZHAO, ZHAO_PW, 2);
        assertEquals(View.VISIBLE, auditButton(leader, 1).getVisibility());
        click(auditButton(leader, 1));
        RectifyExamineActivity pass = follow(leader, RectifyExamineActivity.class);
        pass.inputOpinion.setText("整改合格");
        click(pass.findViewById(R.id.btn_rectify_examine_commit));
        waitUntil("first level passed", pass::isFinishing);
        JsonObject o = server.find("improve", "inspectRecordNo", passed);
        // A first-level pass only sets firstAuditStatus; auditStatus stays NOT_AUDIT until the
        // second level.
        assertEquals("NOT_AUDIT/PASS", str(o, "auditStatus") + "/" + str(o, "firstAuditStatus"));

        click(auditButton(leader, 0));
        RectifyExamineActivity back = follow(leader, RectifyExamineActivity.class);
        // Choosing not to adopt reveals the deadline row, and submitting is refused until a new
        // deadline is picked.
        click(back.findViewById(R.id.tv_no_adopt));
        assertEquals(View.VISIBLE, back.relativeLayout.getVisibility());
        back.inputOpinion.setText("未整改到位");
        click(back.findViewById(R.id.btn_rectify_examine_commit));
        assertEquals("请选择整改期限", ShadowToast.getTextOfLatestToast());
        click(back.relativeLayout);
        date(2030, 6, 30);
        click(back.findViewById(R.id.btn_rectify_examine_commit));
        waitUntil("sent back", back::isFinishing);
        JsonObject b = server.find("improve", "inspectRecordNo", sentBack);
        // Sending back returns the order to NOT_IMPROVE with the new deadline and marks the record
        // NOT_PASS.
        assertEquals("NOT_IMPROVE/2030-6-30", str(b, "auditStatus") + "/" + str(b, "improveDate"));
        assertEquals("NOT_PASS", str(server.find("improveRecord", "inspectRecordNo", sentBack), "auditStatus"));
        assertEquals(1, messages("improve", ZHAO, sentBack, "N"));

        // then the publisher audits the passed one a second time
        top = audits(ADMIN, ADMIN_PW, 2);
        // Only the first-level-passed order gets ADMIN's button; the sent-back one has none.
        assertEquals(View.VISIBLE, auditButton(top, 1).getVisibility());
        assertEquals(View.GONE, auditButton(top, 0).getVisibility());
        click(auditButton(top, 1));
        RectifyExamineActivity second = follow(top, RectifyExamineActivity.class);
        second.inputOpinion.setText("复核合格");
        click(second.findViewById(R.id.btn_rectify_examine_commit));
        waitUntil("second level passed", second::isFinishing);
        assertEquals("PASS", str(o, "auditStatus"));
        JsonObject r = server.find("improveRecord", "inspectRecordNo", passed);
        // The record keeps both auditors: the first level in auditPersonName and the publisher in
        // secondAuditPersonName.
        assertEquals("赵六/系统管理员", str(r, "auditPersonName") + "/" + str(r, "secondAuditPersonName"));
        RectificationActivity after = audits(ADMIN, ADMIN_PW, 2);
        assertEquals("已通过", text(after.rectifyExamineRecyclerView, 1, R.id.tv_rectify_examine_status));
        assertEquals(View.GONE, auditButton(after, 1).getVisibility());

        loginAs(ZHAO, ZHAO_PW);
        RectificationActivity sponsor = fromHome("隐患整改", RectificationActivity.class).get();
        waitUntil("back in 待整改", () -> count(sponsor.rectificationRecyclerView) == 1);
        // The sent-back order is back in the handler's 待整改 list, showing the deadline set at
        // rejection.
        assertEquals("整改期限  2030-6-30", text(sponsor.rectificationRecyclerView, 0, R.id.tv_item_rectify_rectification_term));
    }

    /**
     * An order whose sponsor is ADMIN in the top unit is audited in one step. The button shows at
     * once, a single pass sets PASS, and secondAuditPersonName stays empty.
     */
    @Test
    public void j29_ownOrderOfTheTopUnitIsAuditedOnce() throws Exception {
        String own = order(ADMIN, "J29 本部", null);
        // "000000" is the success code that every api() call in these tests is checked against.
        assertEquals("000000", code(api().rectifyCommit(record(own))));
        RectificationActivity top = audits(ADMIN, ADMIN_PW, 1);
        assertEquals(View.VISIBLE, auditButton(top, 0).getVisibility());
        click(auditButton(top, 0));
        RectifyExamineActivity pass = follow(top, RectifyExamineActivity.class);
        pass.inputOpinion.setText("整改合格");
        click(pass.findViewById(R.id.btn_rectify_examine_commit));
        waitUntil("passed", pass::isFinishing);
        assertEquals("PASS", str(server.find("improve", "inspectRecordNo", own), "auditStatus"));
        assertEquals("系统管理员/", str(server.find("improveRecord", "inspectRecordNo", own), "auditPersonName") + "/"
                + str(server.find("improveRecord", "inspectRecordNo", own), "secondAuditPersonName"));
    }

    /**
     * Builds an audit history through the api: a rejection with a new deadline, a resubmitted
     * record, then passes at both levels. It then checks that the details screen lists both
     * records and that each record's screen shows the auditors that applied to it.
     */
    @Test
    public void j30_auditDetailsAndRecordDetails() throws Exception {
        String no = submitted("J30 管道泄漏");
        loginAs(ZHAO, ZHAO_PW);
        // ZHAO rejects the first record with deadline 2030-7-1. The fixed opinion from audit() is
        // what the first record later shows.
        assertEquals("000000", code(api().examine(audit(no, "NOT_PASS", "2030-7-1"))));
        assertEquals("000000", code(api().rectifyCommit(record(no))));
        assertEquals("000000", code(api().examine(audit(no, "PASS", null))));
        loginAs(ADMIN, ADMIN_PW);
        assertEquals("000000", code(api().examine(audit(no, "PASS", null))));
        RectificationActivity list = audits(ADMIN, ADMIN_PW, 1);
        row(list.rectifyExamineRecyclerView, 0).performClick();
        RectifyExamineDetailsActivity details = follow(list, RectifyExamineDetailsActivity.class);
        waitUntil("records", () -> details.recyclerView.getAdapter() != null && details.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("J30 管道泄漏/赵六/生产二车间/系统管理员", details.rectifyFactor.getText() + "/" + details.agent.getText() + "/"
                + details.responsibilityUnit.getText() + "/" + details.releasePerson.getText());

        row(details.recyclerView, 0).performClick();
        RectifyRecordDetailsActivity first = follow(details, RectifyRecordDetailsActivity.class);
        // The first record carries the order's original deadline 2030-1-1. Only this record had a
        // photo uploaded, by submitted.
        assertEquals("已整改/2030-1-1", first.rectifySituation.getText() + "/" + first.rectifyRecordTerm.getText());
        assertEquals(View.VISIBLE, first.examine.getVisibility());
        assertEquals("返工/赵六", first.examineOpinion.getText() + "/" + first.examinePerson.getText());
        assertEquals(View.GONE, first.secondExamine.getVisibility());
        waitUntil("record photo", () -> first.recyclerView.getAdapter().getItemCount() == 1);
        row(details.recyclerView, 1).performClick();
        RectifyRecordDetailsActivity second = follow(details, RectifyRecordDetailsActivity.class);
        // The second record was made after the rejection, so it carries the rejection's deadline
        // and both auditors.
        assertEquals("2030-7-1", second.rectifyRecordTerm.getText().toString());
        assertEquals("赵六/系统管理员", second.examinePerson.getText() + "/" + second.secondExaminePerson.getText());
        assertEquals(View.VISIBLE, second.secondExamine.getVisibility());
    }

    // ------------------------------------------------------------ setup through the server

    /** A reported inspection record of mine with an item to rectify, as the patrol screens leave it. */
    private String reportedRecord() {
        // The same number is used as the plan's inspectNo and the record's inspectRecordNo, which
        // links the rectification order to both.
        String no = server.nextNo("YHZLJC");
        String plan = "{seqNo:" + server.nextSeq() + ",inspectNo:'" + no + "',inspectName:'消防检查',inspectTypeName:'隐患排查',inspectDate:'2030-1-1',"
                + "inspectDescribe:'月度',inspectUnit:'2',inspectUnitName:'生产一车间',inspectTemplate:'TPL-DANGER-01',publishPerson:'admin',inspectStatus:'APP_INSPECT'}";
        JsonObject rec = new JsonParser().parse(plan).getAsJsonObject();
        // A deep copy goes into the inspect table, because rec is mutated below into the record.
        // Without the copy, the plan row would gain the record fields.
        server.table("inspect").add(rec.deepCopy());
        rec.addProperty("seqNo", server.nextSeq());
        rec.addProperty("inspectRecordNo", no);
        rec.addProperty("workingPerson", ADMIN);
        rec.addProperty("improveStatus", "Improve");
        // A single item with result Improve is what makes the record eligible for handing over.
        rec.add("inspectRecordItem", new JsonParser().parse("[{templateItemNo:'TPL-DANGER-01-1',inspectResult:'Improve',questionDesc:'过期'}]"));
        server.table("inspectRecord").add(rec);
        return no;
    }

    /**
     * Builds a save request with a fresh DM number from the server. The responsible unit is the
     * sponsor's dpNo, and the deadline is fixed at 2030-1-1, which j28 and j30 expect.
     */
    private static RectifySaveRequest save(String sponsor, String factor, String inspectRecordNo) throws Exception {
        RectifySaveRequest r = new RectifySaveRequest();
        RectifySaveRequest.MSGBODYBean b = new RectifySaveRequest.MSGBODYBean();
        r.setMSG_BODY(b);
        b.setImproveNo(api().getTradeNumber("DM").execute().body().getMSG_BODY().getResult());
        b.setInspectRecordNo(inspectRecordNo);
        b.setDisqualifyFactor(factor);
        b.setImproveDate("2030-1-1");
        b.setImproveSponsor(sponsor);
        b.setResponsibleUnit(str(TestSupport.server().user(sponsor), "dpNo"));
        b.setImproveOpinion("限期整改");
        b.setLocation("一号厂房");
        return r;
    }

    /** Issues an order as the logged-in user; its key (the record's number, else the improveNo). */
    private static String order(String sponsor, String factor, String inspectRecordNo) throws Exception {
        // Saves as whoever is logged in. It returns the inspection number when one is given;
        // otherwise it returns the improveNo, which the tests then use as the inspectRecordNo key.
        RectifySaveRequest r = save(sponsor, factor, inspectRecordNo);
        assertEquals("000000", code(api().rectifySave(r)));
        return inspectRecordNo == null ? r.getMSG_BODY().getImproveNo() : inspectRecordNo;
    }

    /**
     * A record with a fresh DM improveRecordNo, unit "2" and the fixed situation 已整改 that j30
     * reads back.
     */
    private static RectifyCommitRequest record(String no) throws Exception {
        RectifyCommitRequest r = new RectifyCommitRequest();
        RectifyCommitRequest.MSGBODYBean b = new RectifyCommitRequest.MSGBODYBean();
        r.setMSG_BODY(b);
        b.setInspectRecordNo(no);
        b.setImproveRecordNo(api().getTradeNumber("DM").execute().body().getMSG_BODY().getResult());
        b.setImproveSituation("已整改");
        b.setGovernanceFunds("100");
        b.setImproveFinishDate("2030-1-2");
        b.setImprovePerson("王五");
        b.setImproveUnit("2");
        return r;
    }

    /**
     * The opinion is fixed; improveDate is passed as null for passes and as the new deadline for
     * rejections.
     */
    private static RectifyExamineRequest audit(String no, String status, String improveDate) {
        RectifyExamineRequest r = new RectifyExamineRequest();
        r.setMSG_BODY(new RectifyExamineRequest.MSGBODYBean());
        r.getMSG_BODY().setInspectRecordNo(no);
        r.getMSG_BODY().setAuditStatus(status);
        r.getMSG_BODY().setAuditOpinion("返工");
        r.getMSG_BODY().setImproveDate(improveDate);
        return r;
    }

    /** An order from admin to 赵六 of 生产二车间, who has handed in a record with a photo; admin is logged in again. */
    private static String submitted(String factor) throws Exception {
        // The order is made while ADMIN is logged in, so ADMIN is its publisher. The record is
        // committed as ZHAO, the sponsor.
        String no = order(ZHAO, factor, null);
        loginAs(ZHAO, ZHAO_PW);
        RectifyCommitRequest r = record(no);
        assertEquals("000000", code(api().rectifyCommit(r)));
        // Three arbitrary bytes labelled image/jpeg are enough for the upload to be recorded under
        // the record number.
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        List<MultipartBody.Part> parts = Collections.singletonList(MultipartBody.Part.createFormData("files", "a.jpg", photo));
        // Filed under the improveRecordNo, so the photo belongs to the record rather than to the
        // order.
        assertEquals("000000", code(api().uploadFiles(parts, "DM", r.getMSG_BODY().getImproveRecordNo())));
        loginAs(ADMIN, ADMIN_PW);
        return no;
    }

    // ------------------------------------------------------------ driving the screens

    /** Logs in and opens the 审核 tab of 隐患整改, waiting for its rows. */
    private static RectificationActivity audits(String user, String pass, int rows) throws Exception {
        // Waits for an exact row count, so extra or missing orders make waitUntil fail rather than
        // pass with the wrong rows.
        loginAs(user, pass);
        RectificationActivity list = fromHome("隐患整改", RectificationActivity.class).get();
        click(list.findViewById(R.id.rl_rectify_examine_layout));
        waitUntil("audit list", () -> count(list.rectifyExamineRecyclerView) == rows);
        return list;
    }

    private static View auditButton(RectificationActivity list, int pos) {
        // The per-row audit button; its visibility shows whether the logged-in user may audit that
        // row at its current level.
        return row(list.rectifyExamineRecyclerView, pos).findViewById(R.id.ll_to_examine);
    }

    private static void choosePerson(RectifyPersonActivity p, String name) {
        // The user list loads asynchronously, so the row is clicked only once the adapter has
        // items; 确定 then returns the choice to the form.
        waitUntil("users", () -> p.recyclerView.getAdapter().getItemCount() > 0);
        clickRow(p.recyclerView, name);
        clickText(p.navigationBar, "确定");
    }

    private static void chooseUnit(RectifyUnitActivity u, String name) {
        // Same pattern for units: wait for the list, click the named row, confirm.
        waitUntil("units", () -> u.recyclerView.getAdapter().getItemCount() > 0);
        clickRow(u.recyclerView, name);
        clickText(u.navigationBar, "确定");
    }
}
