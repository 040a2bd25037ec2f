/*
 * Drives the bus tab of the main screen after a real login against the local BusServer. busTab
 * builds MainFragmentActivity, selects tab 1 through the static selectTab and returns the fragment
 * registered under the tag "MarketingTab1". The fields fill asynchronously, so the tests wait
 * until the bus number shows a value, then check the other views, the map camera and the list
 * dialogs. The dialogs are answered with choose. The second test edits the server's student list
 * and then stops the server to reach the single-child, no-child and unreachable branches.
 */
package com.veldebex.bus.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.veldebex.bus.parent.Backend;
import com.veldebex.bus.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bus tab, logged in: the children, the chosen child's bus, the contacts and the map. */
@RunWith(RobolectricTestRunner.class)
public class BusTabTest {

    private static BusInfoFragment openBusTab(String phone, String password) throws Exception {
        assertTrue(Backend.logIn(phone, password));
        return busTab();
    }

    private static BusInfoFragment busTab() {
        // Each call builds a new main activity and fragment, so the server's current student list
        // is fetched afresh.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        MainFragmentActivity.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return (BusInfoFragment) main.getSupportFragmentManager().findFragmentByTag("MarketingTab1");
    }

    private static String text(BusInfoFragment bus, int id) {
        return ((TextView) bus.getView().findViewById(id)).getText().toString();
    }

    /** Clicks the button with this text in the latest list dialog. */
    private static void choose(String label) {
        // Searches only the latest dialog's lowerPanLay panel and fails with the label when no
        // button there matches.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = dialog.findViewById(R.id.lowerPanLay);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && ((Button) buttons.getChildAt(i)).getText().toString().equals(label)) {
                buttons.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void showsTheFirstChildsBusSwitchesChildAndReachesTheContacts() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        // Grants fine location and sets a last-known GPS fix so that the map can center on it.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        BusInfoFragment bus = openBusTab("13800000000", "abc123");
        assertEquals(View.VISIBLE, bus.getView().findViewById(R.id.bus_info_layout).getVisibility());
        // The first child's bus fills in asynchronously; once the plate shows, the other fields
        // are expected to be set as well.
        Backend.waitFor("first child's bus", () -> text(bus, R.id.bus_no_text).equals("京A·12345"));
        assertEquals("王师傅", text(bus, R.id.child_name_text));
        assertEquals("刘老师", text(bus, R.id.station_text));
        assertEquals("平安校车", text(bus, R.id.driver_text));
        assertEquals(4, ((ViewGroup) bus.getView().findViewById(R.id.info_list)).getChildCount());

        AMap map = ((MapView) bus.getView().findViewById(R.id.map)).getMap();
        // The camera must use zoom 17 and center on the fix's latitude 39.98, within 0.001.
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals(39.98, map.getCameraPosition().target.latitude, 0.001);
        assertNotNull(map.getMyLocation());

        bus.getView().findViewById(R.id.photo_more_layout).performClick();
        // Choosing the second child in the dialog loads that child's bus and replaces the plate
        // shown.
        choose("张小红");
        Backend.waitFor("second child's bus", () -> text(bus, R.id.bus_no_text).equals("京A·67890"));

        bus.getView().findViewById(R.id.call_button).performClick();
        choose("拨打电话");
        // The call dialog offers dialling and texting. Each choice starts an intent with the
        // contact's number, under tel: and smsto: respectively.
        Intent dial = shadowOf(bus.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-88886666", dial.getDataString());
        bus.getView().findViewById(R.id.call_button).performClick();
        choose("发送短信");
        Intent sms = shadowOf(bus.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000004", sms.getDataString());
    }

    @Test
    public void oneChildNoChildAndMissingContactBranches() throws Exception {
        server.BusServer srv = Backend.start();
        // Removing student 102 leaves one child, so the more-children control only shows a toast.
        srv.students.removeIf(s -> s.get("id").equals("102"));
        BusInfoFragment bus = openBusTab("13800000000", "abc123");
        Backend.waitFor("bus", () -> text(bus, R.id.bus_no_text).equals("京A·12345"));
        bus.getView().findViewById(R.id.photo_more_layout).performClick();
        assertEquals("没有更多孩子了", ShadowToast.getTextOfLatestToast());
        AMap map = ((MapView) bus.getView().findViewById(R.id.map)).getMap();
        // This test sets no location, and the map reports no own location.
        assertEquals(null, map.getMyLocation());

        // With no students, the empty text shows and the line-info block is GONE.
        srv.students.clear();
        BusInfoFragment empty = busTab();
        Backend.waitFor("empty text", () -> empty.getView().findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getView().findViewById(R.id.bus_line_info_layout).getVisibility());

        // With the server stopped, loading fails with a toast, and the call button then reports
        // that the contact could not be fetched.
        srv.stop();
        BusInfoFragment unreachable = busTab();
        Backend.waitFor("error", () -> ShadowToast.getLatestToast() != null);
        unreachable.getView().findViewById(R.id.call_button).performClick();
        assertEquals("联系方式获取失败", ShadowToast.getTextOfLatestToast());
    }
}
