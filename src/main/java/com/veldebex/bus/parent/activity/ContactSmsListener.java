package com.veldebex.bus.parent.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts an SMS to the teacher's mobile phone, which BusRouteCallback keeps in teacherPhone.
 */
class ContactSmsListener implements View.OnClickListener {

    private final BusInfoFragment fragment;

    ContactSmsListener(BusInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + fragment.teacherPhone)));
    }
}
