/*
 * Stand-in for the Umeng SDK's log helper (shrunk names as the SDK has them): a debug, b and c
 * error, d warn, each written to the platform log.
 */
package com.umeng.a.a;

import android.util.Log;

public class a {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void a(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void c(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }
}
