package com.veldebex.bus.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.veldebex.bus.parent.activity.LoginActivity;
import com.veldebex.bus.parent.activity.MainFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.BusServer;

/** Test helper: the backend stand-in in this JVM, the app pointed at it, and waiting for answers. */
public final class Backend {

    private static BusServer server;

    private Backend() {
    }

    /** A fresh server (fresh data) on a free port, and the started app pointed at it. */
    public static BusServer start(long codeTtlMillis) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = BusServer.start(0, codeTtlMillis);
        AppConfig.domainAddress = "127.0.0.1:" + server.port();
        return server;
    }

    public static BusServer start() throws Exception {
        return start(60_000);
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers arrive. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** A request to the server as the app makes it: GET with a query, or POST with form fields. */
    public static String call(String pathAndQuery, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + AppConfig.domainAddress + "/m_api/" + pathAndQuery).openConnection();
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }

    /** Logs in through LoginActivity; true when the main screen opened. */
    public static boolean logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ShadowToast.reset();
        while (shadowOf(login).getNextStartedActivity() != null) {
            // screens started before this login are not its answer
        }
        login.findViewById(R.id.login).performClick();
        waitFor("login answer", () -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent main = shadowOf(login).peekNextStartedActivity();
        return main != null && main.getComponent().getClassName().equals(MainFragmentActivity.class.getName());
    }

}
