/*
 * Checks the home tab of MainFragmentActivity against the test server, without logging in. It
 * covers the notice, the two banner pages and their dots, the bus entry that switches to tab 1,
 * the open-lines screen with a pull-to-refresh, and the toasts shown when the server cannot be
 * reached. Each test starts the server itself. The helpers find the home fragment under the tag
 * MarketingTab0 and the ViewPager inside its slideshow.
 */
package com.veldebex.bus.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldebex.bus.parent.Backend;
import com.veldebex.bus.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tab: banners, notices, the bus entry and the open lines. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static HomePageFragment home(MainFragmentActivity main) {
        // setup() has already added the fragment under MarketingTab0, so this lookup works right
        // after the activity is built.
        return (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("MarketingTab0");
    }

    private static ViewGroup pager(HomePageFragment home) {
        // slideShowView can still be null while the fragment loads, which is why the banner wait
        // checks it before calling this.
        return home.slideShowView.findViewById(R.id.vp);
    }

    @Test
    public void homeShowsTheServersBannersAndNoticeAndTheBusEntrySwitchesTab() throws Exception {
        Backend.start();
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = controller.get();
        HomePageFragment home = home(main);
        // startsWith means only the opening words of the server's notice must match.
        Backend.waitFor("notice", () -> home.noticeView.getText().toString().startsWith("新学期校车线路已开通"));
        // Both pages having a drawable means both banner images finished loading, not just that
        // the pages were created.
        Backend.waitFor("banners", () -> home.slideShowView != null && pager(home) != null
                && pager(home).getChildCount() == 2
                && ((ImageView) pager(home).getChildAt(0)).getDrawable() != null
                && ((ImageView) pager(home).getChildAt(1)).getDrawable() != null);
        // There is one dot per banner: two pages, two dots.
        assertEquals(2, ((ViewGroup) home.slideShowView.findViewById(R.id.dotLayout)).getChildCount());

        main.findViewById(R.id.bus_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bus entry switches the main screen to tab 1 in place instead of starting another
        // activity.
        assertEquals(1, main.getCurrentTab());

        // A new main screen, as after a logout, keeps its tabs when the old one is destroyed.
        ActivityController<MainFragmentActivity> again = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        // The second screen already exists when destroy() runs on the first, which is the order
        // this check depends on.
        controller.destroy();
        again.get().findViewById(R.id.bus_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, again.get().getCurrentTab());
    }

    @Test
    public void withoutANoticeTheHomeTabSaysThereIsNone() throws Exception {
        // Clearing the server's notices before the activity loads leads to the fixed no-notice
        // text.
        Backend.start().notices.clear();
        HomePageFragment home = home(Robolectric.buildActivity(MainFragmentActivity.class).setup().get());
        Backend.waitFor("notice", () -> home.noticeView.getText().toString().equals("暂无公告信息"));
    }

    @Test
    public void openLinesListTheServersLinesAndAPullStampsTheTime() throws Exception {
        Backend.start();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.open_line).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The open_line entry starts OpenBusLineActivity, and the same intent builds that screen
        // so its extras carry over.
        assertEquals(OpenBusLineActivity.class.getName(), intent.getComponent().getClassName());

        OpenBusLineActivity lines = Robolectric.buildActivity(OpenBusLineActivity.class, intent).setup().get();
        PullToRefreshListView pull = lines.findViewById(R.id.route_list);
        ListView list = pull.getRefreshableView();
        // The adapter is set only once the lines arrive, so the wait checks it for null before
        // counting rows.
        Backend.waitFor("lines", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("学院路站", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("海淀实验小学", ((TextView) row.findViewById(R.id.subTitle)).getText().toString());
        assertEquals("平安校车", ((TextView) row.findViewById(R.id.name)).getText().toString());

        long t = SystemClock.uptimeMillis();
        // A down at y 10, a move to y 200 and an up, all sharing one down time, pull the list far
        // enough to start a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        assertTrue(pull.isRefreshing());
        // Child 1 of the pull view holds the refresh time, formatted with the activity's own
        // dateFormat at the moment of the pull.
        TextView stamp = (TextView) pull.getChildAt(1);
        assertEquals(lines.dateFormat.format(new java.util.Date()), stamp.getText().toString());
        // The refresh ends once its load returns, so the test waits for it before leaving the
        // screen.
        Backend.waitFor("refresh end", () -> !pull.isRefreshing());

        lines.findViewById(R.id.return_bar_parent).performClick();
        assertTrue(lines.isFinishing());
    }

    @Test
    public void aServerThatCantBeReachedShowsTheNetworkMessage() throws Exception {
        // Starting and then at once stopping the server leaves an address where nothing answers,
        // so the requests fail.
        Backend.start().stop();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        Backend.waitFor("error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        // The banners and the notice each tell of their failure.
        Backend.waitFor("second error toast", () -> ShadowToast.shownToastCount() == 2);
        assertNotNull(home(main));
        // Because the notice request failed, the notice view stays empty.
        assertFalse(home(main).noticeView.getText().length() > 0);
    }
}
