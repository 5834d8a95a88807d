/*
 * One browsable image, made of an address and a caption. It is Serializable so an array of them
 * fits in an intent extra for PhotoExpolorActivity.
 */
package com.dk.mp.core.activity.image.browse;

import java.io.Serializable;

/**
 * 浏览的图片：地址和名称
 */
public class Photo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;// 图片地址
	private String name;// 名称

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
