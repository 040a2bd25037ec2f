package com.veldebex.bus.parent.activity;

import android.view.View;

/**
 * Loads ride info for the student id captured when the listener was created.
 */
class BusInfoClickListener implements View.OnClickListener {
    final BusInfoFragment fragment;
    private final int studentId;

    BusInfoClickListener(BusInfoFragment busInfoFragment, int studentId) {
        this.fragment = busInfoFragment;
        this.studentId = studentId;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadRideInfo(this.studentId);
    }
}
