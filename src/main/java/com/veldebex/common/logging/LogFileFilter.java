package com.veldebex.common.logging;

import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Accepts log files dated at or before the cutoff. The date is taken from the name up to its last
 * dot.
 */
class LogFileFilter implements FilenameFilter {

	private final SimpleDateFormat format;
	private final long cutoff;

	LogFileFilter(SimpleDateFormat format, long cutoff) {
		this.format = format;
		this.cutoff = cutoff;
	}

	@Override
	public boolean accept(File dir, String name) {
		boolean res = false;
		try {
			String fileDate = name.substring(0, name.lastIndexOf("."));
			// 通过log时间判断该日志是否超过用户使用保存日志的日期,若超过则删除
			Date d = format.parse(fileDate);
			if (d.getTime() <= cutoff) {
				res = true;
			}
		} catch (ParseException | IndexOutOfBoundsException e) {
			// A name without a dot, or that does not parse with the pattern, is kept, not deleted.
			Log.d("XnLog", " FilenameFilter error: " + name);
			// eat illegal date-formatted file
		}
		return res;
	}
}
