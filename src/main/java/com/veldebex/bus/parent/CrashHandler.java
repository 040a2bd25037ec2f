/*
 * Replaces the default uncaught-exception handler. On a crash it logs the throwable, shows a toast
 * on a separate thread, gathers package and Build fields into a map, writes them with the stack
 * traces to a timestamped file under StoragePaths.logDir, then kills the process. init must run
 * before any crash so that context is set and the previous handler is saved for delegation.
 */
package com.veldebex.bus.parent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.veldebex.common.logging.Logger;
import com.veldebex.common.logging.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录错误报告.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = CrashHandler.class.getSimpleName();

	private Thread.UncaughtExceptionHandler defaultHandler;// Uncaught异常交给另一个异常处理器进行处理
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static CrashHandler instance = new CrashHandler(); // 单例模式,保证只有一个CrashHandler符合
																// uncaughtException 作为处理器进行异常处理

	Context context; // 上下文
	/**
	 * Reused across crashes; a later collection overwrites entries that have the same key.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>(); // 手机等信息

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化,获取系统默认的CrashHandler的实例,然后传递给Thread.setDefaultUncaughtExceptionHandler
	 */
	public void init(Context context) {
		this.context = context;
		// Captured before this handler is installed, so delegation goes to the earlier handler and
		// not back to this one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统的默认的异常处理器
		Thread.setDefaultUncaughtExceptionHandler(this); // 为该程序设置uncaughtException处理器
	}

	/**
	 * 当uncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so the earlier handler is used
		// only then; any real exception, or a null one with no earlier handler, takes the else
		// path.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果自定义的没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Gives the toast thread about a second to show before the process is killed.
				Thread.sleep(1000);
			} catch (Exception e) {
				Logger.error(TAG, "uncaughtException error : ", e);
			}
			Process.killProcess(Process.myPid()); // 退出程序
			System.exit(1);
		}
	}

	/**
	 * 自定义错误处理,收集设备信息并将错误信息保存到文件
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		Logger.error(TAG, " bad error: ", ex);

		// Started before the device info is collected and the file is written, so the toast can
		// appear while the report is built.
		new ToastThread(this).start();

		collectDeviceInfo(context);
		saveCrashInfo2File(ex);

		return true;
	}

	private void logCrashInfo(String info) {

	}

	private String saveCrashInfo2File(Throwable ex) {
		// Report layout: one key=value line per device entry, in HashMap iteration order, followed
		// by the stack traces.
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause is then printed again as its own full trace after the top-level trace.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			writer.close();
		} catch (Exception e) {
			Logger.error(TAG, "writer.close is error" + e);
		}

		logCrashInfo(sb.toString());

		// 保存文件
		try {
			long timestamp = System.currentTimeMillis();
			String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
					.format(new Date());
			// The name is errorlog_ plus the time as yyyy-MM-dd-HH-mm-ss, an underscore, the epoch
			// milliseconds, and .txt.
			String fileName = "errorlog_" + time + "_" + timestamp + ".txt";
			// 有存储设备的话
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File logDir = new File(StoragePaths.logDir);
				if (!logDir.exists()) {
					logDir.mkdirs();
				}
				// 是目录的话
				if (logDir.isDirectory() == false) {
					Logger.error(TAG, "name " + StoragePaths.logDir
							+ " is already used by file");
					return null;
				}
				try (FileOutputStream fos = new FileOutputStream(StoragePaths.logDir
						+ File.separator + fileName)) {
					// getBytes() with no argument uses the platform default charset.
					fos.write(sb.toString().getBytes());
				}
			}
			return fileName;
		} catch (Exception e) {
			Logger.error(TAG,
					"saveCrashInfo2File an error occured while writing file...",
					e);
		}
		return null;
	}

	/**
	 * 收集设备参数信息
	 */
	private void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG,
					"collectDeviceInfo+an error occured when collect package info",
					e);
		}
		// Reads every declared field of Build through reflection, passing a null target for the
		// static fields. A failure on one field, including toString on a null value, is caught, so
		// the remaining fields are still collected.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Logger.error(TAG, "collectDeviceInfo" + field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				Logger.error(TAG,
						"collectDeviceInfo+an error occured when collect crash info",
						e);
			}
		}
	}
}
