/*
 * Immutable pair of a tab's label and its code, both set once in the constructor.
 */
package com.dk.mp.apps.oa.entity;

/**
 * 选项卡：名称（如"待办"）和传给列表的流程编码（如"db"）
 */
public class OATab {
	private String name;
	private String type;

	public OATab(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
