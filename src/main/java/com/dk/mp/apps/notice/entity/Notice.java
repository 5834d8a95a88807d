/*
 * Holds one notice as parsed from the server and stored in the local notice table.
 */
package com.dk.mp.apps.notice.entity;

/**
 * 公告
 */
public class Notice {
	/**
	 * Matched against id_notice in the local table.
	 */
	private String id;
	private String name;
	private String publishTime;
	/**
	 * 服务端的加载时间（毫秒），翻页和刷新时作游标
	 */
	private String loadTime;
	/**
	 * 1未读，0已读
	 */
	private int status = 1;
	/**
	 * List responses leave it null; NoticeHttpUtil.getDetail and the local table fill it.
	 */
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
