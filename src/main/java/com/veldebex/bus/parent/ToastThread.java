/*
 * Thread that shows the abnormal-exit toast for CrashHandler; it prepares a Looper for the toast,
 * then loops until the process is killed.
 */
package com.veldebex.bus.parent;

import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread {
	final CrashHandler crashHandler;

	ToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, crashHandler.context.getString(R.string.abnormal_exit), Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
