/*
 * Process-wide registry of open activities. addActivity pushes an activity, removeActivity drops
 * one, and finishAll finishes them newest first so all can be closed together.
 */
package com.veldebex.util;

import android.app.Activity;

import com.veldebex.common.logging.Logger;

import java.util.Stack;

public class ActivityStack {


    private static final String TAG = ActivityStack.class.getSimpleName();

    private static ActivityStack instance;

    /**
     * Synchronized so that concurrent first calls create just one instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Raw Stack of Activity objects, created lazily on the first add.
     */
    private Stack activities;

    public void addActivity(Activity activity) {
        Logger.error(TAG, "add activity :" + activity);
        if (activities == null) {
            activities = new Stack();
        }
        activities.add(activity);
    }

    public void finishAll() {
        if (activities != null) {
            // Each pass takes the newest activity, finishes it and removes it from the stack, so
            // the loop ends once every entry has been removed.
            while (!activities.isEmpty()) {
                Activity activity = (Activity) activities.lastElement();
                if (activity != null) {
                    Logger.error(TAG, "finsh activity:" + activity);
                    try {
                        activity.finish();
                        activities.remove(activity);
                    } catch (Exception e) {
                        Logger.error(TAG, "finish error", e);
                    }
                }
            }
        }
        Logger.error(TAG, "exit!!!");
    }

    public void removeActivity(Activity activity) {
        Logger.error(TAG, "remove activity :" + activity);
        // Removing an activity that was never added does nothing.
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
