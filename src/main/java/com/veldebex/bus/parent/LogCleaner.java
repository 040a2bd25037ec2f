/*
 * Runnable that calls Logger.deleteOldLogs with 7; MyApplication starts it on its own thread
 * during startup.
 */
package com.veldebex.bus.parent;

import com.veldebex.common.logging.Logger;

class LogCleaner implements Runnable {
	final MyApplication application;

	LogCleaner(MyApplication application) {
		this.application = application;
	}

	@Override
	public void run() {
		Logger.deleteOldLogs(7);
	}
}
