/*
 * Drives the app's core screens under Robolectric against a StubServer and checks what each user
 * action leads to: toasts, the next started activity, saved preferences, UserConfig fields and
 * server records. Tests get a server and a login through TestSupport, then build screens with
 * start, which also marks the privacy policy as agreed, so the first-start dialog appears only in
 * j1. Taps go through click, which idles the main looper after each one, and asynchronous results
 * are polled with waitUntil rather than asserted at once. The account helper clones the admin
 * record for per-test users, so password changes land on the copy and leave admin's password as it
 * was.
 */
package com.alviria.spms.activity;

import static com.alviria.spms.TestSupport.assertNext;
import static com.alviria.spms.TestSupport.follow;
import static com.alviria.spms.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alviria.spms.R;
import com.alviria.spms.StartApp;
import com.alviria.spms.TestSupport;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.Statistics;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Start, login, register, password change, main tabs, home grid, data and user tabs, token expiry, page statistics (J1-J10). */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void j1_firstStartShowsPrivacyDialogAndAgreeIsKept() throws Exception {
        // No AGREE_POLICY flag is written before this launch, since start is not used here, so the
        // app is expected to land on LoginActivity with the privacy dialog showing.
        Activity login = StartApp.launch();
        assertTrue(login instanceof LoginActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策授权提示", text(dialog.findViewById(R.id.tv_title)));
        assertTrue(text(dialog.findViewById(R.id.tv_content)).startsWith("欢迎使用"));
        // The links inside the dialog open their pages while the dialog stays up; follow returns
        // the started activity so its text can be read.
        dialog.findViewById(R.id.tv_dialog_privacy).performClick();
        assertTrue(text(follow(login, PrivacyActivity.class).findViewById(R.id.tv_page_text)).contains("我们收集的信息"));
        dialog.findViewById(R.id.tv_dialog_user_agreement).performClick();
        assertEquals("用户协议", text(follow(login, UserAagreementActivity.class).findViewById(R.id.tv_nav_title)));
        // Agreeing dismisses the dialog and writes AGREE_POLICY into the "file" preferences that
        // prefs reads.
        dialog.findViewById(R.id.btn_dialog_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("AGREE_POLICY", false));
        // On the second launch no new dialog may be created, so the latest dialog must still be
        // the very same object.
        StartApp.launch();
        assertSame("no dialog on the next start", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void j2_loginRefusesBadInputThenOpensMainOrPasswordChange() {
        LoginActivity login = start(LoginActivity.class);
        // The checks fire in a fixed order: agreement first, then an empty user, then an empty
        // password, then the server's answer. Each step fixes one cause so that the next message
        // can show.
        click(login, R.id.btn_login);
        assertToast("请先阅读并同意《用户协议》和《隐私政策》");
        click(login, R.id.iv_check_status);
        click(login, R.id.btn_login);
        assertToast("用户名不能为空");
        login.inputUser.setText("admin");
        click(login, R.id.btn_login);
        assertToast("密码不能为空");
        login.inputPass.setText("Admin@2025");
        click(login, R.id.btn_login);
        // Server refusals reach the toast as the error code followed by its message.
        assertToast("100401 用户名或密码错误");
        login.inputPass.setText("Admin@2024");
        click(login, R.id.btn_login);
        // A good login starts MainActivity, finishes the login screen and leaves the account
        // number and a non-empty token in UserConfig.
        assertNext(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("admin", UserConfig.getInstance().getAcctNo());
        assertFalse(UserConfig.getInstance().getToken().isEmpty());

        // The weak account's password is accepted, but the login leads to ModifyPasswordActivity
        // instead of the main screen.
        LoginActivity weak = start(LoginActivity.class);
        click(weak, R.id.iv_check_status);
        weak.inputUser.setText("weak");
        weak.inputPass.setText("12345678");
        click(weak, R.id.btn_login);
        assertNext(weak, ModifyPasswordActivity.class);
    }

    @Test
    public void j3_registerOnThePhoneThenLogInWithIt() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        click(register, R.id.btn_login);
        assertToast("请先阅读并同意《用户协议》和《隐私政策》");
        click(register, R.id.iv_check_status);
        // A ten-digit number is rejected before either password is looked at.
        register.inputUser.setText("1380013800");
        click(register, R.id.btn_login);
        assertToast("请输入11位手机号码");
        register.inputUser.setText("13800138000");
        register.inputPass.setText("Reg@2024a");
        register.inputEnsurePass.setText("Reg@2024b");
        click(register, R.id.btn_login);
        assertToast("两次输入的密码不一致");
        // The first password has no upper-case letter or symbol and the second has no lower-case
        // letter, and both must trip the same strength message.
        for (String weak : new String[]{"reg20245", "REG@2024A"}) {
            // The toast is reset before each round, so the previous round's toast cannot satisfy
            // this check.
            ShadowToast.reset();
            register.inputPass.setText(weak);
            register.inputEnsurePass.setText(weak);
            click(register, R.id.btn_login);
            assertTrue(weak, ShadowToast.getTextOfLatestToast().startsWith("密码中至少为8位"));
        }
        register.inputPass.setText("Reg@2024a");
        register.inputEnsurePass.setText("Reg@2024a");
        click(register, R.id.btn_login);
        assertToast("注册成功");
        assertTrue(register.isFinishing());
        // The stored RegisterPassword value must not contain the plain password text.
        assertFalse(prefs().getString("RegisterPassword", "").contains("Reg@2024a"));

        LoginActivity again = start(LoginActivity.class);
        click(again, R.id.iv_check_status);
        again.inputUser.setText("13800138000");
        // Reg@2024b only appeared in the rejected mismatch, so it must fail here, showing that the
        // matching pair was registered.
        again.inputPass.setText("Reg@2024b");
        click(again, R.id.btn_login);
        assertToast("密码错误");
        again.inputPass.setText("Reg@2024a");
        click(again, R.id.btn_login);
        // the registered phone logs in as the seed's test account, whose password is weak
        assertNext(again, ModifyPasswordActivity.class);
        assertEquals("test_user", UserConfig.getInstance().getAcctNo());
    }

    @Test
    public void j4_changePasswordFromTheUserTab() throws Exception {
        // The same server object is read again at the end to check the stored password.
        StubServer server = account("core_pw", "Old@2024a");
        TestSupport.loginAs("core_pw", "Old@2024a");
        MainActivity main = start(MainActivity.class);
        // The third tab holds the user page with the change-password entry.
        click(main, R.id.main_tab3_layout);
        click(main, R.id.tv_modify_password);
        ModifyPasswordActivity modify = follow(main, ModifyPasswordActivity.class);
        click(modify, R.id.btn_login);
        assertToast("密码不能为空");
        modify.inputPass.setText("New@2024a");
        click(modify, R.id.btn_login);
        assertToast("确认密码不能为空");
        modify.inputEnsurePass.setText("New@2024b");
        click(modify, R.id.btn_login);
        assertToast("两次输入的密码不一致");
        // New@20a has seven characters, and each of the other two lacks a character class, so all
        // three hit the strength rule.
        for (String weak : new String[]{"new2024a", "New@20a", "NEW@2024A"}) {
            ShadowToast.reset();
            modify.inputPass.setText(weak);
            modify.inputEnsurePass.setText(weak);
            click(modify, R.id.btn_login);
            assertTrue(weak, ShadowToast.getTextOfLatestToast().startsWith("密码中至少为8位"));
        }
        modify.inputPass.setText("New@2024a");
        modify.inputEnsurePass.setText("New@2024a");
        click(modify, R.id.btn_login);
        // A change returns to MainActivity. The new password is then in both the server record and
        // UserConfig, and a token is still held.
        assertNext(modify, MainActivity.class);
        assertEquals("New@2024a", StubServer.str(server.user("core_pw"), "password"));
        assertEquals("New@2024a", UserConfig.getInstance().getPass());
        assertFalse(UserConfig.getInstance().getToken().isEmpty());
        // the passwords go in the body, not in the URL
        assertNull(TestSupport.api().modifyPassword("core_pw", "New@2024a", "New@2024b").request().url().query());
    }

    @Test
    public void j5_mainTabsByClickAndSwipeAndBackTwiceExits() throws Exception {
        // main logs in as admin, so this test needs no account of its own.
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.tab_viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.main_tab1_layout).isSelected());
        click(main, R.id.main_tab2_layout);
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.main_tab3_layout);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.main_tab3_layout).isSelected());
        // A swipe is stood for by setting the pager item directly, and the tab highlight must
        // follow the page, not only clicks.
        pager.setCurrentItem(0);
        assertTrue(main.findViewById(R.id.main_tab1_layout).isSelected());
        assertFalse(main.findViewById(R.id.main_tab3_layout).isSelected());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the warning toast. The immediate second press finishes
        // the activity and kills the process, which ShadowProcess records.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void j6_homeGridOpensEachModuleWithCountBadges() throws Exception {
        StubServer server = account("core_home", "Home@2024a");
        // This account gets two work messages and one accident message. The work and accident
        // entries at positions 3 and 4 show 2 and 1, and the message entry at position 5 counts
        // all three.
        server.addMessage("core_home", "work", "W-CORE-1", "工作1", "请处理", null);
        server.addMessage("core_home", "work", "W-CORE-2", "工作2", "请处理", null);
        server.addMessage("core_home", "accident", "A-CORE-1", "事故1", "请处理", null);
        TestSupport.loginAs("core_home", "Home@2024a");
        MainActivity main = start(MainActivity.class);
        GridView grid = main.findViewById(R.id.gv_home);
        // The order must match the grid positions, since the loop clicks position i and expects
        // modules[i].
        Class<?>[] modules = {PatrolActivity.class, SecurityActivity.class, RectificationActivity.class,
                WorkActivity.class, AccidentActivity.class, NewsActivity.class, MessageActivity.class};
        assertEquals(modules.length, grid.getCount());
        // Badges fill in after the server replies, so they are polled, and position 0 has no
        // messages, so its badge stays hidden and reads as null.
        waitUntil("badges", () -> "2".equals(badge(grid, 3)) && "1".equals(badge(grid, 4)) && "3".equals(badge(grid, 5)));
        assertNull(badge(grid, 0));
        for (int i = 0; i < modules.length; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertNext(main, modules[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void j7_dataTabShowsTheDataPage() throws Exception {
        MainActivity main = main();
        click(main, R.id.main_tab2_layout);
        WebView web = main.findViewById(R.id.wv_data);
        // The data tab is a WebView whose last load must be HttpConfig.INDEX_URL.
        assertEquals(HttpConfig.INDEX_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j8_userTabShowsInfoAboutAndLogsOut() throws Exception {
        MainActivity main = main();
        click(main, R.id.main_tab3_layout);
        TextView header = main.findViewById(R.id.tv_user_header);
        // User details arrive asynchronously. Once the header shows the department, dpNo is
        // expected to be "1".
        waitUntil("user details", () -> text(header).contains("安全生产管理部"));
        assertEquals("1", UserConfig.getInstance().getDpNo());
        click(main, R.id.tv_user_info);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        // Labels and values are joined by two spaces, and the comparisons are exact.
        waitUntil("user info", () -> text(info.userName).equals("用户名称  系统管理员"));
        assertEquals("所属部门  安全生产管理部", text(info.departmentName));
        assertEquals("创建时间  2023-01-01 08:00:00", text(info.createTime));
        click(main, R.id.tv_about_app);
        AboutAppActivity about = follow(main, AboutAppActivity.class);
        assertEquals("系统版本  1.0", text(about.systemVersion));
        // The phone row starts a dial intent carrying the tel: URI.
        click(about, R.id.rl_call);
        assertEquals("tel:02155550100", shadowOf(about).getNextStartedActivity().getDataString());
        // The token is kept from before logout so that the server's view of it can be checked
        // afterwards.
        String token = UserConfig.getInstance().getToken();
        click(main, R.id.btn_logout);
        assertNext(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", UserConfig.getInstance().getToken());
        // The old token now gets 100403 from the detail API, so logout ended the session on the
        // server as well as clearing it locally.
        assertTrue(get(HttpConfig.BASE_URL + "api-integrated/user/detail", token).contains("100403"));
    }

    @Test
    public void j9_expiredTokenLeadsBackToLogin() throws Exception {
        TestSupport.loginAs("admin", "Admin@2024");
        UserConfig user = UserConfig.getInstance();
        // the session ends on the server while the app still holds its token
        RetrofitRequest.getRetrofit().api().logoutToken(user.getAcctNo(), user.getUserType()).execute();
        MainActivity main = start(MainActivity.class);
        // Expiry shows up only after the main screen's own request is refused, so the dialog is
        // polled.
        waitUntil("expiry dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前用户登录已过期,请重新登录!", text(dialog.findViewById(R.id.dialog_message)));
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertNext(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", user.getToken());
    }

    @Test
    public void j10_modulePageEnterAndLeaveReachTheServer() throws Exception {
        // statistics is a static field on BaseActivity. A new Statistics is set through the Field,
        // and the same Field later reads this tracker back.
        Field statistics = BaseActivity.class.getDeclaredField("statistics");
        statistics.setAccessible(true);
        statistics.set(null, new Statistics());
        StubServer server = account("core_stat", "Stat@2024a");
        TestSupport.loginAs("core_stat", "Stat@2024a");
        MainActivity main = start(MainActivity.class);
        // The enter record carries applyDpNo, so the test waits for dpNo before opening a module.
        waitUntil("dpNo from the user's details", () -> "1".equals(UserConfig.getInstance().getDpNo()));
        GridView grid = main.findViewById(R.id.gv_home);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Resuming the patrol page is expected to send the enter record, and pausing it to send
        // the leave.
        ActivityController<PatrolActivity> patrol = Robolectric.buildActivity(PatrolActivity.class, assertNext(main, PatrolActivity.class)).setup();
        JsonObject[] apply = new JsonObject[1];
        waitUntil("enter saved", () -> (apply[0] = server.find("userApply", "applyAcctNo", "core_stat")) != null);
        // A patrol visit is recorded under the resource number "Troubleshooting".
        assertEquals("Troubleshooting", StubServer.str(apply[0], "applyRsNo"));
        assertEquals("1", StubServer.str(apply[0], "applyDpNo"));
        assertFalse(apply[0].has("leaveDate"));
        patrol.pause();
        // The leave is written onto the same server record as the enter, so the held object is
        // checked again.
        waitUntil("leave saved", () -> apply[0].has("leaveDate"));

        // an enter the server refuses stays first in line and goes again ahead of the next record
        UserConfig.getInstance().clearToken();
        // With no token, the server refuses this enter record.
        patrol.resume();
        Object tracker = statistics.get(null);
        // sending turns false once the refused request is over. Logging in again only after that
        // makes sure the refusal really happened.
        waitUntil("enter refused", () -> !(Boolean) ReflectionHelpers.getField(tracker, "sending"));
        TestSupport.loginAs("core_stat", "Stat@2024a");
        // This pause adds a leave behind the held-back enter, and both go out with the new token.
        patrol.pause();
        // Two closed records are expected: the first visit plus the retried one.
        waitUntil("refused enter saved and closed", () -> server.table("userApply").stream()
                .filter(a -> "core_stat".equals(StubServer.str(a, "applyAcctNo")) && a.has("leaveDate")).count() == 2);
    }

    @Test
    public void refusedPasswordChangeShowsTheServerMessageAndKeepsTheSession() throws Exception {
        StubServer server = account("core_pw2", "Old@2024a");
        TestSupport.loginAs("core_pw2", "Old@2024a");
        // The locally saved password is made stale, so the change request carries a wrong old
        // password, which the server refuses with 100402.
        UserConfig.getInstance().saveUserAndPass(false, "core_pw2", "Stale@2024");
        ModifyPasswordActivity modify = start(ModifyPasswordActivity.class);
        modify.inputPass.setText("New@2024a");
        modify.inputEnsurePass.setText("New@2024a");
        click(modify, R.id.btn_login);
        assertToast("100402 原密码错误");
        // A refusal starts no activity and leaves the server's password unchanged.
        assertNull(shadowOf(modify).getNextStartedActivity());
        assertEquals("Old@2024a", StubServer.str(server.user("core_pw2"), "password"));
    }

    // ------------------------------------------------------------------ helpers

    /** A logged-in admin on the main screen. */
    private static MainActivity main() throws Exception {
        TestSupport.loginAs("admin", "Admin@2024");
        return start(MainActivity.class);
    }

    /** A server account of this test's own (weak or strong password as given). */
    private static StubServer account(String acctNo, String password) {
        // When the account already exists, only its password is reset.
        StubServer server = TestSupport.server();
        JsonObject user = server.user(acctNo);
        if (user == null) {
            // deepCopy keeps the new acctNo off admin's own record.
            user = server.user("admin").deepCopy();
            user.addProperty("acctNo", acctNo);
            server.table("user").add(user);
        }
        user.addProperty("password", password);
        return server;
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // The stub server is obtained before the activity is built.
        TestSupport.server();
        // commit writes the flag synchronously, before the activity is created and can read it.
        prefs().edit().putBoolean("AGREE_POLICY", true).commit();
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** A tap; idling after it lets ButterKnife's debounce accept the next one. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertToast(String text) {
        // The check passes once the latest toast equals the text, so an earlier toast with the
        // same text also passes.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The badge an entry of the home grid shows, or null when hidden. */
    private static String badge(GridView grid, int position) {
        View item = grid.getChildAt(position);
        // Returns null when the child is not laid out or has no badge view.
        TextView badge = item == null ? null : item.findViewById(R.id.tv_point);
        return badge == null || badge.getVisibility() != View.VISIBLE ? null : text(badge);
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static android.content.SharedPreferences prefs() {
        // The "file" preferences hold AGREE_POLICY and RegisterPassword.
        return RuntimeEnvironment.getApplication().getSharedPreferences("file", Context.MODE_PRIVATE);
    }

    /** A plain GET outside the app, with the token header when given. */
    private static String get(String url, String token) throws Exception {
        // The call goes around Retrofit so that the server's own answer to a given token is seen.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (token != null) {
            connection.setRequestProperty(RetrofitRequest.TOKEN_HEADER, token);
        }
        // getInputStream throws on an HTTP error status, so this reads only replies with a success
        // status that carry their code in the body.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
