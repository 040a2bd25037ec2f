package com.veldebex.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * With translucent system bars the content would slide under them; the content's root keeps
 * clear of them instead.
 */
public class StatusBarHelper {

	public static void apply(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View root = content == null ? null : content.getChildAt(0);
		if (root != null) {
			root.setFitsSystemWindows(true);
		}
	}
}
