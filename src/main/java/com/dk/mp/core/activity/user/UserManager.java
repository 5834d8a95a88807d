/*
 * Turns a JSON user object into a User. Every key is read with getString, so a single missing key
 * makes the whole result null rather than a partly filled User.
 */
package com.dk.mp.core.activity.user;

import com.dk.mp.core.entity.User;

import org.json.JSONObject;

/**
 * 用户管理器
 *  
 */
public class UserManager {
	/**
	 * 根据JSONObject获得储存了用户信息的User实体
	 * @param json 用户信息
	 * @return 用户实体，解析失败或json为空时返回null
	 */
	public static User getUser(JSONObject json) {
		User user = null;
		if (json != null) {
			user = new User();
			try {
				user.setUserId(json.getString("userId"));
				user.setUserName(json.getString("userName"));
				user.setPhoto(json.getString("photo"));
				user.setEmail(json.getString("email"));
				user.setMobile(json.getString("mobile"));
				user.setClassName(json.getString("className"));
				// The JSON key "departMent" fills departName.
				user.setDepartName(json.getString("departMent"));
				user.setSpecialtyName(json.getString("specialtyName"));
				user.setApporder(json.getString("appOrder"));
				user.setRoles(json.getString("roles"));
			} catch (Exception e) {
				e.printStackTrace();
				user = null;
			}
		}

		return user;
	}
}
