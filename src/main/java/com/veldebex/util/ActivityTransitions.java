/*
 * Applies the app's animation pairs: splash_enter and splash_exit for a push, activity_right_in
 * and activity_left_out for a pop; a null activity is skipped.
 */
package com.veldebex.util;

import android.app.Activity;

import com.veldebex.bus.parent.R;

public class ActivityTransitions {

    /**
     * Call right after startActivity or finish, which is when overridePendingTransition takes
     * effect.
     */
    public static void pushTransition(Activity activity) {
        if (activity != null) {
            CompatHelper.overrideTransition(activity,
                    R.anim.splash_enter, R.anim.splash_exit);
        }
    }

    public static void popTransition(Activity activity) {
        if (activity != null) {
            CompatHelper.overrideTransition(activity,
                    R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

}
