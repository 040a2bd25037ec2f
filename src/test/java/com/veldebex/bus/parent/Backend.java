package com.veldebex.bus.parent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
}
