/*
 * Robolectric tests for app-wide services: the default uncaught-exception handler, the
 * level-filtered file log and its cleaner, the cache's task-queue worker thread, broadcast
 * receivers, and a set of library helpers and custom views. Before each test, mountStorage marks
 * external storage as mounted and reinitializes StoragePaths. The crash and log tests then read
 * and create files under StoragePaths.logDir. The HTTP part runs five concurrent requests against
 * the local BusServer and joins them with a latch before checking the answers.
 */
package com.veldebex.bus.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldebex.common.cache.CacheManager;
import com.veldebex.common.cache.task.TaskQueue;
import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;
import com.veldebex.parent.api.VersionManager;
import com.veldebex.ui.dialog.TipDialog;
import com.veldebex.ui.view.CommonTopView;
import com.veldebex.ui.view.XnProgressBar;

import org.android.agoo.net.http.AsyncHttpClient;
import org.android.agoo.net.http.RequestParams;
import org.android.agoo.net.http.ResponseCallback;
import org.android.agoo.reflect.ProxyFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Crash handling, logging, the cache's task queue, the receivers and the library calls. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeServicesTest {

    /**
     * The Robolectric application, fetched again before each test and used for strings, broadcasts
     * and casts to MyApplication.
     */
    private Application app;

    @Before
    public void mountStorage() {
        app = RuntimeEnvironment.getApplication();
        // Set before StoragePaths.init so that init runs with storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StoragePaths.init();
    }

    @Test
    public void anUncaughtErrorIsLoggedWithTheDeviceFactsAndTold() throws Exception {
        // The application must already have installed the CrashHandler singleton as the
        // process-wide default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // handleException is private, so it is reached by reflection. The test expects false for a
        // null throwable and true for a real exception.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        assertFalse((Boolean) handle.invoke(CrashHandler.getInstance(), (Throwable) null));
        assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom")));

        // Exactly one errorlog_ file must exist, matching the single non-null call above.
        File[] logs = new File(StoragePaths.logDir).listFiles((dir, name) -> name.startsWith("errorlog_"));
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        // The log must hold both the app's versionName and the exception's toString line, class
        // plus message.
        assertTrue(log.contains("versionName=1.0.0"));
        assertTrue(log.contains("java.lang.IllegalStateException: boom"));
        // The toast may appear after handleException returns, so this polls up to 100 times at 20
        // ms, about two seconds, before the text is compared.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(app.getString(R.string.abnormal_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logLevelsFileLogAndTheCleanersAgeLimit() throws Exception {
        // Production, as assets/cfg.properties sets it: error only, no file.
        assertTrue(AppConfig.isProduct);
        // Logger settings are static, so this state comes from the app's configuration at start.
        assertFalse(Logger.fileLogEnabled);

        Logger.setFileLogEnabled(true);
        // With file level 2, the debug line below must be dropped and the info line written.
        Logger.setFileLevel(2);
        Logger.debug("T", "hidden");
        Logger.info("T", "shown");
        // Level 9 is outside the levels used above; the assertion below requires that the verbose
        // line is still not written.
        Logger.setFileLevel(9);
        Logger.verbose("T", "not at the fallback level");
        File today = new File(Logger.getLogFilePath());
        String text = new String(Files.readAllBytes(today.toPath()), "UTF-8");
        // An info entry is written as an "I" tag, a tab and a bracket, followed later by "tag -->
        // message".
        assertTrue(text.contains("I\t[") && text.contains("T --> shown"));
        assertFalse(text.contains("hidden") || text.contains("fallback"));

        // The file names follow the log's yyyy-MM-dd.txt pattern: one is 9 days old (now minus 9 ×
        // 86400000 ms) and one is 3 days old. A non-date name and a name without a dot cover the
        // cleaner's parsing edge cases.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        File old = new File(StoragePaths.logDir, day.format(new Date(System.currentTimeMillis() - 9 * 86400000L)) + ".txt");
        File recent = new File(StoragePaths.logDir, day.format(new Date(System.currentTimeMillis() - 3 * 86400000L)) + ".txt");
        File other = new File(StoragePaths.logDir, "notes.txt");
        File dotless = new File(StoragePaths.logDir, "README");
        assertTrue(old.createNewFile() && recent.createNewFile() && other.createNewFile() && dotless.createNewFile());
        // The cleaner is run on this thread, so its deletions are finished before the assertions.
        // Only the 9-day file may go, which puts the age limit between 3 and 9 days.
        new LogCleaner((MyApplication) app).run();
        assertFalse(old.exists());
        assertTrue(recent.exists() && other.exists() && today.exists() && dotless.exists());
        // Turns file logging back off, since the Logger flag is static.
        Logger.setFileLogEnabled(false);
    }

    /**
     * Returns the first live thread named TaskQueue among all JVM threads, or null when none is
     * running.
     */
    private static Thread worker() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("TaskQueue") && thread.isAlive()) {
                return thread;
            }
        }
        return null;
    }

    @Test
    public void theCachesQueueWorkerRunsUntilShutdown() throws Exception {
        Thread first = worker();
        assertNotNull(first);
        // poll on the empty queue returns null rather than blocking; a blocking poll would hang
        // this test.
        assertNull(TaskQueue.getInstance().poll());
        // Re-initializing the cache must end the old worker within two seconds and start a new one
        // under the same name.
        CacheManager.initialize(app);
        first.join(2000);
        assertFalse(first.isAlive());
        Thread second = worker();
        assertNotNull(second);
        // shutdown alone must end the worker, again within the two-second join.
        TaskQueue.getInstance().shutdown();
        second.join(2000);
        assertFalse(second.isAlive());
    }

    @Test
    public void receiversVersionAndWechatActivityRun() {
        // Cleared first, so that the assertion below proves the refresh broadcast set the app id.
        WXAPIFactory.registeredAppId = null;
        // The package is set so that only this app's receivers get the broadcasts.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent("com.veldebex.bus.parent.action.PUSH").setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so it is drained before checking their
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConfig.wxAppId, WXAPIFactory.registeredAppId);
        assertEquals("1.0.0", AppConfig.versionName);
        // getInstance must return the same object on each call.
        assertSame(VersionManager.getInstance(app), VersionManager.getInstance(app));
        // setup runs create, start and resume; the activity must still not be finishing after
        // that.
        assertFalse(Robolectric.buildActivity(com.veldebex.bus.parent.activity.WechatPayActivity.class).setup().get().isFinishing());
    }

    @Test
    public void libraryCallsAsACallerMakesThem() throws Exception {
        assertTrue(com.umeng.a.a.b.k(app).matches("\\d+\\*\\d+"));
        assertEquals(app.getPackageName(), com.umeng.a.a.b.n(app));
        assertEquals("1", com.umeng.a.a.b.a(app));
        assertNotNull(com.umeng.a.a.b.c(app));

        // Starts the local BusServer; its port builds the request URL below.
        server.BusServer server = Backend.start();
        RequestParams params = new RequestParams();
        params.put("pageNum", "1");
        params.put("pageSize", "2");
        // Parameters keep their insertion order and are joined with &.
        assertEquals("pageNum=1&pageSize=2", params.getParamString());
        // Five requests at once share the client's pool.
        String[] answer = new String[5];
        // Each callback, success or failure, counts the latch down once and writes only its own
        // slot, so the five threads never share an index.
        CountDownLatch done = new CountDownLatch(5);
        AsyncHttpClient client = new AsyncHttpClient();
        for (int i = 0; i < 5; i++) {
            int n = i;
            client.get(app, "http://127.0.0.1:" + server.port() + "/m_api/parent/queryroute", params, new ResponseCallback() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    answer[n] = statusCode + " " + content;
                    done.countDown();
                }

                @Override
                public void onFailure(Throwable error) {
                    answer[n] = error.toString();
                    done.countDown();
                }
            });
        }
        // The wait is bounded at 10 seconds; a missing callback fails the test instead of hanging
        // it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        for (String each : answer) {
            // A failure stores the error's toString, which fails this check and is shown as the
            // assertion message.
            assertTrue(each, each.startsWith("200 {\"status\":\"SUCCESS\""));
        }
        // With pageNum 1 and pageSize 2, the first answer holds one stop name and not another,
        // which shows the paging parameters reached the server.
        assertTrue(answer[0].contains("五道口站") && !answer[0].contains("知春路站"));

        // ProxyFactory builds an instance from a class name and returns null for a class that
        // cannot be found.
        assertTrue(ProxyFactory.getInstance(app, "java.util.ArrayList") instanceof java.util.ArrayList);
        assertNull(ProxyFactory.getInstance(app, "no.such.Type"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The title colour is passed as the string "#ff000000" and must come out as the opaque
        // black int 0xff000000.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "标题")
                .addAttribute(R.attr.leftText, "返回").addAttribute(R.attr.titleTextColor, "#ff000000").build();
        CommonTopView top = new CommonTopView(activity, attrs);
        // Child 0 of the top view is the left button and child 2 is the title text.
        assertEquals("返回", ((Button) top.getChildAt(0)).getText().toString());
        assertEquals("标题", ((TextView) top.getChildAt(2)).getText().toString());
        assertEquals(0xff000000, ((TextView) top.getChildAt(2)).getCurrentTextColor());

        XnProgressBar bar = new XnProgressBar(activity);
        assertTrue(bar.isIndeterminate());
        // The progress bar's layout params must be square, with width equal to height.
        assertEquals(((ViewGroup.LayoutParams) bar.getLayoutParams()).width, bar.getLayoutParams().height);

        TipDialog tip = TipDialog.create("请稍候", 1, activity, true);
        tip.show();
        assertEquals("请稍候", ((TextView) tip.findViewById(R.id.text)).getText().toString());
        // The back key on the shown tip dialog must finish the activity that owns it.
        tip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
