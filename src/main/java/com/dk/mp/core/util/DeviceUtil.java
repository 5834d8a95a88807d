/*
 * Static helpers around device services: network state (checkNet adds a toast on top of the silent
 * checkNet2), dial and SMS intents, and package lookups and launches through PackageManager. call
 * and sms add FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can use them.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.dk.mp.framework.R;

import java.util.Map;

/**
 * 设备工具：网络、电话、短信、安装的应用
 */
public class DeviceUtil {

	/**
	 * 检查网络，没有网络时提示
	 */
	public static boolean checkNet(Context context) {
		boolean connected = checkNet2(context);
		if (!connected) {
			Toast.makeText(context, R.string.net_no, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	/**
	 * 检查网络，不提示
	 */
	public static boolean checkNet2(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, so a missing ConnectivityManager and a missing active
		// network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void call(Context context, String tel) {
		// ACTION_CALL dials at once and needs the CALL_PHONE permission; tel is appended as given,
		// so "661102" becomes tel:661102.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sms(Context context, String tel, String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
		// "sms_body" is the extra that SMS apps read to prefill the message text.
		intent.putExtra("sms_body", body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String getPackage(Context context) {
		return context.getPackageName();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Callers get an empty string rather than an exception when the lookup fails.
			return "";
		}
	}

	/**
	 * @return 手机上是否装有这个包名的应用
	 */
	public static boolean checkApk(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which turns this
			// call into a presence test; flags 0 asks for no extra details.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开已安装的应用，params作为extra传入
	 */
	public static void openApk(Context context, String packageName, Map<String, String> params) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// Null when the package is missing or has no launcher activity; the user then sees the
		// not-installed toast instead.
		if (intent == null) {
			Toast.makeText(context, R.string.app_noinstall, Toast.LENGTH_SHORT).show();
			return;
		}
		// params must not be null; each entry becomes a String extra on the launch intent, and an
		// empty map adds none.
		for (Map.Entry<String, String> e : params.entrySet()) {
			intent.putExtra(e.getKey(), e.getValue());
		}
		context.startActivity(intent);
	}
}
