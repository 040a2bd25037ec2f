/*
 * Static logger that sends each message to Logcat when it passes level, and appends it to a
 * per-day text file under StoragePaths.logDir when file logging is on and it passes fileLevel.
 * Each public level method checks level itself, then calls log. log checks fileLevel and formats a
 * line of level letter, timestamp, tag and message, adding stack traces through logException.
 * writeToFile resolves the day's file through getLogFilePath on every write, and deleteOldLogs
 * prunes files by the date in their names.
 */
package com.veldebex.common.logging;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Log levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
 */
@SuppressLint("SimpleDateFormat")
public class Logger {

	/**
	 * Logcat threshold: a message shows when its level is at least this value, so the default 4
	 * shows only errors and 5 hides everything.
	 */
	private static int level = 4;
	private static String datePattern = "yyyy-MM-dd";
	
	/**
	 * Same threshold for the log file, checked in log.
	 */
	private static int fileLevel = 4;
	
	public static boolean fileLogEnabled = true;
	
	/**
	 * set output log level
	 * @param aLevel 0 to 5, anything else falls back to 4 (error).
	 */
	public static void setLevel(int aLevel) {
		if(aLevel < 0 || aLevel > 5) {
			aLevel = 4;
		}
		level = aLevel;
	}
	
	public static void setFileLogEnabled(boolean f) {
		fileLogEnabled = f;
	}
	/**
	 * set file log level
	 * @param aLevel 0 to 5, anything else falls back to 4 (error).
	 */
	public static void setFileLevel(int aLevel) {
		if(aLevel < 0 || aLevel > 5) {
			aLevel = 4;
		}
		fileLevel = aLevel;
	}
	
	/**
	 * get the current log file path
	 */
	public static String getLogFilePath() throws Exception {
		String logPath = null;
		// write to SD card
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			logPath = StoragePaths.logDir;
		} else {
			throw new Exception("sdcard not mounted");
		}
		
		File f = new File(logPath) ;
		if(!f.exists()) {
			f.mkdirs();
		}
		// mkdirs can fail without throwing, so this check catches both a failed create and a plain
		// file already at that path.
		if(!f.isDirectory()) {
			throw new IOException("name " + StoragePaths.logDir + " is already used by file");
		}
		// One file per calendar day, named by datePattern plus .txt, so every write on the same
		// day appends to the same file.
		String filename = f+ File.separator+dateString()+ ".txt";
		
		File realfile = new File(filename);
		if(!realfile.exists()) {
			try {
				realfile.createNewFile();
			} catch (Exception ex) {
				throw new Exception(" log file create failed ", ex);
			}
		} 
		
		return realfile.getPath();
	}
	
	/**
	 * debug level log
	 */
	public static void debug(String tag, String msg) {
		if(level <= 1) {
			Log.d(tag, "--> " + msg);
		}
				
		log(tag, msg, null, 1);
	}
	
	/**
	 * verbose level log
	 */
	public static void verbose(String tag, String msg) {
		if(level <= 0) {
			Log.v(tag, "--> " + msg);
		}
		
		log(tag, msg, null, 0);
	}

	/**
	 * info(release) level log
	 */
	public static void info(String tag, String msg) {
		if(level <= 2) {
			Log.i(tag, "--> " + msg);
		}

		log(tag, msg, null, 2);
	}
	
	/**
	 * warn(release) level log
	 */
	public static void warn(String tag, String msg) {
		if(level <= 3) {
			Log.w(tag, "--> " + msg);
		}
		
		log(tag, msg, null, 3);
	}
	
	/**
	 * error level log
	 */
	public static void error(String tag, String msg) {
		if(level <= 4) {
			Log.e(tag, "--> " + msg);
		}
		
		log(tag, msg, null, 4);
	}
	
	public static void error(String tag, String msg, Throwable throwable) {
		if(level <= 4) {
			Log.e(tag, "--> " + msg, throwable);
		}
		
		log(tag, msg, throwable, 4);
	}
	
	
	/**
	 * write log to local file(can be disabled)
	 */
	public static void log(final String tag, final String msg, 
			final Throwable throwable, int logLevel) {
		
		// Only file output is switched off here; Logcat output in the level methods is unaffected.
		if(!fileLogEnabled) {
			return;
		}
		
		// For example, with fileLevel 4 a debug call (1) is skipped and an error call (4) is
		// written.
		if(fileLevel <= logLevel) {
			if(throwable != null) {
				logException(levelTag(logLevel) + "\t" +timestamp() +tag+" --> "+msg, throwable);
			} else {
				Logger.writeToFile(levelTag(logLevel) + "\t" + timestamp() +tag+" --> "+msg+"\n");
			}
		}
	}
	
	public static void logException(String message, Throwable e) {
		String trace = "";
		if(e != null) {
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			Throwable cause = e.getCause();
			while(cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			trace = writer.toString();
			try {
				writer.close();
			} catch (IOException ex) {
				
			}
		}
		
		writeToFile(message+"\n"+trace);
	}

	/**
	 * Synchronized so concurrent writes do not interleave. It opens the file in append mode on
	 * each call and prints any failure, including an unmounted card, instead of throwing.
	 */
	public static synchronized void writeToFile(String cont) {
		try (FileWriter fileWriter = new FileWriter(getLogFilePath(), true)) {
			fileWriter.write(cont);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static String timestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return "["+sdf.format(new Date(System.currentTimeMillis()))+"] ";
	}
	
	private static String levelTag(int level) {
		// Levels outside 0 to 4 get a blank tag.
		String tag = " ";
		switch(level) {
		case 0: tag = "V"; break;
		case 1: tag = "D"; break;
		case 2: tag = "I"; break;
		case 3: tag = "W"; break;
		case 4: tag = "E"; break;
		}
		return tag;
	}
	
	private static String dateString() {
		SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
		return sdf.format(new Date(System.currentTimeMillis()));
	}
	
	public static void deleteOldLogs(int days) {
		// At least one day is kept. With days 1, yesterday's file parses to its midnight, which is
		// at or before now minus 24 hours, so it is deleted, while today's file stays.
		if(days < 1) {
			days = 1;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
		Calendar ca = Calendar.getInstance();
		// set(year, month, date) leaves the time of day unchanged, so the cutoff is measured from
		// the current moment. The 24L in the next calculation makes the product a long, so large
		// day counts do not overflow int.
		ca.set(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DATE));

		// 超时应该删除的日期
		final long cutoff = ca.getTimeInMillis() - (days * 24L * 60 * 60 * 1000);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File fileDir = new File(StoragePaths.logDir);
			if (!fileDir.exists()) {
				 fileDir.mkdirs();
			}
			
			if(fileDir.isDirectory()) {
				// LogFileFilter accepts names whose date part parses to a time at or before
				// cutoff.
				File[] logFiles = fileDir.listFiles(new LogFileFilter(sdf, cutoff));
				if (logFiles != null && logFiles.length > 0) {
					for (File f : logFiles) {
						if (f == null || !(f.exists())) {
							continue;
						}

						Log.i("XnLog", " delete log file: " + f.getName());
						f.delete();
					}
				}
			}
		}
	}
}
