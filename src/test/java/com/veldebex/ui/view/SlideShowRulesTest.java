package com.veldebex.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.veldebex.bus.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The slideshow's pages turn in a ring, the dot follows the page, and a drag stops auto-play. */
@RunWith(RobolectricTestRunner.class)
public class SlideShowRulesTest {

    private static int dot(SlideShowView show, int i) {
        return shadowOf(((View) show.dotViewsList.get(i)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void autoPlayTurnsPagesInARingAndTheDotFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView show = new SlideShowView(activity, null);
        show.setImageUrls(new String[] {"", "", ""});
        show.stopPlay();
        SlideShowAutoPlayTask tick = new SlideShowAutoPlayTask(show);

        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, show.viewPager.getCurrentItem());
        assertEquals(R.drawable.banner_point_active, dot(show, 1));
        assertEquals(R.drawable.banner_point_inactive, dot(show, 0));

        tick.run();
        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, show.viewPager.getCurrentItem());
        assertEquals(R.drawable.banner_point_active, dot(show, 0));

        new SlideShowPageListener(show).onPageScrollStateChanged(1);
        tick.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, show.viewPager.getCurrentItem());
    }
}
