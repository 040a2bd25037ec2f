/*
 * Keeps one process-wide VersionManager whose UpdataInfo starts with the app's own version code
 * and name from AppConfig, and with checked set to false.
 */
package com.veldebex.parent.api;

import android.content.Context;

import com.veldebex.bus.parent.AppConfig;
import com.veldebex.user.bean.UpdataInfo;

/**
 * A class for version API
 */
public class VersionManager extends BaseApi {

	private final static String TAG = VersionManager.class.getSimpleName();
	private boolean checked;
	private UpdataInfo updataInfo;
	private static VersionManager instance;
	private static Object LOCK = new Object();

	private VersionManager(Context context) {
		super(context);
		checked = false;
		updataInfo = new UpdataInfo();
		updataInfo.setVersionCode(AppConfig.versionCode);
		updataInfo.setVersion(AppConfig.versionName);

	}

	public static VersionManager getInstance(Context context) {
		// Creation runs under a lock so concurrent first calls build only one instance. The first
		// caller's context is kept, and later contexts are ignored.
		synchronized (LOCK) {
			if (instance == null) {
				instance = new VersionManager(context);
			}
		}
		return instance;
	}

}
