/*
 * Asks the server's "version" endpoint for the newest release and compares it with the installed
 * versionName. A newer release brings up a dialog whose button opens the reply's download url;
 * otherwise an up-to-date toast appears only when showCurrent is set. Failures are only logged or
 * printed.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 版本检查
 */
public class VersionUtil {

	/**
	 * 向服务端查询最新版本，比当前版本新时询问是否下载（打开下载地址）
	 * @param context 界面
	 * @param showCurrent 已是最新版本时是否提示
	 */
	public static void checkVersion(final Context context, final boolean showCurrent) {
		HttpClientUtil.get("version", new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// Expects {"jsonp":{"data":{"version":...,"desc":...,"url":...}}}; a null or
					// malformed reply throws here, and the catch below drops it silently.
					final JSONObject data = HttpClientUtil.getJSONObject(responseInfo).getJSONObject("jsonp").getJSONObject("data");
					if (isNewer(data.getString("version"), DeviceUtil.getVersionName(context))) {
						new AlertDialog(context).show("发现新版本 " + data.getString("version"), data.optString("desc"),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The url is read at click time from the data object
										// captured above.
										context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("url"))));
									}
								});
					} else if (showCurrent) {
						Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Logger.info("版本检查失败:" + msg);
			}
		});
	}

	/**
	 * 按点分的各段数字比较，如1.10比1.9新，1.0.1比1.0新
	 */
	private static boolean isNewer(String newest, String current) {
		// Trailing missing segments count as 0, so "2.0" against "2.0.0" ends with all segments
		// equal and returns false. A non-numeric segment throws NumberFormatException, which the
		// caller's catch swallows.
		String[] a = newest.split("\\.");
		String[] b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
