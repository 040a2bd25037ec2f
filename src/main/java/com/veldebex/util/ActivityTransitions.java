package com.veldebex.util;

import android.app.Activity;

public class ActivityTransitions {

    /**
     * Animation pair for opening a screen; popTransition uses the closing pair. A null activity is
     * ignored.
     */
    public static void pushTransition(Activity activity) {
        if (activity != null) {
            CompatHelper.overrideTransition(activity,
                    2130968588, 2130968589);
        }
    }

    public static void popTransition(Activity activity) {
        if (activity != null) {
            CompatHelper.overrideTransition(activity,
                    2130968578, 2130968577);
        }
    }

}
