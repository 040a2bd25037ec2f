/*
 * Static holder of storage directory paths that stay null until init runs. init picks the root
 * from the external storage state and places app data under Android/data on KitKat and later, or
 * under a fixed folder otherwise. It then derives the cache, image, log and media paths from those
 * two bases.
 */
package com.veldebex.common.logging;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Common locations for caches and storage.
 */
public class StoragePaths {

	public static String rootDir;
	
	
	public static String appDataDir;

	public static String baseDir;

	public static String cacheDir;

	public static String logDir;

	public static String imageCacheDir ;


	public static void init() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			/* 获取SD卡路径 */
			rootDir = Environment.getExternalStorageDirectory().getPath();
			Logger.error(StoragePaths.class.getSimpleName(), "sd cart path is" + rootDir);
		} else {
			Logger.error(StoragePaths.class.getSimpleName(), " sd cart no mounted!!");
			// With no card, the root becomes a bare separator, so paths start from the file-system
			// root with a doubled separator after it.
			rootDir = "" + File.separator;
		}
		// On KitKat (SDK 19) and above, app data lives under the app's own Android/data folder. For
		// example, root "/sdcard" gives logDir "/sdcard/Android/data/<package>/Log".
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			appDataDir = rootDir + File.separator+ "Android/data/com.veldebex.patriarch";
		} else {
			appDataDir = rootDir + File.separator+"Xiaoniaopat" + File.separator+"patriarch";
		}
		// The Apk, screenshot, recording, capture and video folders sit under baseDir on every
		// SDK, not under appDataDir.
		baseDir = rootDir + File.separator+ "Xiaoniaopat" ;
		cacheDir = appDataDir + File.separator + "Cache" ;
		imageCacheDir = appDataDir + File.separator + "Imgcache" ;
		logDir = appDataDir + File.separator + "Log" ;
		apkDir = baseDir + File.separator + "Apk" ;
		screenshotDir = baseDir + File.separator + "Screenshots" ;
		screenRecordDir = baseDir + File.separator + "ScreenRecord" ;
		captureDir = baseDir + File.separator + "Capture" ;
		videoDir = baseDir + File.separator + "Video" ;
	}

	
	public static String apkDir;
	public static String screenshotDir;
	public static String screenRecordDir;
	public static String captureDir;
	public static String videoDir;
	
}
