/*
 * Keeps the View.setBackground call, available from Jelly Bean, in its own class so that
 * CompatHelper reaches it only on those versions.
 */
package com.veldebex.util;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class BackgroundCompat {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
