/*
 * Routes version-dependent View and Activity calls: each newer API is reached only through its own
 * class after an SDK_INT check, and older platforms get the older call or nothing.
 */
package com.veldebex.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CompatHelper {

    public static void overrideTransition(Activity activity, int enter,
                                          int exit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            TransitionCompat.applyTransition(activity, enter, exit);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BackgroundCompat.setBackground(view, drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
