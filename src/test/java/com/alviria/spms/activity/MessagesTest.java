/*
 * Exercises the notice, message, push-open and search screens against the StubServer obtained in
 * setUp, with toasts reset before each test. Tests log in through TestSupport, seed or strip rows
 * in the server's tables, and then build each started screen with Robolectric from the Intent that
 * assertNext reports. List contents and counts arrive asynchronously, so they are polled with
 * waitUntil before rows are read by position.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.assertNext;
import static com.alviria.spms.TestSupport.choose;
import static com.alviria.spms.TestSupport.count;
import static com.alviria.spms.TestSupport.findText;
import static com.alviria.spms.TestSupport.home;
import static com.alviria.spms.TestSupport.row;
import static com.alviria.spms.TestSupport.text;
import static com.alviria.spms.TestSupport.waitUntil;
import static com.alviria.spms.server.StubServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.HomeModel;
import com.alviria.spms.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Notices, messages, push-open and search (J11–J14), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Tests use this one server to seed rows and to inspect the results.
        server = TestSupport.server();
        // The reset keeps an earlier toast from satisfying a later assertNull on the latest toast.
        ShadowToast.reset();
    }

    @Test
    public void j11_noticesFromHomeOpenAndRead() throws Exception {
        TestSupport.loginAs("sunqi", "Sunqi@2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home finds the grid entry by its title, and its number is the unread count.
        HomeModel entry = home(main, "通知公告");
        waitUntil("unread notices", () -> "3".equals(entry.getNumber()));
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class, assertNext(main, MessageActivity.class)).setup();
        MessageActivity notices = c.get();
        waitUntil("notices", () -> count(notices.recyclerView) == 3);
        assertEquals("安全生产月活动方案", text(notices.recyclerView, 0, R.id.tv_message_name));
        assertEquals("活动通知", text(notices.recyclerView, 0, R.id.tv_message_type));
        // The sender and the time are joined by one space.
        assertEquals("系统管理员 2024-06-01 08:30:00", text(notices.recyclerView, 0, R.id.tv_message_notify_person_date));
        assertEquals(View.VISIBLE, row(notices.recyclerView, 0).findViewById(R.id.tv_notice_isRead).getVisibility());

        row(notices.recyclerView, 0).performClick();
        InfoDetailsActivity details = Robolectric.buildActivity(InfoDetailsActivity.class, assertNext(notices, InfoDetailsActivity.class)).setup().get();
        // The notice body arrives through loadDataWithBaseURL, which is polled until it happens.
        waitUntil("notice html", () -> shadowOf(details.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(details.webView).getLastLoadDataWithBaseURL().data.contains("安全知识竞赛"));

        // Pausing and resuming reloads the list, and the opened notice is now shown as read.
        c.pause().resume();
        waitUntil("read", () -> row(notices.recyclerView, 0).findViewById(R.id.tv_notice_isRead).getVisibility() == View.GONE);
        // Only the opened notice changes, and the second one stays unread.
        assertEquals(View.VISIBLE, row(notices.recyclerView, 1).findViewById(R.id.tv_notice_isRead).getVisibility());
    }

    @Test
    public void j12_messagesListDeleteHandleAndSee() throws Exception {
        TestSupport.loginAs("zhaoliu", "Zhaoliu@2024");
        // The account's seeded messages are removed, so the list holds exactly the three added
        // here.
        server.table("message").removeIf(m -> str(m, "acctNo").equals("zhaoliu"));
        // A work row with the same number lets the handle and see paths find the arrangement.
        String workNo = server.nextNo("PW");
        JsonObject work = new JsonObject();
        work.addProperty("workArrangementNo", workNo);
        work.addProperty("waName", "J12 消防通道清理");
        server.table("work").add(work);
        server.addMessage("zhaoliu", "work", workNo, "工作安排", "J12 消防通道清理", null);
        server.addMessage("zhaoliu", "education", "EDU1", "教育培训", "安全培训", null);
        server.addMessage("zhaoliu", "accident", "EXP1", "事故快报", "待删除", null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeModel entry = home(main, "消息");
        waitUntil("unread messages", () -> "3".equals(entry.getNumber()));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, assertNext(main, NewsActivity.class)).setup().get();
        waitUntil("messages", () -> count(news.recyclerView) == 3);
        // The last message added appears in row 0.
        assertEquals("事故快报", text(news.recyclerView, 0, R.id.tv_info_name));
        assertEquals("事故快报", text(news.recyclerView, 0, R.id.tv_info_type));
        assertEquals("教育培训", text(news.recyclerView, 1, R.id.tv_info_type));

        // long press → 删除
        row(news.recyclerView, 0).performLongClick();
        // choose picks the item from the dialog that the long press opened.
        choose("删除");
        waitUntil("deleted", () -> count(news.recyclerView) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete also removes the row on the server.
        assertNull(server.find("message", "title", "事故快报"));

        // unhandled: 处理 opens the work screen
        row(news.recyclerView, 1).performClick();
        // After the delete, row 1 is the work message.
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, assertNext(news, MessageDetailsActivity.class)).setup().get();
        waitUntil("message", () -> "J12 消防通道清理".equals(details.messageContent.getText().toString()));
        findText(details.navigationBar, "处理").performClick();
        Robolectric.buildActivity(WorkActivity.class, assertNext(details, WorkActivity.class)).setup();
        // Opening a message and handling it leaves the message READ on the server.
        assertEquals("READ", str(server.find("message", "recordNo", workNo), "readStatus"));

        // handled: 查看 opens the arrangement's audit screen
        server.finishMessages("work", workNo);
        // The same row, now finished, gets the handled suffix and loses its 处理 button.
        row(news.recyclerView, 1).performClick();
        MessageDetailsActivity done = Robolectric.buildActivity(MessageDetailsActivity.class, assertNext(news, MessageDetailsActivity.class)).setup().get();
        waitUntil("handled", () -> "J12 消防通道清理 [已处理]".equals(done.messageContent.getText().toString()));
        assertNull(findText(done.navigationBar, "处理"));
        findText(done.navigationBar, "查看").performClick();
        Intent see = assertNext(done, WorkExamineActivity.class);
        // The work number travels in the "common_data" extra.
        assertEquals(workNo, see.getStringExtra("common_data"));
        WorkExamineActivity examine = Robolectric.buildActivity(WorkExamineActivity.class, see).setup().get();
        waitUntil("work shown", () -> "J12 消防通道清理".equals(((TextView) examine.findViewById(R.id.ed_input_work_name_modify_examine)).getText().toString()));
    }

    @Test
    public void j13_pushOpenedGoesToMessagesOrLogin() throws Exception {
        TestSupport.loginAs("zhaoliu", "Zhaoliu@2024");
        Application app = RuntimeEnvironment.getApplication();
        // With isToHome set and a token held, opening a push leads to NewsActivity.
        UserConfig.getInstance().setIsToHome(true);
        Intent started = push(app);
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        // The push is opened from a receiver, outside any activity, so NEW_TASK is set, and the
        // notification title is passed along as an extra.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("标题", started.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without a token, the same push leads to LoginActivity and shows a login prompt toast.
        UserConfig.getInstance().clearToken();
        assertEquals(LoginActivity.class.getName(), push(app).getComponent().getClassName());
        assertEquals("请您先登录!", ShadowToast.getTextOfLatestToast());
        // The flag is set back afterwards.
        UserConfig.getInstance().setIsToHome(false);

        // other actions only log
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j14_searchEnterWithTextAndEmpty() throws Exception {
        TestSupport.loginAs("zhaoliu", "Zhaoliu@2024");
        InfoSearchActivity info = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        EditText et = info.searchView.findViewById(R.id.et_search);
        // The surrounding spaces are trimmed before the search text is shown.
        et.setText("  消防  ");
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("消防", ShadowToast.getTextOfLatestToast());
        MessageSearchActivity message = Robolectric.buildActivity(MessageSearchActivity.class).setup().get();
        ((EditText) message.searchView.findViewById(R.id.et_search)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("您还没有输入呢", ShadowToast.getTextOfLatestToast());
    }

    /** A message gone from the server by the time 删除 is chosen ("211012") is passed over silently. */
    @Test
    public void deleteOfGoneMessageIsSilent() throws Exception {
        TestSupport.loginAs("zhaoliu", "Zhaoliu@2024");
        server.table("message").removeIf(m -> str(m, "acctNo").equals("zhaoliu"));
        server.addMessage("zhaoliu", "inspect", "IR1", "隐患排查", "已被删除", null);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitUntil("messages", () -> count(news.recyclerView) == 1);
        row(news.recyclerView, 0).performLongClick();
        // The message is removed after the long-press menu opens but before 删除 is chosen.
        server.table("message").removeIf(m -> str(m, "acctNo").equals("zhaoliu"));
        ShadowToast.reset();
        choose("删除");
        // The dialog closing marks the reply as handled.
        waitUntil("reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The row stays in the list and no toast appears.
        assertEquals(1, count(news.recyclerView));
    }

    private static Intent push(Application app) {
        // The broadcast is limited to the app's package. Idling lets the receiver run, and the
        // result is the next started activity, or null when none was started.
        Intent i = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        i.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "标题");
        app.sendBroadcast(i);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
