/*
 * Starts the app the way a user would, inside Robolectric: the BusServer on the port taken from
 * AppConfig.domainAddress, then the LaunchActivity splash, then the main screen. The splash is
 * printed first; the main screen's visible texts and images are printed after the looper and real
 * time have let the server's answers arrive.
 */
package com.veldebex.bus.parent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldebex.bus.parent.activity.LaunchActivity;
import com.veldebex.bus.parent.activity.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.BusServer;

/**
 * The app's start in its host, Robolectric's phone (README: the start command; not part of the
 * test suite): the backend stand-in on the port that assets/cfg.properties names, MyApplication,
 * the LaunchActivity splash, then the main screen, whose shown text it prints once the server's
 * answers are in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port is the part after the colon, so "host:8080" gives 8080. The second argument is
        // five minutes in milliseconds.
        BusServer server = BusServer.start(Integer.parseInt(AppConfig.domainAddress.split(":")[1]), 5 * 60 * 1000L);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        print("LaunchActivity", launch);
        // Advances the main looper by 1.6 seconds so that the splash's delayed start of the next
        // activity fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        // Thirty rounds of 100 ms looper time plus 50 ms real sleep, about 3 s and 1.5 s in total.
        // The sleep lets HTTP threads answer, and the idle runs the callbacks they post.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        print(main.getClass().getSimpleName(), main);
        server.stop();
    }

    /**
     * Prints a heading followed by the visible content of the activity's whole view tree.
     */
    static void print(String title, Activity activity) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        dump(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    /**
     * Walks the tree depth-first. An invisible view ends the walk for its whole subtree. Non-empty
     * text prints as a line, and an image with a drawable prints its width and height.
     */
    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            out.append("  [image ").append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
