/*
 * Drives the coupon screen and the VIP order flow in Robolectric against a BusServer that is
 * started and logged into before each test. The coupon test takes one coupon off the server, then
 * checks each tab's count and list rows, and switches tabs to read the second page inside
 * R.id.content. The order test goes from the personal tab's menu entry to VipOrderActivity, swaps
 * the child through a dialog, picks a plan and a coupon, and hands the chooser's result back with
 * receiveResult. It ends at the WeChat pay request and the order the server holds. The last test
 * removes one plan and checks which radios stay visible.
 */
package com.veldebex.bus.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldebex.bus.parent.AppConfig;
import com.veldebex.bus.parent.Backend;
import com.veldebex.bus.parent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BusServer;

/** The coupon lists, and the VIP order from the personal tab to WeChat's (unpaid) answer. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndVipTest {

    /**
     * Handle from Backend.start(); tests edit its lists (coupons, combos) before an activity loads
     * them, and read its orders afterwards.
     */
    private BusServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The assertTrue stops the test here if the fixed test account cannot log in, rather than
        // later on an empty screen.
        assertTrue(Backend.logIn("13800000000", "abc123"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click runs the work the click posted (tab switches,
     * dialogs, started activities) before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponTabsListTheirCouponsWithMatchingCounts() throws Exception {
        // The coupon is removed before the activity loads, so the counts of (1) below describe the
        // shortened list.
        server.coupons.remove(0);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The counts are filled in only after the server answers, so the test waits for the first
        // one before reading the others.
        Backend.waitFor("coupons", () -> text(coupons, R.id.bottom_my_money_count_text).equals("(1)"));
        assertEquals("(1)", text(coupons, R.id.bottom_policy_count_text));
        assertEquals("(1)", text(coupons, R.id.bottom_back_money_count_text));
        // findViewById returns the first list in the hierarchy, which is the page of the tab
        // selected at start.
        ListView unused = coupons.findViewById(R.id.lv_coupon_list);
        assertEquals(1, unused.getAdapter().getCount());
        // Passing a null convertView makes the adapter build a fresh row, so the title comes
        // straight from its data.
        View row = unused.getAdapter().getView(0, null, unused);
        assertEquals("学期卡优惠", ((TextView) row.findViewById(R.id.coupon_title_text)).getText().toString());

        click(coupons, R.id.bottom_back_money_layout);
        // The selected tab's indicator turns VISIBLE and the first tab's turns INVISIBLE rather
        // than GONE, so the tab bar keeps its layout.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.bottom_back_money_layout_ind).getVisibility());
        assertEquals(View.INVISIBLE, coupons.findViewById(R.id.bottom_my_money_layout_ind).getVisibility());
        // Every tab page uses the id lv_coupon_list, so the second page's list is reached through
        // child 1 of R.id.content instead of by id from the activity.
        ListView expired = ((ViewGroup) coupons.findViewById(R.id.content)).getChildAt(1).findViewById(R.id.lv_coupon_list);
        assertEquals(1, expired.getAdapter().getCount());
        assertEquals("暑期券", ((TextView) expired.getAdapter().getView(0, null, expired)
                .findViewById(R.id.coupon_title_text)).getText().toString());
    }

    @Test
    public void vipOrderPricesAPlanWithACouponAndSendsAnUnpaidWechatRequest() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // selectTab is static and is called on the class; the idle that follows lets the fragment
        // under the tag MarketingTab2 be added before the lookup.
        MainFragmentActivity.selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().findFragmentByTag("MarketingTab2");
        // students stays null until the user info arrives, and the menu entry is clicked only
        // after that.
        Backend.waitFor("user info", () -> personal.students != null);
        personal.getView().findViewById(R.id.personal_password_layout_2).performClick();
        // The intent the menu entry started is reused to build VipOrderActivity, so its extras
        // reach the order screen.
        Intent order = shadowOf(main).getNextStartedActivity();

        VipOrderActivity vip = Robolectric.buildActivity(VipOrderActivity.class, order).setup().get();
        assertEquals("张小明", text(vip, R.id.vip_order_student_name));
        assertEquals("学院路站 至 海淀实验小学", text(vip, R.id.vip_order_student_route));
        click(vip, R.id.student_select);
        // The student dialog's buttons sit in lowerPanLay; child 2 picks the second child, and the
        // name and route both follow that choice.
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.lowerPanLay);
        ((Button) buttons.getChildAt(2)).performClick();
        assertEquals("张小红", text(vip, R.id.vip_order_student_name));
        assertEquals("知春路站 至 海淀实验中学", text(vip, R.id.vip_order_student_route));

        RadioButton second = vip.findViewById(R.id.second_combo_radio);
        // The radio labels come from the server's plans, so the second label's text shows the
        // plans have been applied.
        Backend.waitFor("plans", () -> second.getText().toString().equals("季卡/550元"));
        // Pay stays disabled while no plan has been chosen.
        assertFalse(vip.findViewById(R.id.btn_vip_order_pay).isEnabled());
        RadioButton first = vip.findViewById(R.id.first_combo_radio);
        first.performClick();
        second.performClick();
        // Clicking first and then second shows the radios exclude each other: only the last one
        // clicked stays checked.
        assertFalse(first.isChecked());
        // Choosing a plan fetches its coupons, and pay is enabled only once they arrive.
        Backend.waitFor("plan's coupons", () -> vip.findViewById(R.id.btn_vip_order_pay).isEnabled());
        assertEquals("2 张可用优惠券", text(vip, R.id.coupon_info));
        // With no coupon chosen yet, the total is the full plan price of 550.
        assertEquals("￥ 550 元", text(vip, R.id.combo_detail_info));

        click(vip, R.id.ll_coupon);
        ShadowActivity.IntentForResult pick = shadowOf(vip).getNextStartedActivityForResult();
        // The chooser is told the plan through the combo extra; the second plan is sent as 2, and
        // 0 is only the fallback for a missing extra.
        assertEquals(2, pick.intent.getIntExtra("combo", 0));
        CouponActivity2 chooser = Robolectric.buildActivity(CouponActivity2.class, pick.intent).setup().get();
        ListView list = chooser.findViewById(R.id.coupon_listView);
        Backend.waitFor("usable coupons", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.favorable_checkBox)).setChecked(true);
        // Ticking the checkbox on row 1 picks the second usable coupon; confirming puts its id,
        // 12, in the coupon extra of the result.
        click(chooser, R.id.photo_more_layout);
        assertEquals(12, shadowOf(chooser).getResultIntent().getIntExtra("coupon", 0));

        // Request code 101 makes the order screen price the coupon: a 550 plan minus a 100 coupon
        // gives the 450 shown here and later sent as total_fee.
        shadowOf(vip).receiveResult(pick.intent, 101, shadowOf(chooser).getResultIntent());
        Backend.waitFor("price", () -> text(vip, R.id.combo_detal_price).equals("￥ 100 元"));
        assertEquals("￥ 450 元", text(vip, R.id.combo_detail_info));
        assertEquals("已选择一张优惠券", text(vip, R.id.coupon_info));

        // lastReq is static, so it is cleared first; a request left by an earlier test would
        // otherwise satisfy the wait below.
        WXAPIFactory.lastReq = null;
        click(vip, R.id.btn_vip_order_pay);
        Backend.waitFor("pay request", () -> WXAPIFactory.lastReq != null);
        PayReq req = WXAPIFactory.lastReq;
        assertEquals(AppConfig.wxAppId, WXAPIFactory.registeredAppId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals(32, req.sign.length());
        // One pay click places one order, so the first value in orders is that order; it holds the
        // discounted fee, the chosen child, the prepay id sent to WeChat, and paid false because
        // no payment answer is delivered.
        Map<String, Object> placed = server.orders.values().iterator().next();
        assertEquals(450, placed.get("total_fee"));
        assertEquals("张小红", placed.get("student_name"));
        assertEquals(req.prepayId, placed.get("prepay_id"));
        assertEquals(false, placed.get("paid"));
        // WechatPayActivity is built without any intent and must still set up.
        assertNotNull(Robolectric.buildActivity(WechatPayActivity.class).setup().get());
    }

    @Test
    public void withTwoPlansOnlyTheirRadiosShow() throws Exception {
        // Removing the third plan leaves two; the wait ends when the second radio becomes visible.
        server.combos.remove(2);
        VipOrderActivity vip = Robolectric.buildActivity(VipOrderActivity.class).setup().get();
        RadioButton second = vip.findViewById(R.id.second_combo_radio);
        Backend.waitFor("plans", () -> second.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.first_combo_radio).getVisibility());
        // With only two plans, the third radio and second_combo_layout are GONE, not merely
        // hidden.
        assertEquals(View.GONE, vip.findViewById(R.id.third_combo_radio).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.second_combo_layout).getVisibility());
    }
}
