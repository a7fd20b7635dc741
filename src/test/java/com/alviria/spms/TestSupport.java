package com.alviria.spms;

import static org.junit.Assert.assertTrue;

import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.entity.request.LoginRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.server.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the in-process server, a logged-in user, and waiting for replies on the main looper. */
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
        LoginResponse response = RetrofitRequest.getRetrofit().api().login(request).execute().body();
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
}
