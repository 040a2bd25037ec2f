package com.veldebex.bus.parent.activity;

/**
 * The coupon list of the expired tab: user status 3.
 */
public class StaleCouponFragment extends UnusedCouponFragment {

	public StaleCouponFragment() {
		userStatus = 3;
	}
}
