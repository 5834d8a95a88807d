/*
 * Keeps string settings in the app-private "mp_core" preferences file: the last login pair under
 * login_uid and login_psw, and a cached server reply under user_info, from which getUser rebuilds
 * the current User. Every write uses commit, so the value is on disk when the call returns.
 */
package com.dk.mp.core.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.dk.mp.core.activity.user.UserManager;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.entity.User;

import org.json.JSONObject;

/**
 * 保存在SharedPreferences中的设置：用户信息、上次登录的帐号密码和其它键值
 */
public class CoreSharedPreferencesHelper {
	private static final String NAME = "mp_core";
	private SharedPreferences preferences;

	public CoreSharedPreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		return preferences.getString(key, null);
	}

	public void setValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void setLoginMsg(String uid, String psw) {
		preferences.edit().putString("login_uid", uid).putString("login_psw", psw).commit();
	}

	/**
	 * @return 上次登录的帐号密码，没有时为null
	 */
	public LoginMsg getLoginMsg() {
		String uid = getValue("login_uid");
		// Only the uid decides whether a LoginMsg exists; if login_psw was never stored, the
		// password is null.
		return uid == null ? null : new LoginMsg(uid, getValue("login_psw"));
	}

	/**
	 * @return 由保存的登录信息(user_info)生成的用户，没有登录或登录失败时为null
	 */
	public User getUser() {
		String str = getValue("user_info");
		if (str == null) {
			return null;
		}
		try {
			// Expects a reply shaped like {"jsonp":{"code":200,"data":{...}}}; a missing key, a
			// wrong type or bad JSON throws and falls into the catch below.
			JSONObject json = new JSONObject(str).getJSONObject("jsonp");
			return json.getInt("code") == 200 ? UserManager.getUser(json.getJSONObject("data")) : null;
		} catch (Exception e) {
			return null;
		}
	}
}
