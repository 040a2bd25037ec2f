package com.veldebex.hash;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small text files in the app's private storage, as UTF-8.
 */
public class FileUtil {

	/** The app's private folder of that name, made when absent. */
	public static File getDir(Context context, String name) {
		return context.getDir(name, Context.MODE_PRIVATE);
	}

	public static File getChildFile(File dir, String name) {
		return new File(dir, name);
	}

	/** Replaces the file's text; a failure is printed. */
	public static void writeText(String text, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The file's text, or "" when it is absent or unreadable. */
	public static String readText(File file) {
		if (!file.exists()) {
			return "";
		}
		try {
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				return new String(data, 0, read, "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
