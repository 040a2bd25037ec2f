/*
 * Builds SlideShowView and ScrollTopView directly inside a plain activity, with no server.
 * Auto-play is stopped, and the auto-play task and page listener are then run by hand, idling the
 * main looper after each step so every page turn can be checked. Empty URL strings are enough,
 * because only the page count, the current item and the dots' drawables are read.
 */
package com.veldebex.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldebex.bus.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The slideshow's pages turn in a ring, the dot follows the page, and a drag stops auto-play; the
 * time-slot ticker rotates only a list of four or more.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideShowRulesTest {

    private static int dot(SlideShowView show, int i) {
        // Returns the drawable resource that built the i-th dot's background, which tells the
        // active dot from the inactive ones.
        return shadowOf(((View) show.dotViewsList.get(i)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void autoPlayTurnsPagesInARingAndTheDotFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView show = new SlideShowView(activity, null);
        show.setImageUrls(new String[] {"", "", ""});
        // Stopping auto-play leaves the hand-run task below as the only thing that turns pages.
        show.stopPlay();
        SlideShowAutoPlayTask tick = new SlideShowAutoPlayTask(show);

        // Each run moves one page, here from 0 to 1, and the active dot moves with it.
        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, show.viewPager.getCurrentItem());
        assertEquals(R.drawable.banner_point_active, dot(show, 1));
        assertEquals(R.drawable.banner_point_inactive, dot(show, 0));

        // Two more runs go from 1 to 2 and then from 2 back to 0, wrapping the three-page ring.
        tick.run();
        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, show.viewPager.getCurrentItem());
        assertEquals(R.drawable.banner_point_active, dot(show, 0));

        // State 1 is ViewPager's dragging state; after it the task no longer turns the page, so
        // the item stays 0.
        new SlideShowPageListener(show).onPageScrollStateChanged(1);
        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, show.viewPager.getCurrentItem());
    }

    @Test
    public void newImagesReplaceTheOldOnesAndADragAtTheLastPageWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView show = new SlideShowView(activity, null);
        show.setImageUrls(new String[] {"", "", ""});
        // The second call replaces the first set: one child, two pages and two dots, not five.
        show.setImageUrls(new String[] {"", ""});
        show.stopPlay();
        assertEquals(1, show.getChildCount());
        assertEquals(2, show.viewPager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) show.findViewById(R.id.dotLayout)).getChildCount());
        show.destoryBitmaps();

        SlideShowPageListener listener = new SlideShowPageListener(show);
        show.viewPager.setCurrentItem(1);
        // On the last page (1 of 2), a drag followed by idle (state 0) wraps the pager back to
        // page 0.
        listener.onPageScrollStateChanged(1);
        listener.onPageScrollStateChanged(0);
        assertEquals(0, show.viewPager.getCurrentItem());
    }

    @Test
    public void theTickerStopsWhenItsListShrinksToThree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollTopView ticker = new ScrollTopView(activity);
        activity.setContentView(ticker);
        Article a = new Article("上午放学", ""), b = new Article("下午上学", ""), c = new Article("下午放学", "");
        // Four articles start the ticker; cutting the list to three stops it, so after four
        // seconds the first row still shows the first article.
        ticker.setData(new ArrayList<>(Arrays.asList(a, b, c, new Article("上午上学", ""))));
        ticker.setData(new ArrayList<>(Arrays.asList(a, b, c)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("上午放学", ((TextView) ticker.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
    }
}
