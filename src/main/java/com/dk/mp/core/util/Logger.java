/*
 * Writes info-level lines under tag "mp"; String.valueOf turns a null message into "null", so
 * logging null never throws.
 */
package com.dk.mp.core.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
	private static final String TAG = "mp";

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
