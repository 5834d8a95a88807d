/*
 * Holds the parsed detail of one meeting invitation, filled by Gson in HttpUtil.getInvitelDetails
 * from the response's data object.
 */
package com.dk.mp.apps.oa.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请会议详情：内容HTML、回复状态（0未回复）和回复时提交的参数
 */
public class InviteDetailsEntity {
	private String html;
	/**
	 * An int defaults to 0, so a detail with no status field reads as not yet replied.
	 */
	private int meetStatus;
	private Map<String, String> param = new HashMap<String, String>();

	public String getHtml() {
		return html;
	}

	public int getMeetStatus() {
		return meetStatus;
	}

	public Map<String, String> getParam() {
		return param;
	}
}
