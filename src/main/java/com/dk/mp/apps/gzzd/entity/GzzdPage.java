/*
 * Plain holder for one page of Gzzd items.
 */
package com.dk.mp.apps.gzzd.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地缓存的一页规章制度：当前页、当前条数和显示的数据
 */
public class GzzdPage {
	private int currentPage;
	private int currentSize;
	/**
	 * Starts empty and has no setter, so getDatas never returns null; callers fill it in place.
	 */
	private List<Gzzd> datas = new ArrayList<Gzzd>();

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	public List<Gzzd> getDatas() {
		return datas;
	}
}
