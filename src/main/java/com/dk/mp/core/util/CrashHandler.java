/*
 * Process-wide uncaught-exception hook: init installs the singleton as the default handler and
 * remembers the previous one. Each uncaught throwable is logged under tag "mp" and then passed on
 * to that previous handler.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理：记录异常，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skips reinstalling when already installed; otherwise defaultHandler would become this
		// handler and uncaughtException would call itself forever.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("mp", "uncaught exception in " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
