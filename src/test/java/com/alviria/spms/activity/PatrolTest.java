package com.alviria.spms.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.TestSupport;
import com.alviria.spms.entity.HomeModel;
import com.alviria.spms.entity.request.PatrolRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.RetrofitService;
import com.alviria.spms.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Patrol plans, inspection reports and the daily check (J17–J23), driven from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void j17_listPageAndDeletePlans() throws Exception {
        TestSupport.loginAs("zhouba", "Zhouba@2024");
        for (int i = 1; i <= 21; i++) plan("计划" + i, "weak");
        PatrolActivity patrol = fromHome("隐患排查", PatrolActivity.class);
        patrol.findViewById(R.id.rl_patrol).performClick();
        TestSupport.waitUntil("first page", () -> patrol.patrolRefreshLayout.getVisibility() == View.VISIBLE && count(patrol.recyclerView) == 20);
        patrol.recyclerView.smoothScrollToPosition(20);
        idle();
        TestSupport.waitUntil("second page", () -> count(patrol.recyclerView) == 21);
        row(patrol.recyclerView, 0).performLongClick();
        choose(0);
        TestSupport.waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(patrol.recyclerView) == 20);
        assertEquals(20, mine("inspect", "publishPerson", "zhouba").size());
        assertTrue(server.find("inspect", "inspectName", "计划21") == null);
    }

    // ---------------------------------------------------------------- helpers

    private static RetrofitService api() {
        return RetrofitRequest.getRetrofit().api();
    }

    /** Saves a plan through the server as the logged-in user; its inspectNo. */
    private String plan(String name, String members) throws Exception {
        String no = api().getTradeNumber("YHZLJC").execute().body().getMSG_BODY().getResult();
        PatrolRequest request = new PatrolRequest();
        request.setMSG_BODY(new PatrolRequest.MSGBODYBean());
        PatrolRequest.MSGBODYBean b = request.getMSG_BODY();
        b.setInspectNo(no);
        b.setInspectName(name);
        b.setInspectType("DANGER");
        b.setInspectDate("2030-1-15");
        b.setInspectPerson(members);
        b.setInspectDescribe("检查消防设施");
        b.setInspectUnit("2");
        b.setInspectTemplate("TPL-DANGER-01");
        b.setLeaderStatus("N");
        assertEquals("000000", api().patrolSave(request).execute().body().getSYS_HEAD().getRET().getRET_CODE());
        return no;
    }

    private List<JsonObject> mine(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.table(table)) if (value.equals(StubServer.str(o, key))) out.add(o);
        return out;
    }

    /** Starts the app's main screen, taps the home entry and starts the screen it asks for. */
    private <T extends Activity> T fromHome(String label, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        GridView grid = main.findViewById(R.id.gv_home);
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (label.equals(((HomeModel) grid.getAdapter().getItem(i)).getName())) grid.performItemClick(null, i, i);
        return next(main, cls);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private ShadowActivity.IntentForResult request;

    /** Starts the picker the caller asked for with startActivityForResult. */
    private <T extends Activity> T picker(Activity caller, Class<T> cls) {
        request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, request.intent).setup().get();
        idle();
        return activity;
    }

    /** Hands the finished picker's result to the caller, parceled as on a device. */
    private void back(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        Parcel p = Parcel.obtain();
        shadowOf(picker).getResultIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), Intent.CREATOR.createFromParcel(p));
        p.recycle();
        idle();
    }

    /** Taps an entry of the showing menu/choice dialog. */
    private static void choose(int index) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).getChildAt(index).performClick();
        idle();
    }

    private static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof com.alviria.spms.adapter.LoadMoreWrapperAdapter ? a.getItemCount() - 1 : a.getItemCount();
    }

    /** The row's view at pos, scrolled onto the screen. */
    private static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
