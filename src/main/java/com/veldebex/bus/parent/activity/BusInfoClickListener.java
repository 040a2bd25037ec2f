package com.veldebex.bus.parent.activity;

import android.view.View;

/**
 * Loads ride info for the row position captured when the listener was created.
 */
class BusInfoClickListener implements View.OnClickListener {
    final BusInfoFragment fragment;
    private final int position;

    BusInfoClickListener(BusInfoFragment busInfoFragment, int position) {
        this.fragment = busInfoFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadRideInfo(this.position);
    }
}
