/*
 * Dialog button listener that logs the user out: it clears app_token in the fragment's prefs,
 * marks the session as logged out, opens MainFragmentActivity and then closes the logout dialog.
 */
package com.veldebex.bus.parent.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.veldebex.util.SessionManager;

/**
 * Confirm to logout.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

    private final PersonalFragment fragment;

    LogoutConfirmListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.prefs.put("app_token", (String) null);
        SessionManager.setLoggedIn(false);
        fragment.startActivity(new Intent(fragment.getActivity(), MainFragmentActivity.class));
        fragment.logoutDialog.cancel();
    }
}
