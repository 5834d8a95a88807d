/*
 * Plain bean for one message, with fields matching MessageDBHelper's columns one to one; status
 * starts at 0 and every other field at null.
 */
package com.dk.mp.main.message.entity;

/**
 * 消息：推送下来后存入本地消息库
 */
public class Message {
	/**
	 * Primary key of the local table; a later insert with the same id replaces the stored message.
	 */
	private String id;
	private String name;
	private String content;
	private String author;
	private String publishTime;
	/**
	 * 存入时间，毫秒
	 */
	private String loadTime;
	/**
	 * 推送附带的handleMethod
	 */
	private String param;
	/**
	 * 1为未读
	 */
	private int status;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
