/*
 * Builds a multipart/form-data body by hand on one DataOutputStream: text fields, then files, each
 * as a part opened by "--" plus BOUNDARY. writeEnd must come last, because it writes the closing
 * delimiter. readStream turns the reply into text, and isNetworkAvailable checks connectivity on
 * its own.
 */
package com.veldebex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Writes a multipart/form-data body with the boundary "--my_boundary--" that ImageUploadTask
 * declares, and reads an answer; also tells whether a network is up.
 */
public class MultipartHelper {

	private static final String BOUNDARY = "--my_boundary--";
	private static final String LINE_END = "\r\n";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void writeFields(Map<String, String> fields, DataOutputStream out) throws IOException {
		for (Map.Entry<String, String> field : fields.entrySet()) {
			// Each field part is a delimiter line, a Content-Disposition header naming the field,
			// a blank line, then the value and CRLF, all encoded as UTF-8.
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END
					+ LINE_END + field.getValue() + LINE_END).getBytes("UTF-8"));
		}
	}

	public static void writeFiles(Map<String, File> files, DataOutputStream out) throws IOException {
		for (Map.Entry<String, File> file : files.entrySet()) {
			// A file part names the form field and the file's own name and declares raw bytes. The
			// file is then copied in 4096-byte chunks, so large files are never held in memory
			// whole.
			out.write(("--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\""
					+ file.getValue().getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
			InputStream in = new FileInputStream(file.getValue());
			try {
				byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// This CRLF ends the file's data before the next delimiter or the closing line.
			out.write(LINE_END.getBytes("UTF-8"));
		}
	}

	public static void writeEnd(DataOutputStream out) throws IOException {
		// The closing delimiter carries an extra trailing "--"; flush sends buffered bytes but
		// leaves the stream open for the caller.
		out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
		out.flush();
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		// The given stream is closed here, and the whole body is decoded as UTF-8.
		in.close();
		return bytes.toString("UTF-8");
	}
}
