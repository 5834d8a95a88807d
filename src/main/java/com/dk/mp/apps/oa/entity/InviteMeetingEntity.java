/*
 * One invitation row, built by Gson from each element of the list array in
 * HttpUtil.getInvitelDatas. Field names must match the JSON keys for Gson to fill them.
 */
package com.dk.mp.apps.oa.entity;

import java.util.Map;

/**
 * 邀请会议列表中的一条，经Gson传给详情界面
 */
public class InviteMeetingEntity {
	private String title;
	private String hysj;// 会议时间
	private String hydd;// 会议地点
	/**
	 * Has no initializer, so it stays null when the JSON has no param key.
	 */
	private Map<String, String> param;// 请求详情的参数

	public String getTitle() {
		return title;
	}

	public String getHysj() {
		return hysj;
	}

	public String getHydd() {
		return hydd;
	}

	public Map<String, String> getParam() {
		return param;
	}
}
