/*
 * Declares a broadcast receiver whose onReceive ignores every broadcast it is given.
 */
package com.veldebex.bus.parent.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver extends BroadcastReceiver {

	private static final String TAG = Receiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
