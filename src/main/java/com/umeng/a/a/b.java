/*
 * Gathers device, app, network and locale facts from Android system services, the package manager,
 * manifest meta-data and a few /proc and /sys files, through static methods that mostly catch
 * failures and return a fallback such as "Unknown", "", -1, 8 or null. The methods stand alone
 * except for a few chains: c tries the phone's device id, then j's MAC address, then the secure
 * ANDROID_ID, then Build.SERIAL from b(); e hands c's result to a helper; i reads one meta-data
 * key through b(Context, String); g and h both take their locale from q. No state is shared
 * besides TAG, which every log call here passes.
 */
package com.umeng.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

public class b {
	protected static final String TAG = b.class.getName();

	// Reads a hidden int field of DisplayMetrics via reflection, -1 if unavailable
	private static int a(Object displayMetricsObj, String fieldName) {
		int ret = -1;
		Field field = null;
		try {
			// getDeclaredField throws NoSuchFieldException rather than returning null when the
			// field is absent, so on such platforms it is the catch that leaves the result at -1.
			field = DisplayMetrics.class.getDeclaredField(fieldName);
			if (field != null) {
				field.setAccessible(true);
				int resourceId = field.getInt(displayMetricsObj);
				ret = resourceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the text after the first colon of the first line of /proc/cpuinfo, trimmed, or null
	 * if the file can't be opened or read; a line "Processor : ARMv7" gives "ARMv7", and a line
	 * with no colon gives the whole line trimmed, since indexOf returns -1 and the substring
	 * starts at 0.
	 */
	public static String a() {
		String cpu = null;

		try {
			FileReader fileReader = new FileReader("/proc/cpuinfo");

			if (fileReader != null) {
				try {
					BufferedReader bufReader = new BufferedReader(fileReader, 1024);
					cpu = bufReader.readLine();
					bufReader.close();
					fileReader.close();
				} catch (IOException e) {
					a.b(TAG, "Could not read from file /proc/cpuinfo", e);
				}
			}
		} catch (FileNotFoundException e) {
			a.b(TAG, "Could not open file /proc/cpuinfo", e);
		}
		if (cpu != null) {
			cpu = cpu.substring(cpu.indexOf(':') + 1).trim();
		}
		return cpu;
	}

	/**
	 * Returns versionCode as a decimal string, or "Unknown" when the package manager doesn't know
	 * this app's own package.
	 */
	public static String a(Context context) {
		String verCode = "Unknown";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			verCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}

	/**
	 * True only when the package manager reports PERMISSION_GRANTED for the named permission on
	 * this app's own package.
	 */
	public static boolean a(Context context, String permission) {
		return (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
	}

	public static String b() {
		String str = Build.SERIAL;
		return str == null ? "" : str;
	}

	public static String b(Context context) {
		String verName = "Unknown";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			verName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verName;
	}

	/**
	 * Returns the trimmed string meta-data value under target. It returns null, after logging,
	 * when the key is absent or the value is not a String (Bundle.getString gives null then), or
	 * when anything throws, including a missing metaData bundle.
	 */
	public static String b(Context context, String target) {
		ApplicationInfo ai;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai != null) {
				String key = ai.metaData.getString(target);
				if (key != null) {
					return key.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			a.b(TAG, String.format("Could not read meta-data %s from AndroidManifest.xml.", target));
			return null;
		}
		a.b(TAG, String.format("Could not read meta-data %s from AndroidManifest.xml.", target));
		return null;
	}

	/**
	 * Builds a device identifier by falling back in order: the telephony device id (read only when
	 * READ_PHONE_STATE is granted), then j's MAC address, then Settings.Secure.ANDROID_ID, then
	 * Build.SERIAL via b(), which turns null into "".
	 */
	public static String c(Context context) {
		String imei = "";
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager == null) {
			a.d(TAG, "No IMEI.");
		}
		try {
			if (a(context, "android.permission.READ_PHONE_STATE")) {
				imei = telManager.getDeviceId();
			}
		} catch (Exception e) {
			a.c(TAG, "No IMEI.", e);
		}

		if (TextUtils.isEmpty(imei)) {
			a.d(TAG, "No IMEI.");
			imei = j(context);

			if (TextUtils.isEmpty(imei)) {
				a.d(TAG, "Failed to take mac as IMEI. Try to use Secure.ANDROID_ID instead.");
				imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				a.a(TAG, "getDeviceId: Secure.ANDROID_ID: " + imei);
				if (TextUtils.isEmpty(imei)) {
					a.d(TAG, "Failed to take Secure.ANDROID_ID as IMEI. Try to use Serial_number instead.");
					imei = b();
					a.a(TAG, "getDeviceId: Serial_number: " + imei);
				}
			}
		}
		return imei;
	}

	/**
	 * Reads ANDROID_ID from Settings.System rather than Settings.Secure, turning null into "".
	 */
	public static String d(Context context) {
		String id = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String e(Context context) {
		return com.umeng.message.proguard.b.a(c(context));
	}

	/**
	 * Returns {type, subtype}; Wi-Fi is checked first, so a device with both links up reports
	 * {"Wi-Fi", "Unknown"}, a connected mobile link gives for example {"2G/3G", "LTE"}, and no
	 * link or any exception leaves {"Unknown", "Unknown"}.
	 */
	public static String[] f(Context context) {
		String[] network = { "Unknown", "Unknown" };
		try {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
					network[0] = "Wi-Fi";
				} else {
					networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if ((networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
						network[0] = "2G/3G";
						network[1] = networkInfo.getSubtypeName();
					}
				}
			}
		} catch (Exception localException) {
		}
		return network;
	}

	/**
	 * Returns the zone's raw UTC offset in whole hours, so daylight saving is ignored; integer
	 * division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives -3, and any
	 * exception gives 8.
	 */
	public static int g(Context context) {
		Calendar cal = null;
		try {
			Locale locale = q(context);
			cal = Calendar.getInstance(locale);
			if (cal != null) {
				return cal.getTimeZone().getRawOffset() / 3600000;
			}
		} catch (Exception e) {
			a.a(TAG, "error in getTimeZone", e);
		}
		return 8;
	}

	/**
	 * Returns {country, language} from q's locale, with an empty part replaced by "Unknown"; if an
	 * exception is thrown before those checks, unset entries stay null.
	 */
	public static String[] h(Context context) {
		String[] localeInfo = new String[2];
		try {
			Locale locale = q(context);
			if (locale != null) {
				localeInfo[0] = locale.getCountry();
				localeInfo[1] = locale.getLanguage();
			}

			if (TextUtils.isEmpty(localeInfo[0])) {
				localeInfo[0] = "Unknown";
			}
			if (TextUtils.isEmpty(localeInfo[1])) {
				localeInfo[1] = "Unknown";
			}
		} catch (Exception e) {
			a.b(TAG, "error in getLocaleInfo", e);
		}
		return localeInfo;
	}

	public static String i(Context context) {
		return b(context, "UMENG_APPKEY");
	}

	/**
	 * Up to API 22 the MAC comes from WifiManager and needs ACCESS_WIFI_STATE; on later versions
	 * it reads the first line of the wlan0 address through a shell cat, then falls back to the
	 * eth0 address file. Returns "" when every route fails.
	 */
	public static String j(Context context) {
		String mac = "";
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			try {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (a(context, "android.permission.ACCESS_WIFI_STATE")) {
					mac = wifi.getConnectionInfo().getMacAddress();
				} else {
					a.d(TAG, "Could not get mac address.[no permission android.permission.ACCESS_WIFI_STATE");
				}
			} catch (Exception e) {
				a.d(TAG, "Could not get mac address." + e.toString());
			}

		} else {
			String line = "";
			String macSerial = "";
			try {
				Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
				InputStreamReader ir = new InputStreamReader(pp.getInputStream());
				LineNumberReader input = new LineNumberReader(ir);

				// line starts as "" so the loop runs at least once; it keeps only the first
				// non-null line, and if the first read returns null the loop exits with macSerial
				// still "".
				for (; null != line; ) {
					line = input.readLine();
					if (line != null) {
						macSerial = line.trim();// 去空格
						break;
					}
				}
				// Closing the reader and destroying the process releases the child process started
				// by exec.
				input.close();
				pp.destroy();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if ("".equals(macSerial)) {
				try {
					File eth = new File("/sys/class/net/eth0/address");
					if (eth.isFile() && eth.exists()) {
						// The helper's result is cut to 17 characters, the length of six two-digit
						// hex pairs joined by colons.
						String strMac = com.umeng.message.proguard.b.a(eth).substring(0, 17);
						return strMac;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				return macSerial;
			}
		}
		return mac;

	}

	/**
	 * Returns "width*height" in pixels, for example "1080*1920", or "Unknown" on failure. When the
	 * app doesn't declare support for screen densities, it first tries the hidden noncompat fields
	 * through a(Object, String), and it falls back to the public fields if either read gives -1.
	 */
	public static String k(Context context) {
		String resolution = "Unknown";
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			windowsManager.getDefaultDisplay().getMetrics(metrics);

			int wi = -1;
			int he = -1;
			int flag = context.getApplicationInfo().flags;
			if ((flag & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == 0) {
				wi = a(metrics, "noncompatWidthPixels");
				he = a(metrics, "noncompatHeightPixels");
			}
			if ((wi == -1) || (he == -1)) {
				wi = metrics.widthPixels;
				he = metrics.heightPixels;
			}
			resolution = wi + "*" + he;
		} catch (Exception e) {
			a.b(TAG, "read resolution fail", e);
		}
		return resolution;
	}

	/**
	 * Returns "Unknown" only when the lookup throws; otherwise it returns whatever name the
	 * telephony service reports.
	 */
	public static String l(Context context) {
		String carrierName = "Unknown";
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			carrierName = telephony.getNetworkOperatorName();
		} catch (Exception e) {
			a.a(TAG, "read carrier fail", e);
		}
		return carrierName;
	}

	/**
	 * Uses get rather than getString, so a non-string channel value such as a number still comes
	 * back through toString; "Unknown" when the key or the meta-data bundle is missing, or on any
	 * exception.
	 */
	public static String m(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

			if ((appInfo != null) && (appInfo.metaData != null)) {
				Object channelSrt = appInfo.metaData.get("UMENG_CHANNEL");
				if (channelSrt != null) {
					String channelName = channelSrt.toString();
					if (channelName != null) {
						return channelName;
					}
					a.a(TAG, "Could not read UMENG_CHANNEL meta-data from AndroidManifest.xml.");
				}
			}
		} catch (Exception e) {
			a.a(TAG, "Could not read UMENG_CHANNEL meta-data from AndroidManifest.xml.");

			e.printStackTrace();
		}
		return "Unknown";
	}

	public static String n(Context context) {
		String pkgName = null;
		pkgName = context.getPackageName();
		return pkgName;
	}

	public static String o(Context context) {
		String appName = null;
		appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
		return appName;
	}

	/**
	 * Catches Throwable, so errors as well as exceptions from the helper give "".
	 */
	public static String p(Context context) {
		String utdid;
		try {
			utdid = com.a.a.c.c.a(context);
		}catch (Throwable e) {
			a.b(TAG, "fail to get utdid. " + e.getMessage());
			utdid = "";
		}
		return utdid;
	}

	/**
	 * Reads the locale from the system configuration and falls back to Locale.getDefault(), so
	 * callers g and h never get null from it.
	 */
	private static Locale q(Context context) {
		Locale locale = null;
		try {
			Configuration config = new Configuration();
			Settings.System.getConfiguration(context.getContentResolver(), config);
			if (config != null)
				locale = config.locale;
		} catch (Exception e) {
			a.b(TAG, "fail to read user config locale");
		}
		if (locale == null)
			locale = Locale.getDefault();
		return locale;
	}
}
