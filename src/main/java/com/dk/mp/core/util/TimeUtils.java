/*
 * Formats the current date in the default time zone; a fresh SimpleDateFormat on each call avoids
 * sharing that non-thread-safe class.
 */
package com.dk.mp.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

	/**
	 * @return 今天，yyyy-MM-dd
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
