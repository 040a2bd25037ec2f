/*
 * Builds a dial intent from the fragment's contactPhone, read at click time, and starts it through
 * the fragment.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer on the bus company's consult phone.
 */
class ContactCallListener implements View.OnClickListener {

    private final BusInfoFragment fragment;

    ContactCallListener(BusInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills the number into the dialer; it does not place the call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.contactPhone)));
    }
}
