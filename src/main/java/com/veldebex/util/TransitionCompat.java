/*
 * Wraps Activity.overridePendingTransition, added in Eclair, so that CompatHelper calls it only
 * after its version check.
 */
package com.veldebex.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ECLAIR)
class TransitionCompat {

    public static void applyTransition(Activity activity, int enter,
                                       int exit) {
        activity.overridePendingTransition(enter, exit);
    }
}
