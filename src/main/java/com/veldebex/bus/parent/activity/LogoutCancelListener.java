/*
 * Dialog button listener that only cancels the fragment's logoutDialog, leaving the stored token
 * and login state untouched.
 */
package com.veldebex.bus.parent.activity;

import android.content.DialogInterface;

/**
 * Cancel logout.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {

    private final PersonalFragment fragment;

    LogoutCancelListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.logoutDialog.cancel();
    }
}
