package com.dk.mp.core.util;

import android.content.Context;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * @return 不为null、不为空串也不为"null"时为true
	 */
	public static boolean isNotEmpty(String str) {
		// The "null" test uses the untrimmed string, so " null " still counts as not empty.
		return str != null && str.trim().length() > 0 && !"null".equals(str);
	}

	/**
	 * @return 为空时返回""，否则原样返回
	 */
	public static String checkEmpty(String str) {
		return isNotEmpty(str) ? str : "";
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds the result: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
		return (int) (dpValue * scale + 0.5f);
	}
}
