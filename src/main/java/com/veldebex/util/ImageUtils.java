package com.veldebex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.veldebex.common.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

	private static final String TAG = ImageUtils.class.getSimpleName();

	/**
	 * Writes the bitmap as a JPEG at path, making its folder first. A failure is logged and gives
	 * false.
	 */
	public static boolean saveBitmap(String path, Bitmap bitmap) {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			Logger.error(TAG, "save bitmap error: " + path, e);
			return false;
		}
	}

	public static void setImageDrawable(ImageView view, Drawable drawable) {
		view.setImageDrawable(drawable);
	}
}
