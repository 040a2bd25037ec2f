/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (the service can't be had here). It sends
 * nothing: it records the sessions and pages that the app reports, so that a caller can see them.
 * The shrunk names a and b are the SDK's own, as the app calls them.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL }

    /** What the app has reported, oldest first, as "resume:Name", "pageStart:Name" and so on. */
    public static final List<String> events = new ArrayList<String>();
    public static boolean catchUncaughtExceptions;
    public static EScenarioType scenario;

    private static void record(String what, Object who) {
        String name = who instanceof Context ? who.getClass().getSimpleName() : String.valueOf(who);
        events.add(what + ":" + name);
    }

    /** Sets the scenario type. */
    public static void a(Context context, EScenarioType type) {
        scenario = type;
    }

    /** Turns the SDK's own crash catching on or off. */
    public static void a(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    /** Session pause: the app calls it from onPause. */
    public static void a(Context context) {
        record("pause", context);
    }

    /** Session resume: the app calls it from onResume. */
    public static void b(Context context) {
        record("resume", context);
    }

    /** Page start. */
    public static void a(String page) {
        record("pageStart", page);
    }

    /** Page end. */
    public static void b(String page) {
        record("pageEnd", page);
    }

    public static void onResume(Context context) {
        b(context);
    }

    public static void onPause(Context context) {
        a(context);
    }

    public static void onPageStart(String page) {
        a(page);
    }

    public static void onPageEnd(String page) {
        b(page);
    }
}
