package com.veldebex.bus.parent.activity;

/**
 * The coupon list of the used tab: user status 2.
 */
public class UsedCouponFragment extends UnusedCouponFragment {

	public UsedCouponFragment() {
		userStatus = 2;
	}
}
