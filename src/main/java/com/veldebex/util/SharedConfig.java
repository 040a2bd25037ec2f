package com.veldebex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file of the app.
 */
public class SharedConfig {

	private final SharedPreferences prefs;

	public SharedConfig(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * null when the key is absent.
	 */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
