/*
 * A Robolectric walk through first start: the splash screen hands off to the tabbed main screen,
 * tab 1 shows the bus fragment, tab 2 opens login instead of switching tabs, and back returns to
 * tab 0. ViewGroupIcons finds a tab icon by its id in the bar and clicks it, then idles the main
 * looper so posted work runs before asserting.
 */
package com.veldebex.bus.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.veldebex.bus.parent.activity.BusInfoFragment;
import com.veldebex.bus.parent.activity.HomePageFragment;
import com.veldebex.bus.parent.activity.LaunchActivity;
import com.veldebex.bus.parent.activity.LoginActivity;
import com.veldebex.bus.parent.activity.MainFragmentActivity;
import com.veldebex.parent.ui.base.navigation.NavigationBarIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromSplashToTabsAndBack() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Looper time is advanced by 1600 ms instead of waiting, so the splash screen's delayed
        // start of the next screen and its own finish run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // The main screen is built from the intent the splash screen sent, so any extras it put
        // there arrive.
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class, next).setup();
        MainFragmentActivity main = controller.get();
        assertEquals(0, main.getCurrentTab());
        // Tab fragments are looked up by the tag "MarketingTab" plus the tab index.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MarketingTab0") instanceof HomePageFragment);

        ViewGroupIcons icons = new ViewGroupIcons(main);
        icons.click(1);
        assertEquals(1, main.getCurrentTab());
        BusInfoFragment bus = (BusInfoFragment) main.getSupportFragmentManager().findFragmentByTag("MarketingTab1");
        // In this fresh start, the bus tab shows its no-info layout and hides the bus details.
        assertEquals(View.VISIBLE, bus.getView().findViewById(R.id.no_info_layout).getVisibility());
        assertEquals(View.GONE, bus.getView().findViewById(R.id.bus_info_layout).getVisibility());

        icons.click(2);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tab 2 only starts LoginActivity; tab 1's fragment stays visible.
        assertTrue(bus.isVisible());

        // Back from a non-first tab switches to tab 0 instead of finishing the activity.
        main.onBackPressed();
        assertEquals(0, main.getCurrentTab());
        assertTrue(!main.isFinishing());
    }

    /** The bottom bar's tab icons, clicked as a user taps them. */
    static class ViewGroupIcons {
        private final MainFragmentActivity main;

        ViewGroupIcons(MainFragmentActivity main) {
            this.main = main;
        }

        void click(int tabId) {
            NavigationBarIcon icon = find(main.findViewById(R.id.ll_navigationbar_Content), tabId);
            assertNotNull(icon);
            icon.performClick();
            // Runs what the click posted on the main looper before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle();
        }

        private NavigationBarIcon find(View view, int tabId) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Every child of the bar is cast to NavigationBarIcon, so any other child view
                // makes the test throw.
                NavigationBarIcon icon = (NavigationBarIcon) group.getChildAt(i);
                if (icon.getNavBarIconId() == tabId) {
                    return icon;
                }
            }
            // A tab id with no icon gives null, and click then fails on assertNotNull.
            return null;
        }
    }
}
