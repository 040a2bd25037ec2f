/*
 * Runnable that opens MainFragmentActivity and then finishes the launch activity, so pressing back
 * does not return to the launch screen.
 */
package com.veldebex.bus.parent.activity;

import android.content.Intent;

/**
 * Redirects to the main activity.
 */

class LaunchRedirect implements Runnable {

    private final LaunchActivity activity;

    LaunchRedirect(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
