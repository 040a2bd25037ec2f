/*
 * Static display helpers: dpToPx scales by the density set through setDensity, and the default
 * Display is fetched once from the application and then cached.
 */
package com.veldebex.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.veldebex.bus.parent.MyApplication;

public class DisplayUtil{
	private static float density = 160;
	private static Display display;
	
	
	public static int dpToPx(float dp) {
		// Adding 0.5 rounds to the nearest pixel; e.g. density 1.5 and 11 dp give 16.5 + 0.5 = 17
		// px.
		return (int) (density * dp + 0.5f);
	}

	public static Display getDisplay(){
		if(display==null)
			display = ((WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display;
	}

	public static int getScreenWidth() {
		return getDisplay().getWidth();
	}
	
    public static void setDensity(float d) {
        density = d;
    }

}
