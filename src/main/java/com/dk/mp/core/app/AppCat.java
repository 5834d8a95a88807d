/*
 * An application category with an id and a display name, stored locally by AppCatDBHelper.
 */
package com.dk.mp.core.app;

/**
 * 应用分类
 */
public class AppCat {
	private String id;// 分类id，"全部"为null
	private String name;// 分类名称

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
}
