/*
 * Immutable pair of the last user id and password, fixed at construction.
 */
package com.dk.mp.core.entity;

/**
 * 上次登录的帐号和密码
 */
public class LoginMsg {
	private String uid;
	private String psw;

	public LoginMsg(String uid, String psw) {
		this.uid = uid;
		this.psw = psw;
	}

	public String getUid() {
		return uid;
	}

	public String getPsw() {
		return psw;
	}
}
