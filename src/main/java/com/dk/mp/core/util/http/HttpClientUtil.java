/*
 * Sends every request through the shared MpApplication.httpUtils, with the relative path appended
 * to the rootUrl string resource. Results arrive in the caller's xUtils RequestCallBack, and
 * getJSONObject parses the reply body.
 */
package com.dk.mp.core.util.http;

import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.framework.R;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求服务端：地址相对于rootUrl，经MpApplication.httpUtils发送
 */
public class HttpClientUtil {

	/**
	 * @return 服务端地址加上相对地址
	 */
	public static String getUrl(String url) {
		// Plain concatenation: no slash is inserted between rootUrl and url.
		return MpApplication.instance.getString(R.string.rootUrl) + url;
	}

	public static void get(String url, RequestCallBack<String> callBack) {
		// GET sends no parameter map, so any query must already be part of url.
		MpApplication.httpUtils.send("GET", getUrl(url), null, callBack);
	}

	public static void post(String url, Map<String, String> params, RequestCallBack<String> callBack) {
		MpApplication.httpUtils.send("POST", getUrl(url), params, callBack);
	}

	/**
	 * @return 返回内容解析成的JSONObject，不能解析时为null
	 */
	public static JSONObject getJSONObject(ResponseInfo<String> responseInfo) {
		try {
			return new JSONObject(responseInfo.result);
		} catch (Exception e) {
			return null;
		}
	}
}
