/*
 * Holds the three text views of one coupon row, so a recycled row can be filled again without
 * looking its views up.
 */
package com.veldebex.bus.parent.activity;

import android.widget.TextView;

class CouponViewHolder {
    public TextView amountText;
    public TextView dateText;
    public TextView titleText;
    final UnusedCouponFragment fragment;

    CouponViewHolder(UnusedCouponFragment couponFragment) {
        this.fragment = couponFragment;
    }
}
