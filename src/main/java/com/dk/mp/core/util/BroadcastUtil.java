/*
 * Thin wrappers over the Context broadcast calls, plus an opener that starts an activity by an
 * action string built from the package name.
 */
package com.dk.mp.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 广播和按编码打开界面
 */
public class BroadcastUtil {

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
		context.registerReceiver(receiver, new IntentFilter(action));
	}

	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		try {
			// Android throws IllegalArgumentException when the receiver was never registered or
			// was already removed; logging it keeps a double unregister from crashing.
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开清单中以"包名.编码"为action注册的界面，如"home"打开首页
	 */
	public static void startActivity(Context context, String code) {
		// With code "home" and package p, the action is "p.home". setPackage keeps resolution
		// inside this app, and NEW_TASK lets a non-Activity context start it.
		Intent intent = new Intent(context.getPackageName() + "." + code);
		intent.setPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
