package com.veldebex.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * The setup that every screen shares: the app is laid out for portrait only.
 */
public class ActivitySetup {

	public static void setUp(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
