/*
 * Carries one page of items plus the total page count; setList swaps a null argument for a fresh
 * empty list, so getList never returns null.
 */
package com.dk.mp.core.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据：一页的列表和总页数，列表不为null
 */
public class PageMsg<T> {
	private List<T> list = new ArrayList<T>();
	private long totalPages;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(long totalPages) {
		this.totalPages = totalPages;
	}
}
