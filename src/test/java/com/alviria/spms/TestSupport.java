package com.alviria.spms;

import static com.alviria.spms.server.StubServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.activity.MainActivity;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.HomeModel;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.entity.request.LoginRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.RetrofitService;
import com.alviria.spms.server.StubServer;
import com.alviria.spms.util.ImageUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit2.Call;

/** Shared by the tests: the in-process server, a logged-in user, waiting on the main looper, and driving screens as a user. */
public final class TestSupport {

    private static StubServer server;

    private static String owner;

    private TestSupport() {
    }

    /** Starts a fresh server for each test class and points the app at it. */
    public static StubServer server() {
        String caller = testClass();
        if (server == null || !caller.equals(owner)) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start();
            owner = caller;
        }
        HttpConfig.BASE_URL = server.baseUrl();
        HttpConfig.INDEX_URL = server.indexUrl();
        return server;
    }

    private static String testClass() {
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            String name = frame.getClassName().replaceAll("\\$.*", "");
            if (name.endsWith("Test") || name.endsWith("StartApp")) {
                return name;
            }
        }
        return "";
    }

    /** Logs in through the app's own login call and stores the user as LoginActivity does. */
    public static void loginAs(String user, String pass) throws Exception {
        server();
        LoginRequest request = new LoginRequest();
        request.setUserName(user);
        request.setPassword(pass);
        request.setUserType("1");
        LoginResponse response = api().login(request).execute().body();
        assertTrue("login " + user, response != null && "000000".equals(response.getSYS_HEAD().getRET().getRET_CODE()));
        UserConfig.getInstance().saveUserAndPass(false, user, pass);
        UserConfig.getInstance().setIsToHome(false);
        UserConfig.getInstance().saveUserInfo(response.getMSG_BODY());
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static RetrofitService api() {
        return RetrofitRequest.getRetrofit().api();
    }

    public static String code(Call<CommonResponse> call) throws Exception {
        return call.execute().body().getSYS_HEAD().getRET().getRET_CODE();
    }

    /** Messages of the module for acctNo about record no with the finish status. */
    public static long messages(String modal, String acctNo, String no, String finishStatus) {
        return server.table("message").stream().filter(m -> str(m, "acctNo").equals(acctNo) && str(m, "modal").equals(modal)
                && str(m, "recordNo").equals(no) && str(m, "finishStatus").equals(finishStatus)).count();
    }

    /** Taps the home entry named name and returns its model (badge). */
    public static HomeModel home(Activity main, String name) {
        GridView grid = main.findViewById(R.id.gv_home);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            HomeModel m = (HomeModel) grid.getAdapter().getItem(i);
            if (name.equals(m.getName())) {
                shadowOf(grid).performItemClick(i);
                return m;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    public static <T extends Activity> ActivityController<T> fromHome(String name, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user tab stores the user's department, which the audit buttons read
        String dpNo = str(server.user(UserConfig.getInstance().getAcctNo()), "dpNo");
        waitUntil("user detail", () -> dpNo.isEmpty() || dpNo.equals(UserConfig.getInstance().getDpNo()));
        home(main, name);
        return Robolectric.buildActivity(cls, parcel(shadowOf(main).getNextStartedActivity())).setup();
    }

    /** Waits for the screen from starts next and checks it is cls. */
    public static Intent assertNext(Activity from, Class<? extends Activity> cls) {
        Intent[] next = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, parcel(assertNext(from, cls))).setup().get();
    }

    /** Runs a picker on a parcelled copy of its intent and hands its parcelled result back (see patrol.md §5 slip 4). */
    public static <T extends Activity> void pick(Activity from, Class<T> cls, Consumer<T> act) {
        Intent started = shadowOf(from).getNextStartedActivity();
        T picker = Robolectric.buildActivity(cls, parcel(started)).setup().get();
        act.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(picker).getResultCode(), parcel(shadowOf(picker).getResultIntent()));
    }

    public static Intent parcel(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Taps the add cell, chooses 拍照, answers the camera with a picture and waits for it in the grid. */
    public static void addPhoto(Activity screen, View addCell) throws Exception {
        click(addCell);
        choose("拍照");
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(ImageUtils.photoPath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        RecyclerView grid = (RecyclerView) addCell.getParent().getParent();
        waitUntil("photo shown", () -> grid.getAdapter().getItemCount() == 2);
    }

    /** Sets the date picker on top (month from 1) and confirms it. */
    public static void date(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens a choice row until its options have arrived, then chooses text. */
    public static void chooseIn(Activity screen, int rowId, String text) {
        waitUntil(text, () -> {
            click(screen.findViewById(rowId));
            Dialog d = ShadowDialog.getLatestDialog();
            boolean ready = findText(d.findViewById(R.id.dialog_list), text) != null;
            if (!ready) d.dismiss();
            return ready;
        });
        choose(text);
    }

    /** Taps text in the menu dialog on top. */
    public static void choose(String text) {
        ShadowLooper.idleMainLooper();
        clickText(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list), text);
    }

    public static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no " + text);
        click(v);
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the list out tall enough to hold every row, and returns the row at pos. */
    public static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static void clickRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (findText(row(rv, i), text) != null) {
                click(row(rv, i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(RecyclerView rv, int pos, int id) {
        return text(row(rv, pos), id);
    }

    /** Rows of a list, not counting a load-more footer. */
    public static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof LoadMoreWrapperAdapter ? ((LoadMoreWrapperAdapter) a).getWrappedAdapter().getItemCount() : a.getItemCount();
    }

    /** Swipes the list up to its end and lets it settle. */
    public static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1000);
        rv.smoothScrollBy(0, 1_000_000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }
}
