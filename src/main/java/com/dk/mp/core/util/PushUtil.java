/*
 * Checks push tags and aliases against a character whitelist and reports whether any network is
 * connected.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 推送标签工具
 */
public class PushUtil {
	/**
	 * The trailing hyphen in the class is literal, so "a-b" passes; the + needs at least one
	 * character, so "" fails.
	 */
	private static final Pattern TAG = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|-]+$");

	/**
	 * 标签和别名只能由汉字、字母、数字和 _@!#$&*+=.| 组成
	 */
	public static boolean isValidTagAndAlias(String s) {
		return s != null && TAG.matcher(s).matches();
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
